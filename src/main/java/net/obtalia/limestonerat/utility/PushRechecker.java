/*
 * Checks once whether the Firebase instance token differs from the stored one, and if so
 * re-registers the school of every saved login for push. runRecheck returns at once when the
 * stored version is above 0. Otherwise it fetches the instance ID asynchronously and stores the
 * fetched token with version 1. Only when the token has changed does it call resendTokens.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;

public class PushRechecker {

    //Variables and types
    private Context mContext;
    private String mCurrentToken = "";

    //Constructor
    public PushRechecker(Context context) {
        mContext = context;
    }

    //Methods
    public void runRecheck() {
        final PushNotificationTokenUtility tokenUtility = new PushNotificationTokenUtility(mContext);
        // Version 0 means no recheck has stored a token yet. After one successful fetch it becomes
        // 1, so later calls skip the fetch entirely.
        if (tokenUtility.getTokenVersion() > 0) {
            return;
        }

        mCurrentToken = tokenUtility.getRegistrationToken();

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed fetch has no result and saves nothing, so the next start checks again.
                if (!task.isSuccessful()) {
                    return;
                }

                String newToken = task.getResult().getToken();

                // An unchanged token is still saved so that its version becomes 1 and the check is
                // not repeated on the next start.
                if (newToken.equals(mCurrentToken)) {
                    tokenUtility.saveToken(newToken);
                } else {
                    //The Token changed!
                    tokenUtility.saveToken(newToken);

                    //Re-Send all tokens (again)....
                    resendTokens();
                }
            }
        });
    }

    private void resendTokens() {
        DataLogin loginDB = new DataLogin(mContext);
        ArrayList<ModelLogin> logins = loginDB.getLoginList();

        for (int x=0;x<logins.size();x++) {
            ModelLogin theLogin = logins.get(x);

            // A fresh registration object is made for each login and no listener is set, so
            // nothing here learns whether each registration worked.
            PushNotificationRegistration regObject = new PushNotificationRegistration(mContext);
            regObject.registerDeviceForPush(theLogin.getSchoolID());
        }
    }
}
