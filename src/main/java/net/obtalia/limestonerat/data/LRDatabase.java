/*
 * Opens the single SQLite file and creates its three tables the first time it is used.
 */
package net.obtalia.limestonerat.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: saved logins with their roles, and each school's settings.
 */
class LRDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "limestonerat.db";
    /**
     * SQLiteOpenHelper calls onCreate when the file is new, and onUpgrade only when this number is
     * higher than the version stored in the file.
     */
    private static final int DATABASE_VERSION = 1;

    LRDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // seq AUTOINCREMENT records save order, and the UNIQUE schoolid allows one login per
        // school.
        db.execSQL("CREATE TABLE logins (seq INTEGER PRIMARY KEY AUTOINCREMENT, schoolid TEXT UNIQUE, entityid TEXT, "
                + "forenames TEXT, surname TEXT, schoolname TEXT, username TEXT, password TEXT)");
        // This table has no key, so DataLogin deletes a school's roles before inserting new ones.
        db.execSQL("CREATE TABLE roles (schoolid TEXT, roleid INTEGER, rolename TEXT)");
        db.execSQL("CREATE TABLE settings (schoolid TEXT, settingkey TEXT, settingvalue TEXT, "
                + "PRIMARY KEY (schoolid, settingkey))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
