/*
 * Casts the CompositionResponse's inner response to GetRiskProfileSurveyResponse, passes it to the
 * listener's onSurveyLoaded, and then calls onAfterRequest. A different inner type would throw
 * ClassCastException.
 */
package unnamed;

import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RiskProfileSurveyLoadHandler extends JsonResponseHandler {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileSurveyLoadHandler(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(Object response) {
        this.presenter.listener.onSurveyLoaded((GetRiskProfileSurveyResponse) ((CompositionResponse) response).getResponse());
        this.presenter.listener.onAfterRequest();
    }
}
