/*
 * Success-page action whose label and target are both given by the caller. When performed, it
 * starts the given activity class with optional intent flags and extras, then finishes the success
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class ActivityLaunchAction implements SuccessAction {
    /**
     * Copied into the intent only when it is non-null.
     */
    private Bundle extras;
    /**
     * Stays zero with the two-argument constructor, and addFlags(0) then leaves the intent's flags
     * unchanged.
     */
    private int flags;
    private final String title;
    private final Class target;

    public ActivityLaunchAction(String pTitle, Class pTarget) {
        title = pTitle;
        target = pTarget;
    }

    public ActivityLaunchAction(String pTitle, Class pTarget, int pFlags) {
        title = pTitle;
        target = pTarget;
        flags = pFlags;
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, target);
        intent.addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        successActivity.startActivity(intent);
        // Finishing after the start removes the success screen, so back from the target does not
        // land on it.
        successActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
