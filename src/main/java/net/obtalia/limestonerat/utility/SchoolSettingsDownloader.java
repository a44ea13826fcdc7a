/*
 * Runs a chain of steps after a login for one school. It fetches the school's settings over REST,
 * stores each key/value pair, downloads three school images on a background task, registers the
 * device for push, then tells the listener it is complete. Each step starts the next from its
 * callback, so the school ID, username and password setters must be called before startDownload.
 * Only a REST failure stops the chain and reports schoolSettingsFailed. A bad settings payload or
 * a failed push registration shows a toast, and the chain still goes on to completion.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import net.obtalia.limestonerat.data.DataSetting;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolSettingsDownloader implements P9RestClient.P9RestClientListener, PushNotificationRegistration.PushNotificationRegistrationListener {

    //Interfaces
    public interface SchoolSettingsDownloaderListener {
        void schoolSettingsComplete();
        void schoolSettingsFailed();
    }

    //Member Variables
    private SchoolSettingsDownloaderListener mListener = null;
    private Context mContext;
    private String schoolID;
    private String loginUsername;
    private String loginPassword;
    private P9RestClient mRestClient;

    //Constructor
    public SchoolSettingsDownloader(Context context) {
        mContext = context;
    }

    //Getters/Setters
    public void setListener(SchoolSettingsDownloaderListener theListener) {
        mListener = theListener;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public void setLoginUsername(String username) {
        this.loginUsername = username;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String password) {
        this.loginPassword = password;
    }

    //Methods
    public void startDownload() {
        downloadSettings();
    }

    //REST Methods
    private void downloadSettings() {
        // A new client is made per download, and the stored username and password are passed to it
        // as the HTTP username and password.
        mRestClient = new P9RestClient();
        mRestClient.setRestListener(this);
        mRestClient.setBaseURL("https://backend.example/api/");
        mRestClient.setHttpPassword(this.loginPassword);
        mRestClient.setHttpUsername(this.loginUsername);
        mRestClient.setRestClientID("settings");

        mRestClient.restGet("SchoolSettings");
    }

    @Override
    public void restFailed(P9RestClient theGet) {
        //Notify the Listener that we failed.
        if (mListener != null) {
            mListener.schoolSettingsFailed();
        }
    }

    @Override
    public void restComplete(P9RestClient theGet, JSONArray jsonAr, int statusCode) {
        // Each array element needs SettingKey and SettingValue strings. A missing key or a null
        // array throws into the catch, and pairs already handed to storeSetting before that point
        // are not undone.
        try {
            //Save the Downloaded Setting to the DB...
            DataSetting settingDB = new DataSetting(mContext);

            for (int x = 0; x < jsonAr.length(); x++) {
                JSONObject jObject = jsonAr.getJSONObject(x);
                String theSettingKey = jObject.getString("SettingKey");
                String theSettingValue = jObject.getString("SettingValue");

                settingDB.storeSetting(this.schoolID, theSettingKey, theSettingValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "The school settings did not download correctly", Toast.LENGTH_SHORT).show();
        }

        //Next, download the images!
        downloadImages();
    }

    private void downloadImages() {
        // execute passes schoolID as args[0]. registerForPush runs only from onPostExecute, on the
        // main thread, after all three downloads have returned.
        ImageDownloadTask downloadTask = new ImageDownloadTask(mContext);
        downloadTask.execute(this.schoolID);
    }

    private void registerForPush() {
        Log.d("REG", "Registering for push");

        //Next, Register this device for Push Notifications
        PushNotificationRegistration theRegister = new PushNotificationRegistration(mContext);
        theRegister.setListener(this);
        theRegister.registerDeviceForPush(schoolID);
    }

    @Override
    public void pushNotificationRegistrationComplete() {
        Log.d("REG", "push reg complete");
        finishLogin();
    }

    @Override
    public void pushNotificationRegistrationFailed() {
        Log.d("REG", "push reg failed");
        Toast.makeText(mContext, "Sorry - could not register this device for notifications", Toast.LENGTH_SHORT).show();
        finishLogin();
    }

    /**
     * Both push outcomes call this, so a registration failure still ends in
     * schoolSettingsComplete. With no listener set, the chain simply ends with no report.
     */
    private void finishLogin() {
        if (mListener != null) {
            mListener.schoolSettingsComplete();
        }
    }

    /**
     * When this task is used as a dialog's dismiss listener, dismissing the dialog cancels it. A
     * cancelled task skips registerForPush, so the completion callback is never reached.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, Void> implements DialogInterface.OnDismissListener {
        private Context context;
        private ImageDownloadTask(Context inContext)
        {
            this.context = inContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... args)
        {
            String schoolID = args[0];

            // The three files are fetched one after another on the background thread. Their
            // results are not checked, so push registration follows whether or not each download
            // worked.
            ImageHelper.downloadSchoolBitmap(this.context, schoolID, "mobilebanner.png");
            ImageHelper.downloadSchoolBitmap(this.context, schoolID, "mobileheader.jpg");
            ImageHelper.downloadSchoolBitmap(this.context, schoolID, "mobileheadersmall.jpg");

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (isCancelled()) {
                return;
            }

            FISLLog.write("Image download task finished HERE!!!!!");
            registerForPush();
        }

        @Override
        public void onDismiss(DialogInterface arg0) {
            this.cancel(true);
        }
    }
}
