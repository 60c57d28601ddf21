package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app holds a runtime permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
