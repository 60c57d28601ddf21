/*
 * Runs a multi-page risk profile questionnaire for one account and submits it in two server steps.
 * initViews reads the account and the "rpa_from_link" flag from the intent, builds the presenter
 * and sends a GET for the survey. onSurveyLoaded turns the response into pager pages, with one
 * fragment per non-empty question group and a result page at the end. Paging is driven by
 * presenter.currentPage and presenter.completedPage, which this activity reads and changes
 * directly. Confirming the last question opens a contract screen with request code 1001, and
 * returning OK posts the answers for a result. Confirming again on the result page posts an
 * execute request, and updateSteps keeps the step strip in line with progress.
 */
package com.dorvevel.ingmobil.activity.investments.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.StepView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InvAnswerType;
import com.dorvevel.networking.model.common.QuestionAnswerItem;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.request.riskprofilesurvey.ExecuteRiskProfileSurveyRequest;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultRequest;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileResultResponse;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyRequest;
import com.dorvevel.networking.model.request.riskprofilesurvey.GetRiskProfileSurveyResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.RiskProfileSurveyExecuteErrorCallback;
import unnamed.RiskProfileSurveyExecuteHandler;
import unnamed.AmountFormatter2;
import unnamed.MultiInputQuestionFragment;
import unnamed.PageEntry;
import unnamed.RiskProfileResultErrorCallback;
import unnamed.RiskProfileResultHandler;
import unnamed.RiskProfileResultFragment;
import unnamed.RiskProfileSurveyContract;
import unnamed.RiskProfileSurveyPresenter;
import unnamed.SingleChoiceQuestionFragment;
import unnamed.SuccessPageBuilder;
import unnamed.RiskProfileSurveyFlowController;
import unnamed.RiskProfileSurveyLoadErrorCallback;
import unnamed.RiskProfileSurveyLoadHandler;
import unnamed.SurveyQuestionFragment;
import unnamed.TabPagerAdapter;
import unnamed.ThreeOptionQuestionFragment;

public class RiskProfileSurveyActivity extends BaseActivity implements View.OnClickListener, RiskProfileSurveyContract.RiskProfileSurveyView, SurveyQuestionFragment.SurveyQuestionListener {

    /**
     * Read from the "rpa_from_link" extra, which RiskProfileTripleCheckActivity sets to true. When
     * true, leaving from the first page or through Home also sets RESULT_CANCELED.
     */
    private boolean rpaFromLink = false;

    private NonSwipeableViewPager viewPager;
    private LinearLayout stepContainer;
    private StepView stepView;
    private HorizontalScrollView scrollView;

    /**
     * Holds whatever setButtonEnabled receives. It becomes true when question 5 is answered with
     * one of the first two presenter.selectedAnswers, and false for any other answer to question
     * 5.
     */
    public boolean disableDependentQuestions;

    private TabPagerAdapter pagerAdapter;

    /**
     * Created in onSurveyLoaded as the last pager page. onResultLoaded writes into it, so the
     * survey must have loaded before a result arrives.
     */
    private RiskProfileResultFragment resultFragment;
    private RiskProfileSurveyPresenter presenter;

