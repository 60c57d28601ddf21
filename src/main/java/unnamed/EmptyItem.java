package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * A success page slot that is left empty: no label and nothing to do.
 */
public final class EmptyItem implements SuccessAction {
    @Override
    public String getLabel(Context context) {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void perform(SuccessActivity successActivity) {
    }
}
