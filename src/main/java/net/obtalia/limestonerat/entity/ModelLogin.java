/*
 * Holds one saved login for a school: the school and entity identifiers, school and person names,
 * credentials and role list. buildFromCursor fills the identity fields from a database row, while
 * password and roles are set only through their setters. hasRole searches the role list.
 */
package net.obtalia.limestonerat.entity;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Represents a saved login entity
 */

public class ModelLogin {
    private String schoolID;

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getEntityID() {
        return entityID;
    }



    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getForenames() {
        return forenames;
    }

    public void setForenames(String forenames) {
        this.forenames = forenames;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    private String entityID;
    private String schoolName;
    private String forenames;
    private String surname;
    private String username;
    private String password;
    private ArrayList<ModelRole> roles;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ArrayList<ModelRole> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<ModelRole> roles) {
        this.roles = roles;
    }

    /**
     * Linear search over roles by ID; an empty list gives false. roles must have been set first,
     * since nothing in this class gives it a value except setRoles.
     */
    public boolean hasRole(int roleID) {
        for (ModelRole role : roles) {
            if (role.getRoleID() == roleID)
                return true;
        }
        return false;
    }



    /**
     * Reads the current row of the cursor by column name, so the cursor must already be positioned
     * on a row. Password and roles are not read and keep their previous values.
     */
    public void buildFromCursor(Cursor cursor) {
        schoolID = cursor.getString(cursor.getColumnIndex("schoolid"));
        entityID = cursor.getString(cursor.getColumnIndex("entityid"));
        forenames = cursor.getString(cursor.getColumnIndex("forenames"));
        surname = cursor.getString(cursor.getColumnIndex("surname"));
        schoolName = cursor.getString(cursor.getColumnIndex("schoolname"));
        username = cursor.getString(cursor.getColumnIndex("username"));
    }
}
