package com.dorvevel.ingmobil.activity.mobile_pin;

import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.ActivationFragmentListener;
import unnamed.AuthLevelRequired;
import unnamed.DateFormatter;
import unnamed.SoftOtpSubmitView;
import unnamed.SoftOtpPresenter;

/**
 * Mobile PIN set-up: the activation fragment takes the customer number and the six-digit
 * password (it calls onComplete only on this host). The device's first code is then registered
 * with the server (otp/soft) and the mobile PIN display opens.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class MobilePinActivity extends BaseActivity implements ActivationFragmentListener, SoftOtpSubmitView {

    @Override
    public int getContentView() {
        return R.layout.activity_mobile_pin;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onComplete() {
        DateFormatter.initialize();
        new SoftOtpPresenter(this).submitSoftOtp(true, DateFormatter.generateTimeOtp(
                INGApplication.getInstance().crypt.getKey(), System.currentTimeMillis() / 1000L));
    }

    @Override
    public void onDismissed() {
        INGApplication.getInstance().storage.setMobilePinActivated(true);
        Intent intent = new Intent(this, MobilePinDisplayActivity.class);
        intent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);
        startActivity(intent);
        finish();
    }
}
