/*
 * Sends every message to Android's debug log under the tag FISL.
 */
package net.obtalia.limestonerat.utility;

import android.util.Log;

/**
 * The app's log.
 */
public class FISLLog {
    public static void write(String message) {
        Log.d("FISL", message);
    }
}
