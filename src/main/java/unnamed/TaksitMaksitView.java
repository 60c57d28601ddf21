package unnamed;

import java.util.HashMap;

/**
 * The installment-campaign web screen as InstallmentPresenter and the screen's own page handlers
 * drive it (written from TaksitMaksitWebViewActivity's overrides and the presenter's calls).
 */
public interface TaksitMaksitView extends BaseView {
    void registerSessionListener();

    void trackState(String key, HashMap<String, Object> contextData, AdobeTracker.TrackingType productSelection);

    void showKvkPage(String logOutUrl, String kvkUrl);

    void onKvkCancelled();

    void onKvkContinue();

    void reloadKvkPage();

    void onSessionCheck();

    void showExitConfirmation();

    void exitToHome();

    void onMasakAuthCheck();

    void openFlowResult();

    void showAuthorizationError();

    void checkAuthLevel();

    void showMasakErrorPage();

    void onUrlRedirect(String url);

    void onUrlDecision(String url);

    void goToDashboard();

    void reloadAfterKvk();

    void exitActivity();

    void showSessionError();
}
