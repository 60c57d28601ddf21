/*
 * Unwraps the CompositionResponse of a risk-profile result request, casts the inner response to
 * GetRiskProfileResultResponse and gives it to the listener's onResultLoaded. onAfterRequest is
 * called only after that returns.
 */
package unnamed;

import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RiskProfileResultHandler extends JsonResponseHandler {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileResultHandler(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(Object response) {
        this.presenter.listener.onResultLoaded((GetRiskProfileResultResponse) ((CompositionResponse) response).getResponse());
        this.presenter.listener.onAfterRequest();
    }
}
