/*
 * Runs the application version check through AuthRepository and turns the outcome into an update
 * message, an error, or going on to the home screen. A successful check also replaces the app
 * session's feature list with the one in the response. The waiting dialog is shown and dismissed
 * around the request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;

import java.util.ArrayList;

public final class VersionCheckPresenter extends BasePresenter {
    private final Context context;
    VersionCheckView view;
    private AuthRepository service;

    public VersionCheckPresenter(VersionCheckView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
        getDataFactory();
        service = Instantiator.createInstance(AuthRepository.class);
    }

    public final void checkAppVersion() {
        service.checkApplicationVersion(new VersionCheckCallback() {
            @Override
            public void onVersionChecked(CheckApplicationVersionResponse response, String updateMessage) {
                // The list is created when missing and then cleared, so features from an earlier
                // check do not survive. A null feature list in the response leaves it empty.
                if (getAppSession().ingFeatures == null) {
                    getAppSession().ingFeatures = new ArrayList<>();
                }
                getAppSession().ingFeatures.clear();
                if (response.getFeatureList() != null) {
                    getAppSession().ingFeatures.addAll(response.getFeatureList());
                }

                // An optional update shows the message passed in with the response instead of
                // going to the home screen.
                if(response.isOptionalUpdate())
                    view.showUpdateMessage(updateMessage);
                else
                    view.proceedToHome();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // As in LoginPresenter.handleError2, the error must be an INGError or a
                // VolleyError, and its code must be non-null for the switch.
                INGError ingError = error instanceof INGError ? (INGError) error : parseError((VolleyError)error);
                String onError = ingError.getMessage();
                switch (ingError.getErrorCode()) {
                    // Both codes show the server's message as an update message, 34789 goes to
                    // showErrorMessage2, and any other code goes to onError.
                    case "22015":
                    case "22016":
                        view.showUpdateMessage(onError);
                        break;
                    case "34789":
                        view.showErrorMessage2(onError);
                        break;
                    default:
                        view.onError(ingError);
                        break;
                }
            }
        });
    }

    public interface VersionCheckView extends BaseView {
        void showUpdateMessage(String message);
        void proceedToHome();
        void showErrorMessage2(String message);
    }

}
