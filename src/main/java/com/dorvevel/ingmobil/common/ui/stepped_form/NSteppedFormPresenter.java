/*
 * Base class for presenters that drive an NSteppedFormView. The host constructs it with the view,
 * calls onCreate to supply the context, and then calls onReady. Subclasses must implement onReady,
 * getTitle, onStepSubmit and onStepCancel. The remaining hooks return defaults: no initial
 * fragment, no menu, no auth levels, no Adobe key, null info code. The helpers cast the stored
 * context to BaseActivity for analytics and dialogs, and to Activity to start the SMS OTP screen.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AdobeTracker;
import unnamed.BasePresenter;
import unnamed.ErrorLogger;
import unnamed.FormStep;

public abstract class NSteppedFormPresenter extends BasePresenter {


    public static final String TAG_CONFIRM = "confirmFragment";
    public static final int INVALID_RESOURCE_ID = -1;

    /**
     * Request code used by showSmsOtpPage. The result comes back through the host's
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SHOW_SMS_OTP_ACTIVITY = 1198;


    protected String getTagConfirm() {
        return getTag("CONFIRM_");
    }

    protected String getTagConfirmed() {
        return getTag("CONFIRMED_");
    }

    /**
     * Example: getTagConfirm on a subclass returns "CONFIRM_" followed by that subclass's
     * canonical name. For anonymous or local classes getCanonicalName is null, and the tag becomes
     * "CONFIRM_null".
     */
    protected String getTag(String prefix) {
        return prefix + getClass().getCanonicalName();
    }

    /**
     * Null until onCreate runs. getString, the tracking helpers, alert and showSmsOtpPage all
     * depend on it.
     */
    private Context mContext;

    private final NSteppedFormView mSteppedFormView;

    public NSteppedFormPresenter(NSteppedFormView view) {
        super(view);

        mSteppedFormView = view;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Default null. NTabbedFormFragment uses the returned step as the page for this presenter's
     * tab.
     */
    public FormStep getInitialFragment() {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {

    }

    /**
     * -1 means no menu, and the host falls back to its default menu handling.
     */
    public int getOptionsMenuResourceId() {
        return INVALID_RESOURCE_ID;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public abstract void onStepSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle);

    public abstract void onStepCancel(String tag);


    /**
     * Subclasses that override this should call super, or mContext stays null.
     */
    public void onCreate(Context context, Bundle arguments) {
        mContext = context;
        ErrorLogger.logScreen(this.getClass().getSimpleName());
    }



    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

    }


    public abstract void onReady();

    public NSteppedFormView getFormView() {
        return mSteppedFormView;
    }

    public abstract String getTitle();

    /**
     * An empty array means no auth level. NTabbedFormFragment skips setAuthLevel for it, but the
     * activity's openStep still applies it.
     */
    public AuthLevelTypeEnum[] getAuthLevel() {
        return new AuthLevelTypeEnum[0];
    }

    public boolean checkMasakAuth() {
        return false;
    }

    public boolean checkUsaAuth() {
        return false;
    }

    public void trackAdobeState(String state) {
        // If the context is not a BaseActivity, only an error is logged and nothing is tracked.
        // The other tracking overloads follow the same rule.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).trackAdobeState(state, getAnalyticsProduct());
        } else
            ErrorLogger.logError();
    }

    public void trackAdobeState(String adobePath, AdobeTracker.TrackingType trackingTarget) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).trackAdobeState(adobePath, trackingTarget);
        } else
            ErrorLogger.logError();
    }

    public void trackAdobeState(String state, Map<String, Object> contextData, AdobeTracker.TrackingType trackingTarget) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).trackAdobeState(state, contextData, trackingTarget);
        } else
            ErrorLogger.logError();
    }

    public void traskAdobeState(String state, Map<String, Object> contextData) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).trackAdobeState(state, contextData, getAnalyticsProduct());
        } else
            ErrorLogger.logError();
    }

    public String getAdobeKey() {
        return null;
    }

    /**
     * Example: with the key "payment", these three methods track "payment", "payment_confirm" and
     * "payment_success". A null key tracks nothing.
     */
    public void trackAdobeCurrentState() {
        if (getAdobeKey() != null)
            trackAdobeState(getAdobeKey(), getAnalyticsProduct());
    }

    public void trackAdobeConfirmState() {
        if (getAdobeKey() != null)
            trackAdobeState(getAdobeKey() + "_confirm", getAnalyticsProduct());
    }

    public void trackAdobeSuccessState() {
        if (getAdobeKey() != null)
            trackAdobeState(getAdobeKey() + "_success", getAnalyticsProduct());
    }

    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.All;
    }

    /**
     * The context must be a BaseActivity, otherwise this cast throws ClassCastException.
     */
    public void alert(String title, String message, String neutralButtonMessage, DialogInterface.OnClickListener onNeutralClick, String negativeButtonMessage, DialogInterface.OnClickListener onNegativeClick, boolean isCancelable) {

        ((BaseActivity) mContext).createAlertDialog(title, message, neutralButtonMessage, onNeutralClick, negativeButtonMessage, onNegativeClick, isCancelable).show();

    }

    public void alert(String title, String message, String neutralButtonMessage, DialogInterface.OnClickListener onNeutralClick, boolean isCancelable) {

        ((BaseActivity) mContext).createAlertDialog(title, message, neutralButtonMessage, onNeutralClick, isCancelable).show();

    }

    public void showSmsOtpPage(List<PhoneNumber> phoneNumberList, long transactionId, int phoneTransactionId) {
        Gson gson = new Gson();
        Intent intent = new Intent(getContext(), SMSOtpActivity.class);
        // The phone list is sent as a Gson JSON string, not as a list extra.
        intent.putExtra("KEY_LIST_PHONE", gson.toJson(phoneNumberList));
        intent.putExtra("OTP_TYPE", "OTP_TYPE_TRANSACTION");
        intent.putExtra("KEY_TRANSACTION_ID", transactionId);
        intent.putExtra("KEY_PHONE_TRANSACTION_ID", phoneTransactionId);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_SHOW_SMS_OTP_ACTIVITY);
    }

    public InfoCodeEnum getInfoCodeEnum() {
        return null;
    }
}