    /**
     * Stores the account under "SELECTED_ACCOUNT", the same key initViews reads back.
     */
    public static void start(Context context, Account selectedAccount) {
        Intent intent = new Intent(context, RiskProfileSurveyActivity.class);
        intent.putExtra("SELECTED_ACCOUNT", selectedAccount);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        scrollView = findViewById(R.id.scrollView);
        stepContainer = findViewById(R.id.stepContainer);

        stepView = findViewById(R.id.stepView);
        stepView.setOnClickListener(this);

        viewPager = findViewById(R.id.container);
        viewPager.setPagingEnabled(false);

        // The account has to be read before the presenter is built, because the presenter takes it
        // as an argument.
        Account account = (Account) getIntent().getSerializableExtra("SELECTED_ACCOUNT");
        rpaFromLink = getIntent().getBooleanExtra("rpa_from_link", false);
        presenter = new RiskProfileSurveyPresenter(this, account);

        RiskProfileSurveyFlowController flowController = presenter.flowController;
        GetRiskProfileSurveyRequest request = new GetRiskProfileSurveyRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // The flow controller's listener is told about the request before the GET is sent. The
        // load handler and error callback are built on that same controller.
        flowController.listener.onBeforeRequest();
        ApiService apiClient = INGApplication.getInstance().apiClient;
        RiskProfileSurveyLoadHandler successListener = new RiskProfileSurveyLoadHandler(flowController);
        RiskProfileSurveyLoadErrorCallback errorListener = new RiskProfileSurveyLoadErrorCallback(flowController);
        // The survey is fetched asynchronously, so the pager has no adapter until onSurveyLoaded
        // runs.
        apiClient.client.getJson(apiClient.baseUrl + "/user/riskprofilesurvey", apiClient.toJsonObject(request),
                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
        // This runs before the question count is known. With questionCount still 0, updateSteps
        // falls back to 11 questions and draws 12 steps.
        updateSteps();
    }

    /**
     * Returns the StepView child at the given index. It falls back to the single stepView when the
     * container has too few children or that child is not a StepView, so all such indices write to
     * the same view.
     */
    private StepView getStepView(int index) {
        if (stepContainer.getChildCount() > index) {
            View item = stepContainer.getChildAt(index);
            if (item instanceof StepView) {
                return (StepView) item;
            }
        }
        return stepView;
    }

    /**
     * Opens the survey for the given account (written from FundFlowHelper, which calls it).
     */
    public static void launch(Activity activity, Account account) {
        activity.startActivity(new Intent(activity, RiskProfileSurveyActivity.class).putExtra("SELECTED_ACCOUNT", account));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_risk_profile_survey;
    }

    /**
     * Builds one page per question group, in the response's order, and then the result page.
     */
    @Override
    public final void onSurveyLoaded(GetRiskProfileSurveyResponse response) {
        List<ArrayList<QuestionAnswerItem>> questionAnswerItems = response.getQuestionAnswerItems();

        List<PageEntry> pages = new ArrayList<>();
        for (int i = 0; i < questionAnswerItems.size(); i++) {
            List<QuestionAnswerItem> questionItems = questionAnswerItems.get(i);
            // Empty groups get no page, so there can be fewer pages than groups.
            if (questionItems.size() <= 0) {
                continue;
            }
            QuestionAnswerItem firstItem = questionItems.get(0);
            // Examples of the choice: one RadioButton item gives a single-choice page, and two
            // items whose second is Text give a multi-input page. Anything else, such as a lone
            // Text item or three RadioButton items, falls through to the three-option page.
            if (questionItems.size() == 1 && firstItem.getAnswerType().equals(InvAnswerType.RadioButton)) {
                SingleChoiceQuestionFragment fragment = SingleChoiceQuestionFragment.newInstance(questionAnswerItems.get(i));
                pages.add(new PageEntry(fragment, ""));
            } else if (questionItems.size() > 1 && questionItems.get(1).getAnswerType().equals(InvAnswerType.Text)) {
                MultiInputQuestionFragment fragment = MultiInputQuestionFragment.newInstance(questionAnswerItems.get(i));
                pages.add(new PageEntry(fragment, ""));
            } else {
                ThreeOptionQuestionFragment fragment = ThreeOptionQuestionFragment.newInstance(questionAnswerItems.get(i));
                pages.add(new PageEntry(fragment, ""));
            }

        }

        // The result page is added last, so its index equals the number of question pages.
        resultFragment = new RiskProfileResultFragment();
        pages.add(new PageEntry(resultFragment, ""));
        PageEntry[] pageEntryArray = new PageEntry[pages.size()];
        pages.toArray(pageEntryArray);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageEntryArray);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final void onResultLoaded(GetRiskProfileResultResponse response) {
        // If the fragment is not attached, the response is dropped and none of its fields are
        // shown.
        RiskProfileResultFragment fragment = resultFragment;
        if (fragment.isAdded()) {
            fragment.titleText.setText(response.getSPKCustomerClass());
            // The subtitle shows today's device date, not a date taken from the response.
            fragment.subtitleText.setText(AmountFormatter2.formatDate(new Date()));
            fragment.detailText.setText(response.getEvaluator());
            fragment.footerText.setText(response.getApprover());
            fragment.noteText.setText(response.getCustomerName());
            fragment.populateQuestions(response.getResultFormItemList());
        }
    }

    /**
     * pageIndex is zero based
     */
    @Override
    public final void showQuestionPage(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);

        updateSteps();

        // Example: with content 1400 px wide and questionCount 12, stepCount is 14 and stepWidth
        // is 100. Pages 0 to 3 scroll to 0, and page 6 scrolls to (6-2)*100 = 400. Page 11 scrolls
        // to 11*100 = 1100.
        int stepCount = presenter.questionCount + 2;
        // The width comes from the scroll view's first child. If that child has not been laid out
        // yet, its width is 0 and every branch scrolls to 0.
        int stepWidth = scrollView.getChildAt(0).getWidth() / stepCount;
        if (pageIndex > 3) {
            if (pageIndex > 9) {
                scrollView.smoothScrollTo(stepWidth * pageIndex, 0);
            } else {
                scrollView.smoothScrollTo((pageIndex - 2) * stepWidth, 0);
            }
            return;
        }
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public final void onContractSelected(ContractActivity.ContractType contractType, String contractSubType) {
        Intent intent = new Intent(RiskProfileSurveyActivity.this, ContractActivity.class);
        intent.putExtra("activity_cont_type", contractType);
        intent.putExtra("activity_cont_sub_type", contractSubType);
        intent.putExtra("activity_cont_title", contractType.equals(ContractActivity.ContractType.RISK_PROFILE_SURVEY_STATEMENT) ? getString(R.string.riskProfileServey) : getString(R.string.riskProfileSurveyExtr));
        // onActivityResult matches this request code and picks the next server call from the
        // current page.
        startActivityForResult(intent, 1001);
    }

    @Override
    public final void showMessage(String message) {
        // RESULT_OK is set before the success screen is launched, so the caller that started this
        // activity receives OK.
        setResult(Activity.RESULT_OK);
        SuccessPageInfo dialogContent = new SuccessPageInfo(getString(R.string.FurutureSpecificInformation), null, getString(R.string.myRiskProfileSurvey), message);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.resultNotification = true;
        builder.info = dialogContent;
        builder.gifId = R.drawable.risk_profile_k;
        SuccessPageModel model = builder.build();

        Intent intent = new SuccessPageBuilder(this)
                .setPage(model)
                .setFinishOnLaunch(true)
                .toIntent();

        SuccessActivity.launchIntentAndFinish(this, intent, true);
    }


    @Override
    public final void setButtonEnabled(boolean enabled) {
        this.disableDependentQuestions = enabled;
    }

    @Override
    public final void onBackPressed2() {
        // The pre-decrement updates presenter.currentPage and passes the new value on. Unlike
        // onBackPressed, it does not check for page 0 first.
        presenter.setCurrentPage(--presenter.currentPage);
    }

    @Override
    public final void onNextPressed() {

        // Example with questionCount 10: on pages 0 to 8 the survey moves forward one page. Page 9
        // opens the statement contract and does not move. Page 10, the result page, opens the
        // survey contract, and higher pages do nothing.
        if (presenter.currentPage < presenter.questionCount) {

            if (presenter.currentPage == presenter.questionCount - 1) {
                presenter.view.onContractSelected(ContractActivity.ContractType.RISK_PROFILE_SURVEY_STATEMENT, ApplicationTextSubTypeEnum.RiskProfileSurveyInformation.toString());

            } else {
                presenter.currentPage++;
                // completedPage follows currentPage even after going back, but updateSteps only
                // ever switches steps on. So going back from 5 to 3 and then forward leaves steps
                // up to 6 active.
                presenter.completedPage = presenter.currentPage;
                presenter.setCurrentPage(presenter.currentPage);
            }

        } else if (presenter.currentPage == presenter.questionCount) {
            presenter.view.onContractSelected(ContractActivity.ContractType.RISK_PROFILE_SURVEY, ApplicationTextSubTypeEnum.RiskProfileSurvey.toString());
        }
    }

    @Override
    public final void onAnswerSelected(int questionId, String selectedAnswer) {
        // Every item whose question number matches gets the answer as a one-element list,
        // replacing any earlier answer.
        for (QuestionAnswerItem item : presenter.questionItems) {
            if (item.getQuestionNo() == questionId) {
                item.setSelectedAnswer(Collections.singletonList(selectedAnswer));
            }
        }
        // The first two answers of question 5 clear the answers of questions 74, 75, 84 and 85
        if (questionId == 5 && presenter.selectedAnswers != null) {
            if (selectedAnswer.equals(presenter.selectedAnswers[0]) || selectedAnswer.equals(presenter.selectedAnswers[1])) {
                for (QuestionAnswerItem item : presenter.questionItems) {
                    if (item.getQuestionNo() != 74 && item.getQuestionNo() != 75 && item.getQuestionNo() != 84
                            && item.getQuestionNo() != 85) {
                        continue;
                    }
                    item.setSelectedAnswer(new ArrayList<>());
                }
                // The block is skipped entirely when selectedAnswers is null, and then the flag
                // keeps its last value.
                presenter.view.setButtonEnabled(true);
                return;
            }
            presenter.view.setButtonEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only contract screens use 1001. The follow-up depends on the page that is current when
        // the screen returns. On the last question, the answers are posted to get a result. On the
        // result page, the execute call is sent with presenter.transactionId.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (presenter.currentPage == presenter.questionCount - 1) {

                    if (INGApplication.getInstance() != null) {
                        RiskProfileSurveyFlowController flowController = presenter.flowController;
                        GetRiskProfileResultRequest request = new GetRiskProfileResultRequest(presenter.questionItems, presenter.account);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        flowController.listener.onBeforeRequest();
                        ApiService apiClient = INGApplication.getInstance().apiClient;
                        RiskProfileResultHandler successListener = new RiskProfileResultHandler(flowController);
                        RiskProfileResultErrorCallback errorListener = new RiskProfileResultErrorCallback(flowController);
                        // The answers go in the POST body through GetRiskProfileResultRequest,
                        // built from presenter.questionItems and the account.
                        apiClient.client.postJson(apiClient.baseUrl + "/user/riskprofilesurvey/result", apiClient.toJsonObject(request),
                                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
                    }

                } else if (presenter.currentPage == presenter.questionCount) {

                    if (INGApplication.getInstance() != null) {
                        RiskProfileSurveyFlowController flowController = presenter.flowController;
                        ExecuteRiskProfileSurveyRequest request = new ExecuteRiskProfileSurveyRequest(presenter.transactionId);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        flowController.listener.onBeforeRequest();
                        ApiService apiClient = INGApplication.getInstance().apiClient;
                        RiskProfileSurveyExecuteHandler successListener = new RiskProfileSurveyExecuteHandler(flowController);
                        RiskProfileSurveyExecuteErrorCallback errorListener = new RiskProfileSurveyExecuteErrorCallback(flowController);
                        apiClient.client.postJson(apiClient.baseUrl + "/user/riskprofilesurvey/execute", apiClient.toJsonObject(request),
                                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
                    }
                }
            }
        }

        // An OK result for request code 1012 is passed up as this activity's own RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            setResult(RESULT_OK);
        }

    }

