/*
 * Navigation helpers for IVR items. openItem stores the item in UserSession and opens either the
 * sub-list or the detail screen, and openDeepLink starts a view intent for an app-scheme path. The
 * static instance field holds an IvrNavigator, though all three of its methods are static.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRItemDetailActivity;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRSubListActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem;

public final class IvrNavigationHolder {

    public static final IvrNavigator instance = new IvrNavigator();

    public static final class IvrNavigator {
        public static void openItem(Context context, IVROperationItem item) {
            Intent intent;
            // A non-empty transaction list opens the sub-list screen; a null or empty one opens
            // the detail screen.
            if (item.getTransactionList() != null && !item.getTransactionList().isEmpty()) {
                intent = new Intent(context, MobileIVRSubListActivity.class);
                // Index and reset are passed as null, so only the item changes in the session, and
                // it is stored before the activity starts.
                saveToSession(item, null, null);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MobileIVRItemDetailActivity.class);
                saveToSession(item, null, null);
                context.startActivity(intent);
            }
        }

        public static void openDeepLink(Context context, String path) {
            // A null or empty path starts nothing.
            if (path != null && path.length() > 0) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("ingmobile://" + path)));
            }
        }

        public static void saveToSession(IVROperationItem item, Integer index, Boolean reset) {
            INGApplication app = INGApplication.getInstance();
            UserSession session = app.getAppSession();
            // Each argument is written only when non-null, so a null leaves that session value
            // unchanged.
            if (item != null) {
                session.setIvrOperation(item);
            }
            if (index != null) {
                session.setIvrIndex(index);
            }
            if (reset != null) {
                session.setPendingReset(reset);
            }
        }
    }
}
