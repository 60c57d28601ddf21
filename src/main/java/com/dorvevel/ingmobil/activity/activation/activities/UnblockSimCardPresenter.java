/*
 * Drives a stepped form that lifts a corporate user's SMS block. Submitting the form step stores
 * the identity number, phone and customer number and asks SmsBlacklistService to confirm;
 * onConfirmed stores the transaction id and opens a PinVerificationFragment. Submitting the PIN
 * step sends mother's-maiden-name characters, the SMS code and the transaction id in an execute
 * request. An OtpEvent fills the SMS field from preferences, onRequestFailed resends the confirm
 * and restarts the timer, and one server error code sends the user back to login.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import unnamed.NetworkManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.activation.ExecuteRemoveCorporateUserSmsBlacklistRequest;
import com.dorvevel.networking.model.response.activation.ConfirmRemoveCorporateUserSmsBlacklistResponse;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

import unnamed.DialogHelper;
import unnamed.AmountFormatter2;
import unnamed.GeneralSuccessPageModel;
import unnamed.ConfirmRemoveCallback;
import unnamed.OtpEvent;
import unnamed.PinVerificationFragment;
import unnamed.RequestFailureListener;
import unnamed.ServiceLocator;
import unnamed.SmsBlacklistService;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.UnblockSimCardFormFragment;

public class UnblockSimCardPresenter extends NSteppedFormPresenter implements RequestFailureListener, SmsBlacklistService.SmsBlacklistListener {

    private Context context;
    private long customerNo;
    private PhoneNumber phoneNumber;
    private String identityNumber;
    private long transactionId;
    private PinVerificationFragment pinFragment;
    /**
     * Once set by onRequestFailed it is never cleared, so every later confirmation reuses the
     * existing PIN fragment.
     */
    private boolean resendRequested = false;

    public UnblockSimCardPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        // The context is kept for dialogs, strings and starting activities, and onCompleted checks
        // it for null before use.
        this.context = context;
    }

    @Override
    public String getTitle() {
        return getString(R.string.unblock_sim_card);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Sim_Kart_Bloke_Kaldirma_Kurumsal;
    }

    @Override
    public void onReady() {

        UnblockSimCardFormFragment fragment = UnblockSimCardFormFragment.newInstance("TAG_UNBLOCK_SIM_CARD_FORM");
        getFormView().openStep("TAG_UNBLOCK_SIM_CARD_FORM", fragment);
    }

    @Override
    public void onStepSubmit(String stepId, LinkedList<FormComponentAdapter> components, Bundle result) {

        // The presenter registers on each submit so OtpEvent can fill the PIN step. It unregisters
        // after the execute request is queued or when a step is cancelled.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (stepId.equals("TAG_UNBLOCK_SIM_CARD_FORM")) {
            identityNumber = result.getString("tcnk");
            // The phone arrives as a string and is parsed into a PhoneNumber for the confirm
            // request.
            phoneNumber = AmountFormatter2.parsePhoneNumber(result.getString("phone"));
            customerNo = result.getLong("customerNo");
            startUnblockRequest();
        } else if (stepId.equals("TAG_PIN_VERIFICATION")) {

            // The first two characters of "mmn" become two separate values; for example, "AK"
            // gives "A" and "K". A null or empty value sends two empty strings.
            String mmn1 = "", mmn2 = "";
            String mmn = result.getString("mmn");

            if (mmn != null && !mmn.isEmpty()) {
                mmn1 = new String(new char[] {mmn.charAt(0)});
                mmn2 = new String(new char[] {mmn.charAt(1)});
            }

            // The SMS code is parsed as a long, and text that is not a number throws
            // NumberFormatException here before any request is built.
            long sms = Long.parseLong(result.getString("sms"));

            SmsBlacklistService smsBlacklistHelper = new SmsBlacklistService();
            ExecuteRemoveCorporateUserSmsBlacklistRequest request = new ExecuteRemoveCorporateUserSmsBlacklistRequest();
            request.setMotherMaidenNameValue1(mmn1);
            request.setMotherMaidenNameValue2(mmn2);
            request.setSmsOtp(sms);
            request.setTransactionId(transactionId);
            // onBeforeRequest runs before the call is queued. The callback is given the service
            // and this presenter as both listeners.
            onBeforeRequest();
            NetworkManager.getInstance().activationService.executeRemoveCorporateUserSmsBlacklist(request)
                    .enqueue(new ConfirmRemoveCallback(smsBlacklistHelper, this, this));

            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A new service is created on each call; it is used for the first confirm and for every
     * resend.
     */
    private void startUnblockRequest() {
        SmsBlacklistService  smsBlacklistHelper = new SmsBlacklistService();
        smsBlacklistHelper.confirmRemoveBlacklist(customerNo, phoneNumber, identityNumber, this);
    }

    @Override
    public void onStepCancel(String stepId) {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public final void onConfirmed(ConfirmRemoveCorporateUserSmsBlacklistResponse response) {
        transactionId = response.getTransactionId();
        // On a resend the existing fragment only restarts its timer. The first time, a new
        // fragment is built from the response, linked back to this presenter and opened as a step.
        if(resendRequested){
            pinFragment.startTimer();
        }
        else{
            this.pinFragment = PinVerificationFragment.newInstance("TAG_UNBLOCK_SIM_CARD_FORM", response);
            pinFragment.presenter = this;
            getFormView().openStep("TAG_UNBLOCK_SIM_CARD_FORM", pinFragment);
        }
    }

    @Override
    public final void onCompleted() {
        if (context != null) {

            String title = getString(R.string.unblock_sim_card);
            // The login button leads to LoginRememberMeActivity only when crypto is ready and
            // remember-me is on; otherwise it leads to StartActivationActivity.
            String tag = INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe() ? LoginRememberMeActivity.class.getName():StartActivationActivity.class.getName();
            SuccessPageButton buttonTitle = new SuccessPageButton(getString(R.string.login) , tag);
            String message = getString(R.string.unblock_sim_card_request_has_been_send);
            SuccessMessage successMessage = new SuccessMessage(message, "", "", "");
            GeneralSuccessPageModel successPageModel = new GeneralSuccessPageModel(title, R.raw.success_animation, successMessage,null, buttonTitle, false);
            Intent startSuccessIntent = new Intent(context, GeneralSuccessPageActivity.class);
            startSuccessIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startSuccessIntent.putExtra("returnToPreviousPage", true);
            startSuccessIntent.putExtra("successPageModel", successPageModel);
            context.startActivity(startSuccessIntent);
            ((Activity)context).finish();
        }
    }

    @Override
    public void onResponseError(Object failedResponse) {
        if(failedResponse instanceof INGError){
            INGError error = (INGError)failedResponse;
            // Only this one error code is handled here, with a dialog that leads to login; every
            // other failure, INGError or not, goes to the base class.
            if(error.getErrorCode().equals("34736")){
                android.app.AlertDialog alertDialogBuilder = new DialogHelper(context)
                        .createPositiveDialog(context.getString(R.string.application_name), error.getMessage(), context.getString(R.string.ayt_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int whichButton) {
                                dialog.dismiss();

                                Intent intent;
                                INGApplication appContext = INGApplication.getInstance();
                                // The nested checks give the same result as the success page:
                                // LoginRememberMeActivity only when both crypto readiness and
                                // remember-me hold, otherwise StartActivationActivity.
                                boolean isCryptoReady = appContext.appSession.isCryptoReady;
                                if(isCryptoReady) {
                                    if(appContext.storage.isRememberMe()) {
                                        intent = new Intent(UnblockSimCardPresenter.this.context, LoginRememberMeActivity.class);
                                    }
                                    else {
                                        intent = new Intent(UnblockSimCardPresenter.this.context, StartActivationActivity.class);
                                    }
                                }
                                else {
                                    intent = new Intent(UnblockSimCardPresenter.this.context, StartActivationActivity.class);
                                }

                                // NEW_TASK together with CLEAR_TASK empties the task so the login
                                // screen becomes its root; the host activity is also finished.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                UnblockSimCardPresenter.this.context.startActivity(intent);
                                ((BaseActivity)UnblockSimCardPresenter.this.context).finish();
                            }
                        }, true);
                alertDialogBuilder.show();
            }
            else {
                super.onResponseError(failedResponse);
            }
        }
        else {
            super.onResponseError(failedResponse);
        }
    }

    /**
     * This fills the PIN view with the stored "KEY_SMS" value, empty if none, and then calls
     * onPinEntered. It does nothing before the PIN step exists.
     */
    public void onEventMainThread(OtpEvent event) {
        if(pinFragment != null) {
            pinFragment.smsPinView.getEditText().setText(INGApplication.getInstance().storage.preferences.getString("KEY_SMS", ""));
            pinFragment.smsPinView.onPinEntered();
        }
    }

    @Override
    public final void onRequestFailed() {

        // The flag is set before resending, so the resulting onConfirmed restarts the timer
        // instead of opening a second PIN step.
        resendRequested = true;
        startUnblockRequest();
    }

    @Override
    public int getOptionsMenuResourceId() {
        // Uses the same menu resource as the activity-based unblock flow.
        return R.menu.menu_register_ing_mobile;
    }
}
