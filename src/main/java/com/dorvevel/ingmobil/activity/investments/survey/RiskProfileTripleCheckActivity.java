/*
 * Decides where the user goes after the push-notification conditions are fetched. initViews
 * notifies the presenter and enqueues the conditions call. onConditionLoaded stores the response,
 * then opens the risk profile survey (code 1012) if none exists, the frame agreement
 * (frameRequestCode) if that is missing, or the dashboard. onActivityResult continues the chain
 * using the stored response, so each sub-screen returns here before the next one is chosen.
 */
package com.dorvevel.ingmobil.activity.investments.survey;

import com.dorvevel.ingmobil.activity.investments.contract.InvestmentFrameAgreementActivity;
import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;

import retrofit2.Callback;
import unnamed.PushNotificationHelper;
import unnamed.PushNotificationPresenter;
import unnamed.PushNotificationSuccessListener;
import unnamed.PushNotificationView;
import unnamed.RequestListener;

/**
 * Checks whether the user has a risk profile survey and a frame contract
 * and opens whichever is missing before going to the dashboard.
 */
public final class RiskProfileTripleCheckActivity extends BaseActivity implements PushNotificationView {

    /**
     * Stored by onConditionLoaded and read again when the survey returns. It must be set before
     * any 1012 result arrives.
     */
    public PushNotificationConditionResponse conditionResponse;

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * The request code for the frame agreement screen, while the survey uses the literal 1012.
     */
    private static int frameRequestCode = 1013;
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }


    @Override
    public final int getContentView() {
        return R.layout.dialog_trx_result;
    }

    @Override
    public final void initViews() {

        PushNotificationPresenter pushNotificationPresenter = new PushNotificationPresenter(this);
        PushNotificationHelper pushNotificationHelper = new PushNotificationHelper();

        // The presenter serves as both the callback and, through the cast, the RequestListener
        // given to the success listener.
        PushNotificationHelper.PushNotificationCallback callback = pushNotificationPresenter;
        callback.onBeforeRequest();
        pushNotificationHelper.service.getPushNotificationConditions()
                .enqueue((Callback) new PushNotificationSuccessListener(callback, (RequestListener) callback));
    }

    @Override
    public final void onConditionLoaded(PushNotificationConditionResponse pushNotificationConditionResponse) {
        conditionResponse = pushNotificationConditionResponse;
        if (!conditionResponse.getIsRPAExist()) {

            Intent intent = new Intent(this, RiskProfileSurveyActivity.class);
            intent.putExtra("rpa_from_link", true);
            startActivityForResult(intent, 1012);

        } else if (!conditionResponse.getIsFrameContractExist()) {

            openFrameAgreement();

        } else {
            DashboardActivity.start(getBaseContext());
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK or CANCELED ends the chain and opens the dashboard right away.
        if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            finish();
            DashboardActivity.start(getBaseContext());
            return;
        }

        // A survey that returns OK and one that is cancelled are handled the same way. If the
        // frame contract is still missing, the frame agreement opens next either way.
        if (requestCode == 1012){

            if (!conditionResponse.getIsFrameContractExist()) {
                openFrameAgreement();

            } else {
                DashboardActivity.start(getBaseContext());
                finish();
            }

        }else if(requestCode == frameRequestCode){
            // After the frame agreement returns OK or cancelled, the chain always ends at the
            // dashboard.
            DashboardActivity.start(getBaseContext());
            finish();
        }

    }


    private final void openFrameAgreement() {
        Intent intent = new Intent(this, InvestmentFrameAgreementActivity.class);
        // Tells the frame agreement screen it was opened from this chain.
        intent.putExtra("frame_contract_from_link", true);
        startActivityForResult(intent, frameRequestCode);
    }

}
