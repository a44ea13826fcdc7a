package net.obtalia.limestonerat.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The school's images (banner, header, small header), kept in the app's storage.
 */
public class ImageHelper {

    private static File schoolAssetFile(Context context, String schoolID, String fileName) {
        return new File(context.getFilesDir(), "school-" + schoolID + "-" + fileName);
    }

    /**
     * Returns null when the image has not been downloaded.
     */
    public static Drawable getCachedSchoolAsset(Context context, String schoolID, String fileName) {
        File file = schoolAssetFile(context, schoolID, fileName);
        if (!file.exists()) {
            return null;
        }
        return Drawable.createFromPath(file.getPath());
    }

    /**
     * Blocks while it downloads, so it must run off the main thread. A failed download keeps the
     * earlier copy.
     */
    public static void downloadSchoolBitmap(Context context, String schoolID, String fileName) {
        File file = schoolAssetFile(context, schoolID, fileName);
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection)
                    new URL("https://assets.example/" + schoolID + "/" + fileName).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                FISLLog.write("No " + fileName + " for school " + schoolID);
                return;
            }
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception ex) {
            FISLLog.write("Download of " + fileName + " failed: " + ex);
            part.delete();
        }
    }
}
