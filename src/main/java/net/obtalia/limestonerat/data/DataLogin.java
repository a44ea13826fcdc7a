/*
 * Reads and writes saved school logins and their roles in two tables, both keyed by school ID.
 * storeLogin deletes a school's rows and inserts the new login and roles in one transaction. If
 * any step throws, endTransaction rolls back both the deletes and the inserts. Reads go through
 * readLogins, which orders rows by seq. For each login it runs a second query for roles on the
 * same open database before closing it. Each public method opens and closes its own database
 * handle.
 */
package net.obtalia.limestonerat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.obtalia.limestonerat.entity.ModelLogin;
import net.obtalia.limestonerat.entity.ModelRole;

/**
 * Saved logins, one per school, with their passwords and roles.
 */
public class DataLogin {

    /**
     * Each call gets its database from this helper and closes it when done.
     */
    private LRDatabase mDatabase;

    public DataLogin(Context context) {
        mDatabase = new LRDatabase(context);
    }

    /**
     * Returns null when no login is saved for the school.
     */
    public ModelLogin getLogin(String schoolID) {
        // The schoolid column is UNIQUE, so at most one row matches, and an empty result gives
        // null.
        ArrayList<ModelLogin> logins = readLogins("schoolid = ?", new String[]{schoolID});
        return logins.isEmpty() ? null : logins.get(0);
    }

    /**
     * Every saved login, in the order they were saved.
     */
    public ArrayList<ModelLogin> getLoginList() {
        // A null selection returns all rows. Because storeLogin deletes and re-inserts, saving a
        // school again gives it a new seq and moves it to the end of this list.
        return readLogins(null, null);
    }

    /**
     * Replaces any earlier login for the same school, roles included.
     */
    public void storeLogin(ModelLogin login) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first avoids the UNIQUE schoolid conflict on insert. It also drops the old
            // roles, since the roles table has no key and repeated saves would otherwise add
            // duplicate role rows.
            db.delete("logins", "schoolid = ?", new String[]{login.getSchoolID()});
            db.delete("roles", "schoolid = ?", new String[]{login.getSchoolID()});

            ContentValues values = new ContentValues();
            values.put("schoolid", login.getSchoolID());
            values.put("entityid", login.getEntityID());
            values.put("forenames", login.getForenames());
            values.put("surname", login.getSurname());
            values.put("schoolname", login.getSchoolName());
            values.put("username", login.getUsername());
            values.put("password", login.getPassword());
            db.insert("logins", null, values);

            // Each role becomes one row tagged with the school ID; an empty role list stores no
            // role rows.
            for (ModelRole role : login.getRoles()) {
                ContentValues roleValues = new ContentValues();
                roleValues.put("schoolid", login.getSchoolID());
                roleValues.put("roleid", role.getRoleID());
                roleValues.put("rolename", role.getRoleName());
                db.insert("roles", null, roleValues);
            }
            // Without this mark endTransaction rolls back, so an exception in any delete or insert
            // leaves the earlier login in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The public access login of a school: user "public-" + its ID, password "public", no roles.
     */
    public void createPublicAccessLogin(String schoolID, String schoolName) {
        ModelLogin login = new ModelLogin();
        login.setSchoolID(schoolID);
        login.setEntityID("");
        login.setForenames("");
        login.setSurname("");
        login.setSchoolName(schoolName);
        // For example, school ID 42 gives the username public-42.
        login.setUsername("public-" + schoolID);
        login.setPassword("public");
        login.setRoles(new ArrayList<ModelRole>());
        storeLogin(login);
    }

    private ArrayList<ModelLogin> readLogins(String selection, String[] selectionArgs) {
        ArrayList<ModelLogin> logins = new ArrayList<>();
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        // Sorting by seq gives save order. try-with-resources closes the cursor, and the finally
        // block closes the database after every login's roles are read.
        try (Cursor cursor = db.query("logins", null, selection, selectionArgs, null, null, "seq")) {
            while (cursor.moveToNext()) {
                ModelLogin login = new ModelLogin();
                login.buildFromCursor(cursor);
                login.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                // Roles are read through the same db handle, before the finally block closes it.
                login.setRoles(readRoles(db, login.getSchoolID()));
                logins.add(login);
            }
        } finally {
            db.close();
        }
        return logins;
    }

    private ArrayList<ModelRole> readRoles(SQLiteDatabase db, String schoolID) {
        ArrayList<ModelRole> roles = new ArrayList<>();
        try (Cursor cursor = db.query("roles", new String[]{"roleid", "rolename"}, "schoolid = ?",
                new String[]{schoolID}, null, null, null)) {
            while (cursor.moveToNext()) {
                ModelRole role = new ModelRole();
                // Indexes 0 and 1 follow the projection order, roleid then rolename.
                role.setRoleID(cursor.getInt(0));
                role.setRoleName(cursor.getString(1));
                roles.add(role);
            }
        }
        return roles;
    }
}
