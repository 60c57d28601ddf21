/*
 * Success handler for the survey execute request. The inner response of the CompositionResponse is
 * cast to ExecuteRiskProfileSurveyResponse and passed to onSurveyExecuted, and only then is
 * onAfterRequest called on the controller's listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.riskprofilesurvey.ExecuteRiskProfileSurveyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RiskProfileSurveyExecuteHandler extends JsonResponseHandler {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileSurveyExecuteHandler(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(Object response) {
        this.presenter.listener.onSurveyExecuted((ExecuteRiskProfileSurveyResponse) ((CompositionResponse) response).getResponse());
        this.presenter.listener.onAfterRequest();
    }
}
