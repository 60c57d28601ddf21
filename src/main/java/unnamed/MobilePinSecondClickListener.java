package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * The mobile PIN details' "reset" row: forgets this device's mobile PIN and opens the set-up
 * again.
 */
public final class MobilePinSecondClickListener implements View.OnClickListener {
    final Activity activity;

    public MobilePinSecondClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        INGApplication.getInstance().storage.setMobilePinActivated(false);
        activity.startActivity(new Intent(activity, MobilePinActivity.class));
    }
}
