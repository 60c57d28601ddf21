/*
 * Success-page action labelled with the text given to its constructor. Tapping it just finishes
 * the success activity, and since nothing is started for a result, onActivityResult stays empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class CloseAction implements SuccessAction {
    private final String text;

    public CloseAction(String text) {
        this.text = text;
    }

    public String getLabel(Context context) {
        return this.text;
    }

    public void perform(SuccessActivity activity) {
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
