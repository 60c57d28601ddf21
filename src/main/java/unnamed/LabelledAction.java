package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * Uses title as its label, so an unset title gives a null label. Tapping it does nothing.
 */
public final class LabelledAction implements SuccessAction {
    public String subtitle;
    public String title;
    /** The address that the success page opens in the browser when the action is tapped. */
    public String url;

    public String getLabel(Context context) {
        return this.title;
    }

    public void perform(SuccessActivity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
