package net.obtalia.limestonerat.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A school of the public directory. An empty school ID marks a school that is listed but not
 * enrolled.
 */
public class ModelSchoolGeo {
    private String schoolID;
    private String schoolName;
    private String address;

    public ModelSchoolGeo(JSONObject obj) throws JSONException {
        schoolID = obj.getString("SchoolID");
        schoolName = obj.getString("SchoolName");
        address = obj.getString("Address");
    }

    public String getSchoolID() {
        return schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAddress() {
        return address;
    }
}
