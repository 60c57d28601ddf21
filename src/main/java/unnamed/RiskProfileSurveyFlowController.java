package unnamed;

import com.dorvevel.networking.model.request.riskprofilesurvey.ExecuteRiskProfileSurveyResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;

/**
 * Holds only the listener. Each load, execute and result handler calls it directly and then calls
 * onAfterRequest.
 */
public final class RiskProfileSurveyFlowController {
    public RiskProfileSurveyListener listener;

    public interface RiskProfileSurveyListener extends RequestListener {
        void onResultLoaded(GetRiskProfileResultResponse getRiskProfileResultResponse);

        void onSurveyExecuted(ExecuteRiskProfileSurveyResponse executeRiskProfileSurveyResponse);

        void onSurveyLoaded(GetRiskProfileSurveyResponse getRiskProfileSurveyResponse);
    }

    public RiskProfileSurveyFlowController(RiskProfileSurveyListener listener) {
        this.listener = listener;
    }

}
