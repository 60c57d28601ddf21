package unnamed;

import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RiskProfileSurveyLoadHandler extends JsonResponseHandler {
    final RiskProfileSurveyPresenter2 presenter;

    public RiskProfileSurveyLoadHandler(RiskProfileSurveyPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(Object response) {
        this.presenter.listener.onSurveyLoaded((GetRiskProfileSurveyResponse) ((CompositionResponse) response).getResponse());
        // Runs after onSurveyLoaded, so it is skipped if that call or the cast throws.
        this.presenter.listener.onAfterRequest();
    }
}
