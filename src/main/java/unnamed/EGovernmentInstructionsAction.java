/*
 * Provides a labelled success-page entry for e-government instructions, but the navigation lives
 * in the static launch helper rather than in perform. Any BaseActivity can call launch to open the
 * instructions screen in the corporate theme and close itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.egovernment.EGovernmentInstructionsActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

public final class EGovernmentInstructionsAction implements SuccessAction {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.egovernment_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public static final void launch(BaseActivity activity) {
        // The cast selects the Intent(Context, Class) constructor, and the theme travels as a
        // style resource id under "theme".
        Intent intent = new Intent((Context) activity, EGovernmentInstructionsActivity.class);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        activity.startActivity(intent);
        // Closed after the start, so back from the instructions screen does not return to the
        // caller.
        activity.finish();
    }

    @Override
    public void perform(SuccessActivity successActivity) {

    }

}
