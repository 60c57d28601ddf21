/*
 * Success-page action that opens the forecast screen in the corporate theme and then finishes the
 * success screen.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.forecast.ForecastActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class ForecastAction implements SuccessAction {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.forecast_button);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, ForecastActivity.class);
        // The theme is sent as a style resource id under the same "theme" key the other actions
        // here use.
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        if (successActivity != null) {
            successActivity.startActivity(intent);
        }
        // Finishing after the start keeps the success screen off the back stack.
        if (successActivity != null) {
            successActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
