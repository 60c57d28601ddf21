package com.dorvevel.ingmobil.activity.mobile_pin;

import android.os.Handler;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.DateFormatter;

/**
 * The mobile PIN (soft one-time password) screen, opened with "pin_type" from the walkthrough, the
 * login menu and the deep links. It shows the code of the current minute, made on the device from
 * the field cipher's key, so it works offline; the code turns with the minute.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class MobilePinDisplayActivity extends BaseActivity {

    public enum PinType {
        OFFLINE
    }

    private final Handler handler = new Handler();
    private TextView codeText;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showCode();
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_mobile_pin_display;
    }

    @Override
    public void initViews() {
        codeText = (TextView) findViewById(R.id.mobile_pin_code);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    private void showCode() {
        DateFormatter.initialize();
        codeText.setText(DateFormatter.generateTimeOtp(INGApplication.getInstance().crypt.getKey(),
                System.currentTimeMillis() / 1000L));
    }
}
