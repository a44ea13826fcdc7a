/*
 * Copies the Message and ReceivedDate values of one JSON object into fields that are read-only
 * after construction.
 */
package net.obtalia.limestonerat.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message received by the signed-in user.
 */
public class ModelReceivedMessage {
    private String message;
    private String receivedDate;

    /**
     * getString throws JSONException when either key is missing, so a half-filled message is never
     * built. The date stays the raw string and is not parsed.
     */
    public ModelReceivedMessage(JSONObject obj) throws JSONException {
        message = obj.getString("Message");
        receivedDate = obj.getString("ReceivedDate");
    }

    public String getMessage() {
        return message;
    }

    public String getReceivedDate() {
        return receivedDate;
    }
}
