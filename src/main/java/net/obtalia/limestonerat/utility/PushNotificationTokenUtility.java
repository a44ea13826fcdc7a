/*
 * Keeps a push registration token and a version number in a private SharedPreferences file. The
 * constructor reads both once, and saving writes both back. saveToken(String) replaces the token
 * and sets the version to 1 before writing, while saveToken() writes whatever is held in memory.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PushNotificationTokenUtility {

    //Constants
    private final String TOKEN_PREF_NAME = "GCMTokenSettings";
    private final String TOKEN_REG_ID = "GCMRegistrationID";
    private final String TOKEN_VERSION = "GCMTokenVersion";

    //Variables
    private String registrationToken;
    private int tokenVersion;

    //System Items
    private Context mContext;

    //Constructor
    public PushNotificationTokenUtility(Context context) {
        mContext = context;

        SharedPreferences prefs = mContext.getSharedPreferences(TOKEN_PREF_NAME, Context.MODE_PRIVATE);
        registrationToken = prefs.getString(TOKEN_REG_ID, "");
        // Absent entries give an empty token and version 0, which PushRechecker reads as not yet
        // rechecked.
        tokenVersion = prefs.getInt(TOKEN_VERSION, 0);
    }

    //Methods
    public int getTokenVersion() {
        return tokenVersion;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    public void saveToken(String theToken) {
        registrationToken = theToken;
        tokenVersion = 1;

        saveToken();
    }

    public void saveToken() {
        SharedPreferences prefs = mContext.getSharedPreferences(TOKEN_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(TOKEN_REG_ID, registrationToken);
        edit.putInt(TOKEN_VERSION, tokenVersion);

        // commit writes synchronously, so both values are stored before saveToken returns.
        edit.commit();
    }
}
