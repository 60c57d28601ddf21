/*
 * Shows a three-page swipeable walkthrough of image-and-text pages with a square page indicator,
 * and offers two ways out. Cancel asks for confirmation first. On OK it goes to the PIN display
 * screen and switches the OTP type to SoftOTP if a mobile PIN is already activated; otherwise it
 * opens MobilePinActivity. Either way the walkthrough then closes. Close finishes at once, and an
 * optional "tabIndex" extra picks the starting page.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.FragmentListAdapter;
import unnamed.ImageHeaderFragment;
import unnamed.OtpTypeUpdater;
import android.support.v4.content.ContextCompat;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoginMobilePinWalkthroughActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    @Override
    public int getContentView() {
        return R.layout.activity_walkthrough;
    }

    @Override
    public void initViews() {
        // Both buttons use this activity as their listener, so their handling is in the single
        // onClick below, switched on the view id.
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);

        // Pages appear in the order they are added, so indexes 0, 1 and 2 map to the first, second
        // and third message; the "tabIndex" extra counts in this order.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(ImageHeaderFragment.newInstance(R.drawable.img_mobile_pin_1, getString(R.string.kmc_message_1)));
        adapter.addFragment(ImageHeaderFragment.newInstance(R.drawable.img_mobile_pin_2, getString(R.string.kmc_message_2)));
        adapter.addFragment(ImageHeaderFragment.newInstance(R.drawable.img_mobile_pin_3, getString(R.string.kmc_message_3)));

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        SquarePageIndicator indicator = (SquarePageIndicator) findViewById(R.id.indicator);
        // The indicator is looked up with a null check, so a layout without it still shows the
        // pager. The unselected pages and the stroke share the gray color, and the current page is
        // filled blue.
        if(indicator != null) {
            indicator.setStrokeColor(ContextCompat.getColor(this, R.color.bg_gray));
            indicator.setFillColor(ContextCompat.getColor(this, R.color.bg_blue3));
            indicator.setPageColor(ContextCompat.getColor(this, R.color.bg_gray));
            indicator.setSnap(true);
            indicator.setRadius(getResources().getDimension(R.dimen.margin_medium));
            indicator.setViewPager(viewPager);
        }
        // containsKey is checked because getInt returns 0 for a missing key. For example, tabIndex
        // 2 opens the third page, and ViewPager clamps a value outside 0..2 to the nearest page.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("tabIndex")) {
            int tabIndex = getIntent().getExtras().getInt("tabIndex");
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
            {
                // Cancel does not leave directly: both dialog buttons finish the walkthrough, but
                // only OK opens a PIN screen.
                createAlertDialog(getString(R.string.application_name),
                        getString(R.string.skip_kmc_question),
                        getString(R.string.ok_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                boolean startActivity = true;
                                Intent intent;
                                INGApplication appContext = INGApplication.getInstance();
                                // With an activated PIN, the display screen is opened with the
                                // OFFLINE pin type, and the OTP type is set to SoftOTP before
                                // leaving. Without one, MobilePinActivity is opened with no
                                // extras.
                                if(appContext.storage.isMobilePinActivated())
                                {
                                    intent = new Intent(LoginMobilePinWalkthroughActivity.this, MobilePinDisplayActivity.class);
                                    intent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);

                                    new OtpTypeUpdater().updateOtpType(OTPTypeEnum.SoftOTP);
                                }
                                else
                                {
                                    intent = new Intent(LoginMobilePinWalkthroughActivity.this, MobilePinActivity.class);
                                }
                                if(startActivity) {
                                    startActivity(intent);
                                }
                                // Finishing in both branches takes the walkthrough off the back
                                // stack, so Back from the PIN screen does not return here.
                                finish();
                            }
                        },
                        getString(R.string.cancel_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // The dialog's cancel button also closes the walkthrough, and it
                                // starts nothing.
                                finish();
                            }
                        },
                        false
                ).show();
                break;
            }
            case R.id.btnClose:
            {
                // Close skips the confirmation dialog and starts no other screen.
                finish();
                break;
            }
        }
    }
}
