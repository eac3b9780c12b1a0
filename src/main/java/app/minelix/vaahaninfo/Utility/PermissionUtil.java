package app.minelix.vaahaninfo.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * Kept apart from HomeActivity's REQUEST_SMS (1), so the two results are not mixed up.
     */
    public static final int REQUEST_CONTACTS = 2;

    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    public static void requestContactsPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
    }

    /**
     * True only when there is at least one result and every one of them is granted. A cancelled
     * request gives no results.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
