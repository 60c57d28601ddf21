package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;

/**
 * The mobile PIN details' "change PIN" row: opens the mobile PIN set-up, which registers a new
 * code for this device.
 */
public final class MobilePinFirstClickListener implements View.OnClickListener {
    final Activity activity;

    public MobilePinFirstClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MobilePinActivity.class));
    }
}
