/*
 * Sends one HTTP GET per restGet call on an AsyncTask. The URL is built by plain concatenation of
 * base URL and path, so the base URL must end with a slash. The body is read as UTF-8 and turned
 * into a JSONArray in the background, then onPostExecute routes by the status recorded there.
 * Username and password are read only when the background work starts, but they should be set
 * before restGet.
 */
package net.obtalia.limestonerat.utility;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GETs base URL + path with HTTP Basic credentials off the main thread, and answers its listener
 * on the main thread: restComplete for a 2xx reply, restFailed for any other status or a failure.
 */
public class P9RestClient {

    public interface P9RestClientListener {
        void restFailed(P9RestClient client);
        void restComplete(P9RestClient client, JSONArray result, int statusCode);
    }

    /**
     * These fields default to empty strings rather than null. That keeps the isEmpty check in
     * doInBackground from throwing when no username was ever set.
     */
    private String mBaseURL = "";
    private String mHttpUsername = "";
    private String mHttpPassword = "";
    private String mRestClientID = "";
    private P9RestClientListener mListener;

    public void setBaseURL(String baseURL) {
        mBaseURL = baseURL;
    }

    public String getHttpUsername() {
        return mHttpUsername;
    }

    public void setHttpUsername(String username) {
        mHttpUsername = username;
    }

    public String getHttpPassword() {
        return mHttpPassword;
    }

    public void setHttpPassword(String password) {
        mHttpPassword = password;
    }

    public String getRestClientID() {
        return mRestClientID;
    }

    public void setRestClientID(String restClientID) {
        mRestClientID = restClientID;
    }

    public void setRestListener(P9RestClientListener listener) {
        mListener = listener;
    }

    public void restGet(String path) {
        new RestTask().execute(mBaseURL + path);
    }

    /**
     * A JSON object becomes a one-element array, and an empty body gives null. The status is
     * -1 when the request or the reading failed.
     */
    private class RestTask extends AsyncTask<String, Void, JSONArray> {
        /**
         * Starts at -1, so an exception that leaves it unset falls outside 200-299 and is reported
         * as restFailed.
         */
        private int mStatus = -1;

        @Override
        protected JSONArray doInBackground(String... url) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
                // With an empty username no Authorization header is sent. Otherwise user:password
                // is Base64-encoded on one line, so a:b becomes YTpi.
                if (!mHttpUsername.isEmpty()) {
                    String credentials = mHttpUsername + ":" + mHttpPassword;
                    connection.setRequestProperty("Authorization", "Basic "
                            + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                }
                connection.setRequestProperty("Accept", "application/json");
                int status = connection.getResponseCode();
                // A non-2xx status is recorded and no body is read, so onPostExecute reports a
                // failure.
                if (status < 200 || status > 299) {
                    mStatus = status;
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                String text = body.toString("UTF-8").trim();
                JSONArray result = null;
                // After trimming, a reply starting with { is wrapped so that listeners always get
                // an array. Any other non-empty text must parse as an array; otherwise
                // JSONException leaves mStatus at -1.
                if (text.startsWith("{")) {
                    result = new JSONArray().put(new JSONObject(text));
                } else if (!text.isEmpty()) {
                    result = new JSONArray(text);
                }
                mStatus = status;
                return result;
            } catch (Exception ex) {
                FISLLog.write("REST request failed: " + ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            if (mListener == null) {
                return;
            }
            // Success is judged by status, not by result, so a 2xx reply with an empty body still
            // calls restComplete with a null array.
            if (mStatus >= 200 && mStatus <= 299) {
                mListener.restComplete(P9RestClient.this, result, mStatus);
            } else {
                mListener.restFailed(P9RestClient.this);
            }
        }
    }
}
