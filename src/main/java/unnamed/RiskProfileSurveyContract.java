/*
 * Groups the screen contract of the risk profile survey; only the view side is declared.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;

public interface RiskProfileSurveyContract {

    /**
     * What the presenter calls on the screen: survey and result data, the button state, the page
     * to show, a message, and a chosen contract with its url.
     */
    interface RiskProfileSurveyView extends BaseView {
        void onSurveyLoaded(GetRiskProfileSurveyResponse responses);

        void onResultLoaded(GetRiskProfileResultResponse response);

        void setButtonEnabled(boolean enabled);

        void showQuestionPage(int position);

        void showMessage(String message);

        void onContractSelected(ContractActivity.ContractType contractType, String url);
    }
}
