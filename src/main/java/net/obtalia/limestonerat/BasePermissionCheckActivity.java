/*
 * Base for screens that need a runtime permission: askForPermission requests it only when it is
 * missing, and subclasses get the outcome, keyed by the caller's request code, in
 * permissionReceived.
 */
package net.obtalia.limestonerat;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class BasePermissionCheckActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Reports success at once when the permission is already granted; otherwise the answer arrives
     * later through onRequestPermissionsResult with the same code.
     */
    public void askForPermission(String permission, int code) {

        // Check if the permission is granted

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{permission},
                    code);

        } else {
            permissionReceived(code, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);

        // An interrupted request delivers empty result arrays
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionReceived(code, true);
        } else {
            permissionReceived(code, false);
        }
    }

    protected abstract void permissionReceived(int code, boolean received);

}
