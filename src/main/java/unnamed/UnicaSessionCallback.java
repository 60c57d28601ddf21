/*
 * Handles the session request that handleLoginResponse starts after a login. On success it caches
 * the returned session parameter, may request dashboard offers, and then picks the next login
 * screen from the stored login response's header code. On a response error it makes the same
 * choice without caching, so login moves on either way, and onError(INGError) does nothing.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

final class UnicaSessionCallback implements UnicaStartSessionCallback {

    /**
     * The raw login response; only its header is read here.
     */
    final CompositionResponse loginResponse;
    final LoginPresenter loginPresenter;

    UnicaSessionCallback(LoginPresenter loginPresenter,  CompositionResponse compositionResponse) {
        this.loginPresenter = loginPresenter;
        this.loginResponse = compositionResponse;
    }

    @Override
    public void onError(INGError errorResponse) {

    }

    @Override
    public void onUnicaSessionStarted(UnicaStartSessionResponse response) {
        INGApplication.getInstance().appSession.cachedValue = response.getSessionParameter();

        // Offers are requested only for a login opened from the dashboard with no deep link
        // pending. The view must be a BaseActivity for the cast to succeed.
        if (loginPresenter.fromDashboard &&  null == INGApplication.getInstance().appSession.deepLink) {
            ((BaseActivity) loginPresenter.view).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_MAIN_DASHBOARD, null);
        }
        // Code 34188 leads to onRefreshNumbers; a missing header or code, or any other code, leads
        // to onConfirmNumber.
        if (loginResponse.getHeader() != null && loginResponse.getHeader().getResponseCode() != null && loginResponse.getHeader().getResponseCode().equals("34188")) {
            loginPresenter.view.onRefreshNumbers();
        } else {
            loginPresenter.view.onConfirmNumber();
        }
    }

    @Override
    public void onBeforeRequest() {
        loginPresenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        loginPresenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object errorResponse) {
        if (loginResponse.getHeader() != null && loginResponse.getHeader().getResponseCode() != null && loginResponse.getHeader().getResponseCode().equals("34188")) {
            loginPresenter.view.onRefreshNumbers();
        } else {
            loginPresenter.view.onConfirmNumber();
        }
    }
}
