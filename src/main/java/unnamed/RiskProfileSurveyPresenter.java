/*
 * Presenter of the risk profile survey. It owns a flow controller that reports back to it, and it
 * tracks the page shown, the last completed page and the question count. It forwards the loaded
 * survey, result and execution data to the view.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.QuestionAnswerItem;
import com.dorvevel.networking.model.request.riskprofilesurvey.ExecuteRiskProfileSurveyResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;

import java.util.ArrayList;
import java.util.List;

public final class RiskProfileSurveyPresenter extends BasePresenter implements RiskProfileSurveyFlowController.RiskProfileSurveyListener {

    public final RiskProfileSurveyContract.RiskProfileSurveyView view;
    /**
     * Taken from the latest result; 0 until one arrives.
     */
    public int transactionId;
    public final Account account;
    /**
     * Texts of the first two answers of the first item in group 4, set on load only when that
     * group and those answers exist; otherwise null.
     */
    public String[] selectedAnswers;
    public int currentPage;
    public int completedPage;
    public int questionCount;
    /**
     * Flat list of every item from every group, in group order.
     */
    public final List<QuestionAnswerItem> questionItems = new ArrayList<>();
    public final RiskProfileSurveyFlowController flowController;

    public RiskProfileSurveyPresenter(RiskProfileSurveyContract.RiskProfileSurveyView view, Account account) {
        super(view);
        this.currentPage = 0;
        this.completedPage = 0;
        this.questionCount = 0;
        this.view = view;
        this.flowController = new RiskProfileSurveyFlowController(this);
        this.account = account;
    }

    public final void setCurrentPage(int page) {
        this.currentPage = page;
        this.view.showQuestionPage(this.currentPage);
    }

    @Override
    public final void onSurveyLoaded(GetRiskProfileSurveyResponse response) {

        for (List<QuestionAnswerItem> questions : response.getQuestionAnswerItems()) {
            for (QuestionAnswerItem item : questions) {
                questionItems.add(item);
            }
        }

        // All three checks guard the lookups below against a short response.
        if (response.getQuestionAnswerItems().size() > 4 &&
                response.getQuestionAnswerItems().get(4).size() > 0 &&
                response.getQuestionAnswerItems().get(4).get(0).getAnswerList().size() > 1) {
            selectedAnswers = new String[]{
                    response.getQuestionAnswerItems().get(4).get(0).getAnswerList().get(0).getText(),
                    response.getQuestionAnswerItems().get(4).get(0).getAnswerList().get(1).getText()
            };
        }

        // Counts groups, not the flattened items.
        this.questionCount = response.getQuestionAnswerItems().size();
        view.onSurveyLoaded(response);
        view.showQuestionPage(0);
    }

    @Override
    public final void onResultLoaded(GetRiskProfileResultResponse response) {
        this.transactionId = response.getTransactionId();
        // A result moves one page on and marks that page completed; for example, page 3 becomes 4
        // and completedPage becomes 4.
        this.currentPage++;
        this.completedPage = this.currentPage;
        view.onResultLoaded(response);
        setCurrentPage(this.currentPage);
    }

    @Override
    public final void onSurveyExecuted(ExecuteRiskProfileSurveyResponse response) {
        // The risk level is shown as a plain message.
        view.showMessage(response.getRiskLevel());
    }
}
