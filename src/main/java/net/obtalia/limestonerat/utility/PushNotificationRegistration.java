/*
 * Registers this device's push token with the backend for one school. registerDeviceForPush takes
 * the token kept by PushNotificationTokenUtility, or fetches one from Firebase and keeps it.
 * sendToken then looks up the school's saved login and sends an authenticated GET carrying the
 * token. Results arrive through the P9RestClient callbacks. The early failures call
 * restFailed(null) directly, so each failure path ends in pushNotificationRegistrationFailed.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;

import org.json.JSONArray;

/**
 * Registers this device's push token with the backend under a school's saved login.
 */
public class PushNotificationRegistration implements P9RestClient.P9RestClientListener {

    public interface PushNotificationRegistrationListener {
        void pushNotificationRegistrationComplete();
        void pushNotificationRegistrationFailed();
    }

    private Context mContext;
    private PushNotificationRegistrationListener mListener;

    public PushNotificationRegistration(Context context) {
        mContext = context;
    }

    public void setListener(PushNotificationRegistrationListener listener) {
        mListener = listener;
    }

    /**
     * Uses the kept token, or asks Firebase for one and keeps it when none is kept yet.
     */
    public void registerDeviceForPush(final String schoolID) {
        final PushNotificationTokenUtility tokenUtility = new PushNotificationTokenUtility(mContext);
        // A kept token skips the Firebase lookup, so Firebase is asked only while no token is
        // kept.
        if (!tokenUtility.getRegistrationToken().isEmpty()) {
            sendToken(schoolID, tokenUtility.getRegistrationToken());
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed Firebase task goes through the same restFailed path as a failed
                // request, and no token is saved.
                if (!task.isSuccessful()) {
                    restFailed(null);
                    return;
                }
                String token = task.getResult().getToken();
                tokenUtility.saveToken(token);
                sendToken(schoolID, token);
            }
        });
    }

    private void sendToken(String schoolID, String token) {
        ModelLogin login = new DataLogin(mContext).getLogin(schoolID);
        if (login == null) {
            restFailed(null);
            return;
        }
        P9RestClient client = new P9RestClient();
        client.setBaseURL("https://backend.example/api/");
        client.setHttpUsername(login.getUsername());
        client.setHttpPassword(login.getPassword());
        client.setRestListener(this);
        // Uri.encode percent-escapes the token so that characters such as : or / cannot break the
        // query string.
        client.restGet("PushRegistration?platform=android&token=" + Uri.encode(token));
    }

    @Override
    public void restFailed(P9RestClient client) {
        if (mListener != null) {
            mListener.pushNotificationRegistrationFailed();
        }
    }

    @Override
    public void restComplete(P9RestClient client, JSONArray result, int statusCode) {
        if (mListener != null) {
            mListener.pushNotificationRegistrationComplete();
        }
    }
}
