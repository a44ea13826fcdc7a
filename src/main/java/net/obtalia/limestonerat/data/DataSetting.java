/*
 * Stores and reads per-school settings as string pairs in the settings table, opening and closing
 * the database on each call.
 */
package net.obtalia.limestonerat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each school's downloaded settings, as key and value pairs.
 */
public class DataSetting {

    private LRDatabase mDatabase;

    public DataSetting(Context context) {
        mDatabase = new LRDatabase(context);
    }

    /**
     * Returns "" for a key never stored.
     */
    public String getSetting(String schoolID, String key) {
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        try (Cursor cursor = db.query("settings", new String[]{"settingvalue"}, "schoolid = ? AND settingkey = ?",
                new String[]{schoolID, key}, null, null, null)) {
            // Only the first row is read; the (schoolid, settingkey) primary key allows at most
            // one.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            db.close();
        }
    }

    /**
     * Replaces the school's earlier value for the key.
     */
    public void storeSetting(String schoolID, String key, String value) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("schoolid", schoolID);
            values.put("settingkey", key);
            values.put("settingvalue", value);
            // CONFLICT_REPLACE relies on the (schoolid, settingkey) primary key, so storing the
            // same key twice for one school keeps only the second value.
            db.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }
}