    @Override
    public void onClick(View v) {
        // Only active steps react to a click. The top text is the 1-based number written by
        // updateSteps, so subtracting 1 gives the zero-based page.
        if (v instanceof StepView) {
            StepView stepView = (StepView) v;
            if (stepView.active) {
                String step = stepView.getTopText();
                int page = Integer.valueOf(step);
                presenter.setCurrentPage(page - 1);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_transfer_info, menu);
        return true;
    }

    @Override
    public void onBackPressed() {

        boolean handled = false;
        // Back steps one page back while the page is above 0. On page 0 it leaves the activity,
        // cancelled when opened from the link and through the default back handling otherwise.
        if (presenter.currentPage > 0) {
            presenter.setCurrentPage(--presenter.currentPage);
            handled = true;
        }
        if (!handled) {
            if (rpaFromLink) {
                finish();
                setResult(RESULT_CANCELED);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the survey from any page, and only the link case sets
                // RESULT_CANCELED.
                if (rpaFromLink) {
                    finish();
                    setResult(Activity.RESULT_CANCELED);
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    private void updateSteps() {
        // Example with questionCount 10: steps 0 to 10 get the texts "1" to "11". Step 9 reads
        // SignQuestionnaire, step 10 reads result with its arrow hidden, and steps 0 to 8 read
        // question. Only steps 0 to 9 get click listeners, and step i becomes active when i ≤
        // completedPage.
        int stepCount = presenter.questionCount == 0 ? 11 : presenter.questionCount;
        for (int i = 0; i < stepCount + 1; i++) {
            StepView stepItemView = getStepView(i);
            stepItemView.setTopText(String.valueOf(i + 1));
            if (i < stepCount) {
                stepItemView.setOnClickListener(this);
            }
            if (i == stepCount - 1) {
                stepItemView.setBottomText(getString(R.string.SignQuestionnaire));
            } else if (i == stepCount) {
                stepItemView.setBottomText(getString(R.string.result));
                stepItemView.setArrowVisibility(View.GONE);
            } else {
                stepItemView.setBottomText(getString(R.string.question));
            }
            if (i < presenter.completedPage + 1) {
                stepItemView.setActive(true);
            }
        }
    }
}
