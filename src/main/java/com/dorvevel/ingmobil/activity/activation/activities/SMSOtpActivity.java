/*
 * Hosts the SMS one-time-code flow around a PhoneSmsFragment. onCreate reads a JSON phone list and
 * optional limits, amount, retry count and OTP type from the intent, puts them on the fragment,
 * and hands it the phone list. The action button delegates to the fragment's handleCurrentState,
 * and the fragment reports back through onStateChanged, which cross-fades the button label.
 * Without an OTP type the screen acts as part of activation, so Back offers to cancel and restart
 * activation; createOtpIntent builds the transaction variant.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.fragments.PhoneSmsFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.OtpEvent;
import unnamed.PhoneListener;
import unnamed.PhoneSmsCallback;
import unnamed.PinInputFragment;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class SMSOtpActivity extends BaseActivity implements PinInputFragment.PinCallback, PhoneSmsCallback, PhoneListener {

    /**
     * Found in onCreate; its fields are assigned directly before onPhoneNumbersReceived is called.
     */
    PhoneSmsFragment phoneFragment;
    private ImageView logoImage;
    /**
     * Null means the activation flow. Any value, such as "OTP_TYPE_TRANSACTION" from
     * createOtpIntent, hides the logo and makes Back behave normally.
     */
    private String otpType;
    @Override
    public int getContentView() {
        return R.layout.activity_phone_otp;
    }

    private Button actionButton;


    @Override
    public void initViews() {
        // onCreate sets a listener on actionButton after super.onCreate returns, so this lookup
        // must already have run by then.
        actionButton = (Button) findViewById(R.id.actionButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }

        phoneFragment = (PhoneSmsFragment) findFragmentById(R.id.fragmentSmsPhone);
        logoImage = (ImageView) findViewById(R.id.logoImage);
        Gson gson = new Gson();
        // The value under KEY_TRANSACTION_ID lands in transactionAmount, and the value under
        // KEY_PHONE_TRANSACTION_ID lands in retryCount. createOtpIntent writes these same keys.
        String transactionLimitsString = getIntent().getStringExtra("KEY_LIST_PHONE");
        String transactionLimitsResponseModelString = getIntent().getStringExtra("KEY_LIMIT_LIST");
        // A default of -1 together with the > 0 checks below leaves the fragment's own values in
        // place when an extra is missing or is zero.
        long transactionAmount = getIntent().getLongExtra("KEY_TRANSACTION_ID", -1);
        int retryCount = getIntent().getIntExtra("KEY_PHONE_TRANSACTION_ID", -1);
        otpType = getIntent().getStringExtra("OTP_TYPE");
        // The fragment is fed only when a phone list is present; with an empty or missing list,
        // none of the extras reach it.
        if (!TextUtils.isEmpty(transactionLimitsString)) {
            // A TypeToken keeps the generic element type so Gson builds PhoneNumber objects rather
            // than maps.
            Type transactionLimitsType = new TypeToken<List<PhoneNumber>>(){}.getType();
            List<PhoneNumber> phoneNumberList = gson.fromJson(transactionLimitsString, transactionLimitsType);
            // Limits are parsed only when their extra exists, and createOtpIntent never sets it.
            if(transactionLimitsResponseModelString != null) {
                Type transactionLimitsResponseModelType = new TypeToken<List<TransactionLimitModel>>(){}.getType();
                List<TransactionLimitModel> phoneList = gson.fromJson(transactionLimitsResponseModelString, transactionLimitsResponseModelType);
                phoneFragment.transactionLimits = phoneList;
            }
            if (transactionAmount > 0) {
                phoneFragment.transactionAmount = transactionAmount;
            }
            if (retryCount > 0) {
                phoneFragment.retryCount = retryCount;
            }
            if (otpType != null) {
                phoneFragment.otpType = otpType;
                logoImage.setVisibility(View.GONE);
            }
            // The fields above are assigned first so they are already set when the fragment
            // receives the numbers.
            phoneFragment.onPhoneNumbersReceived(phoneNumberList, true);
            // The first phone's area code and number, combined with +, go into the session's
            // encryptedCustomerNo. An empty list leaves that field unchanged.
            if(phoneNumberList.size() > 0)
                this.getAppSession().encryptedCustomerNo = phoneNumberList.get(0).getAreaCode() + phoneNumberList.get(0).getNumber();
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneFragment.handleCurrentState();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open side view is closed first. Otherwise the activation flow (no otpType) asks
        // whether to cancel, and a typed flow goes back normally.
        if (isDropSideViewOpen()) {
            closeDropSideView();
        } else {
            if (otpType == null) {
                onIvExitClicked(null);
            } else {
                super.onBackPressed();
            }
        }
    }

    public void onIvExitClicked(View view) {
        // Confirming resets the app state and returns to StartActivationActivity, passing otpType
        // along (null when reached from Back).
        createAlertDialog(getString(R.string.application_name),
                getString(R.string.cancel_activation_question),
                getString(R.string.cancel_activation_action),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        INGApplication.getInstance().appSession.resetAppState(SMSOtpActivity.this);
                        Intent startActivation = new Intent(SMSOtpActivity.this, StartActivationActivity.class);
                        startActivation.putExtra("OTP_TYPE", otpType);
                        // CLEAR_TOP removes the activities above an existing
                        // StartActivationActivity in the task instead of stacking a new copy on
                        // top.
                        startActivation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startActivation);
                        finish();
                    }
                },
                getString(R.string.cancel_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                false
        ).show();
    }

    @Override
    public final void onStateChanged(PhoneSmsFragment.ScreenState currentState){
        // Phone selection and PIN validation both show "next". Resend also re-enables the button,
        // and other states leave the button unchanged.
        switch (currentState) {
            case PHONE_SELECTION_STATE: {
                setButtonTextAnimated(R.string.next);
                break;
            }
            case RESEND_SMS_STATE: {
                setButtonTextAnimated(R.string.resms);
                actionButton.setEnabled(true);
                break;
            }
            case VALIDATE_SMS_PIN_STATE: {
                setButtonTextAnimated(R.string.next);
                break;
            }
            default: break;
        }

    }


    private void setButtonTextAnimated(final int textResId) {
        // An unchanged label returns early, so repeated state reports cause no flicker.
        if (actionButton.getText().toString().equals(getString(textResId)))
            return;
        // The text fades from opaque white to transparent over 70 ms, the label is swapped when
        // that ends, and then it fades back in over 70 ms. ArgbEvaluator blends each color
        // channel; plain ofInt would step through the packed integer instead.
        final ObjectAnimator animTextOpaque = ObjectAnimator.ofInt(actionButton, "textColor", 0xFFFFFFFF, 0x00000000);
        animTextOpaque.setDuration(70);
        animTextOpaque.setEvaluator(new ArgbEvaluator());
        animTextOpaque.setRepeatCount(0);
        animTextOpaque.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {}

            @Override
            public void onAnimationEnd(final Animator animation) {
                actionButton.setText(textResId);
                ObjectAnimator animTextTransparent = ObjectAnimator.ofInt(actionButton, "textColor", 0x00000000, 0xFFFFFFFF);
                animTextTransparent.setDuration(70);
                animTextTransparent.setEvaluator(new ArgbEvaluator());
                animTextTransparent.setRepeatCount(0);
                animTextTransparent.start();
            }

            @Override
            public void onAnimationCancel(final Animator animation) {}

            @Override
            public void onAnimationRepeat(final Animator animation) {}
        });
        animTextOpaque.start();
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onResume register, so each call checks first, because EventBus rejects
        // a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause means events arrive only while the screen is in the foreground,
        // and onResume registers it again.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the transaction variant: the phone list as JSON, a fixed OTP_TYPE, transactionId
     * under KEY_TRANSACTION_ID and retryCount under KEY_PHONE_TRANSACTION_ID. No limit list is
     * added.
     */
    public static Intent createOtpIntent(Activity activity, List<PhoneNumber> phoneNumberList, long transactionId, int retryCount){
        Intent smsOtpActivityIntent = new Intent(activity, SMSOtpActivity.class);
        final Gson gson = new Gson();
        smsOtpActivityIntent.putExtra("KEY_LIST_PHONE", gson.toJson(phoneNumberList));
        smsOtpActivityIntent.putExtra("OTP_TYPE", "OTP_TYPE_TRANSACTION");
        smsOtpActivityIntent.putExtra("KEY_TRANSACTION_ID", transactionId);
        smsOtpActivityIntent.putExtra("KEY_PHONE_TRANSACTION_ID", retryCount);
        return smsOtpActivityIntent;
    }

    @Override
    public final void onSubmit() {

    }

    /**
     * A phone picked in the selection card is read when the action button sends the code.
     */
    @Override
    public void onPhoneEntered() {
    }

    /**
     * EventBus delivers OtpEvent posts to this method on the main thread, because of the method
     * name, while the activity is registered.
     */
    public void onEventMainThread(OtpEvent event) {
    }

}
