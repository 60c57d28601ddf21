/*
 * Builds a single-step form for changing the user's six-digit login password and posts the old,
 * new and repeated passwords, each encrypted, to the password change endpoint. getInitialFragment
 * creates the three password views and a security notice and keeps the views as fields.
 * onStepSubmit reads each value by component tag and sends the request with account callbacks that
 * report back through AccountCompleteCallback. On completion the background is blurred, and after
 * the blur finishes a success screen opens and this form closes; on error all three fields are
 * cleared, which needs getInitialFragment to have run first.
 */
package com.dorvevel.ingmobil.activity.my_page.password_ops;

import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordSuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentUpdatePinView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.request.user_operations.ExecuteChangePasswordRequest;

import java.util.LinkedList;

import unnamed.AccountErrorCallback;
import unnamed.AccountRequestHelper;
import unnamed.AccountSuccessCallback;
import unnamed.ApiService;
import unnamed.BlurBackground;
import unnamed.FormStep;
import unnamed.OnBlurFinishedListener;
import unnamed.PinChangeHandler;

/**
 * This presenter is passed as the completion target to both account callbacks built in
 * onStepSubmit.
 */
public class UpdateUserPasswordPresenter extends NSteppedFormPresenter implements AccountRequestHelper.AccountCompleteCallback {
    /**
     * Set in getInitialFragment and cleared in onResponseError, so they are null until the form
     * has been built.
     */
    private ComponentUpdatePinView oldPinView;
    private ComponentUpdatePinView newPinView;
    private ComponentUpdatePinView newPinAgainView;

    public UpdateUserPasswordPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public String getTitle() {
        return getString(R.string.UpdateUserPassword_Title);
    }

    @Override
    public FormStep getInitialFragment() {
        LinkedList<FormComponentAdapter> componentAdapters = new LinkedList<>();

        componentAdapters.add(new ComponentSpaceSeparator(6));

        oldPinView = new ComponentUpdatePinView("tagOldPin");
        oldPinView.setHint(getString(R.string.Password_Hint_OldPass));
        // The cap and the 6..6 validator together require exactly six characters: a five-digit
        // entry fails validation, and the field refuses a seventh digit.
        oldPinView.setMaxLength(6);
        // Only the old-password field explicitly turns off password constraint checks; the two
        // new-password fields keep the component's default.
        oldPinView.setCheckPasswordConstraints(false);
        oldPinView.setInputValidator(new ValidatorStringLength(6, 6));
        componentAdapters.add(oldPinView);

        newPinView = new ComponentUpdatePinView("tagNewPin");
        newPinView.setHint(getString(R.string.Password_Hint_NewPass));
        newPinView.setMaxLength(6);
        newPinView.setInputValidator(new ValidatorStringLength(6, 6));
        // The change handler is configured with 6, matching the field length.
        newPinView.setScopeChangeHandler(new PinChangeHandler(6));
        componentAdapters.add(newPinView);

        newPinAgainView = new ComponentUpdatePinView("tagNewPinAgain");
        newPinAgainView.setHint(getString(R.string.Password_Hint_NewAgainPass));
        newPinAgainView.setMaxLength(6);
        newPinAgainView.setInputValidator(new ValidatorStringLength(6, 6));
        newPinAgainView.setScopeChangeHandler(new PinChangeHandler(6));
        componentAdapters.add(newPinAgainView);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator(12);
        componentSpaceSeparator.setShouldDrawSeparator(false);
        componentAdapters.add(componentSpaceSeparator);

        // The security notice is drawn without a separator, directly below the spacer.
        ComponentTextView security = new ComponentTextView(getString(R.string.GeneratePass_InfoSecurity));
        security.setShouldDrawSeparator(false);
        componentAdapters.add(security);

        // The step tag "tagUpdateUserPassForm" must match the check in onStepSubmit.
        return FormFragment.newInstance("tagUpdateUserPassForm", componentAdapters, null, FormFragment.SectionButton.confirmButton());
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStepCancel(String tagTag) {

    }


    @Override
    public void onStepSubmit(String tagTag, LinkedList<FormComponentAdapter> stepComponents, Bundle argsBundle) {
        if (tagTag.equals("tagUpdateUserPassForm")) {
            // Any field that is not found among the components is sent as the empty string.
            String oldPassword = "",
                    newPassword = "",
                    validPassword = "";

            for (FormComponentAdapter formComponentAdapter : stepComponents) {

                if (formComponentAdapter.getTag().equals("tagOldPin")) {
                    try {
                        // Each entry is encrypted with the application's crypt object before it is
                        // placed in the request.
                        oldPassword = INGApplication.getInstance().crypt.encrypt(formComponentAdapter.getValue().toString());
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }

                if (formComponentAdapter.getTag().equals("tagNewPin")) {
                    try {
                        newPassword = INGApplication.getInstance().crypt.encrypt(formComponentAdapter.getValue().toString());
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
                // The repeated entry is not compared with the new one here; it is sent as the
                // approve password.
                if (formComponentAdapter.getTag().equals("tagNewPinAgain")) {
                    try {
                        validPassword = INGApplication.getInstance().crypt.encrypt(formComponentAdapter.getValue().toString());
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
            }

            AccountRequestHelper accountRequestHelper = new AccountRequestHelper();
            ExecuteChangePasswordRequest request = new ExecuteChangePasswordRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setOldPassword(oldPassword);
            request.setNewPassword(newPassword);
            request.setApprovePassword(validPassword);
            // Called after the request is built and before it is posted, so it precedes either
            // callback.
            onBeforeRequest();

            try {
                ApiService apiService = INGApplication.getInstance().apiClient;
                AccountSuccessCallback successCallback = new AccountSuccessCallback(accountRequestHelper, this);
                AccountErrorCallback errorCallback = new AccountErrorCallback(accountRequestHelper, this);
                // Posts the request as JSON to baseUrl plus the endpoint path, with the header
                // converted to a map; exceptions thrown while sending are caught below and
                // printed.
                apiService.client.postJson(apiService.baseUrl + "/user/passwordchange/execute", apiService.toJsonObject(request),
                        apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Bana_Ozel_Sifre_Islemleri_Internet_Mobil_Sube;
    }

    @Override
    public final void onComplete() {
        final BaseActivity currentActivity = (BaseActivity) getContext();
        // The success screen is started only inside the blur listener, so the blur finishes before
        // navigation.
        BlurBackground.getInstance().blur(currentActivity, new OnBlurFinishedListener() {
            @Override
            public final void onFinished() {
                Intent intent = new Intent(getContext(), LoginChangePasswordSuccessActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The change type tells the shared success screen which kind of password change
                // has completed.
                intent.putExtra("EXTRA_CHANGE_TYPE", LoginChangePasswordSuccessActivity.ChangeType.USER_PASS_UPDATE);
                getContext().startActivity(intent);
                // Finishing the form removes it from the back stack, so Back from the success
                // screen does not return to the filled-in form.
                UpdateUserPasswordPresenter.this.getFormView().finish();
            }
        });

    }

    @Override
    public void onResponseError(Object response) {
        // After the base class has handled the error, all three fields are cleared so the user
        // must enter every password again.
        super.onResponseError(response);

        newPinAgainView.setText("");
        newPinView.setText("");
        oldPinView.setText("");
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_card_operations_payment_info;
    }
}
