/*
 * Collects e-mail addresses for one of several kinds of document and sends that document to each
 * address, then shows a success screen. onCreate reads the launching Intent into fields, and which
 * fields end up set decides what gets sent. When the forward button is pressed, onForwardClicked
 * takes the addresses chosen in EmailSelectionFragment and passes them to sendEmails. sendEmails
 * checks the fields in a fixed priority order and sends only the first kind that matches, through
 * the presenter for that kind. setRefreshing switches the section buttons between two states while
 * a request is loading.
 */
package com.dorvevel.ingmobil.activity.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.BESModel;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardReviewFragmentType;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.SendAccountTransactionsEmailRequest;
import com.dorvevel.networking.model.request.appeal_spending.SendChargeBackFormRequest;

import java.util.ArrayList;

import unnamed.EmptyView;
import unnamed.EmailListener;
import unnamed.PassiveCallback;
import unnamed.AuthLevelRequired;
import unnamed.SuccessMessage;
import unnamed.GeneralSuccessPageModel;
import unnamed.InsuranceApi;
import unnamed.ActivityActionListener;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.CardTransactionsPresenter;
import unnamed.EmailPresenter;
import unnamed.CouponPresenter;
import android.support.v7.app.ActionBar;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class ReceiptActivity extends BaseActivity implements EmptyView, EmailListener, PassiveCallback, ActivityActionListener, SectionButtonsView.OnSectionButtonsListener {

    /**
     * Assigned in initViews; onCreate writes the optional header text into it.
     */
    private TextView headerView;
    private EmailSelectionFragment emailSelectionFragment;
    private SectionButtonsView sectionButtons;

    /**
     * Set only when both the receipt and transaction-type extras are present; sendEmails checks it
     * first.
     */
    private Receipt receipt;
    private String explanation;
    private String headerText;
    /**
     * Stays 0 unless the Intent carries a transaction id; passed with each receipt e-mail.
     */
    private int transactionId;
    private String loanReferenceNumber;
    private TransactionType transactionType;
    private EmailPresenter receiptEmailSender;
    private InsuranceApi progressTracker;
    private CouponPresenter policyEmailSender;
    private CardTransactionsPresenter cardEmailSender;
    private CardModel selectedCard;
    private CardReviewFragmentType selectedFragmentType;
    private SendAccountTransactionsEmailRequest transactionListRequest;
    private InsurancePolicyInfoModel customerPolicy;
    private BESModel besPolicy;

    private final String canonicalName = getClass().getCanonicalName();
    /**
     * Starts at 0 and "" so the insurance branch of sendEmails can tell when these were never
     * supplied.
     */
    private long offerNumber = 0L;
    private String policyNumber = "";
    private String insuranceType = "";
    /**
     * Besides choosing the chargeback send branch, this flag alone picks which success screen
     * sendEmails opens.
     */
    private boolean sendChargeBackForm;

    private StatementPeriod statementPeriod;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initViews() {
        // onCreate writes to headerView, so this assignment has to run first or setText would fail
        // on null.
        headerView = (TextView) findViewById(R.id.ticketContinue_header);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // policyEmailSender and receiptEmailSender get this activity as their callback target.
        progressTracker = new InsuranceApi();
        policyEmailSender = new CouponPresenter(this);
        emailSelectionFragment = (EmailSelectionFragment) findFragmentById(R.id.fragment_receiptext);
        sectionButtons = (SectionButtonsView) findViewById(R.id.section_buttons);
        sectionButtons.setOnSectionButtonsListener(this);
        // The loading and finished states in setRefreshing switch between STATE_6 and this
        // STATE_9.
        sectionButtons.setState(SectionButtonsView.ButtonState.STATE_9);
        sectionButtons.setForwardText(getString(R.string.word_send));
        sectionButtons.setPreviousText(getString(R.string.word_skip));

        receiptEmailSender = new EmailPresenter(this);

        Intent myIntent = getIntent(); // gets the previously created intent
        if (myIntent != null) {
            // Receipt, loan reference, card and transaction list form an else-if chain, so at most
            // one of them is stored. A receipt is taken only when a transaction type comes with
            // it.
            if (myIntent.getSerializableExtra("receipt_extra_receipt") != null &&
                    myIntent.getSerializableExtra("receipt_extra_transactiontype") != null) {
                this.receipt = (Receipt) myIntent.getSerializableExtra("receipt_extra_receipt");
                this.explanation = myIntent.getStringExtra("receipt_extra_explanation");
                // Defaults to empty so later code never sees null here.
                if (explanation == null) {
                    explanation = "";
                }
            } else if (myIntent.getSerializableExtra("receipt_extra_loan_reference_number") != null) {
                this.loanReferenceNumber = myIntent.getStringExtra("receipt_extra_loan_reference_number");
            } else if (myIntent.getSerializableExtra("SELECTED_CARD") != null) {
                this.selectedCard = (CardModel) getIntent().getSerializableExtra("SELECTED_CARD");
                this.selectedFragmentType = (CardReviewFragmentType) getIntent().getSerializableExtra("SELECTED_FRAGMENT_TYPE");
                // The statement period is optional; without it statementPeriod stays null and
                // sendEmails passes null to the card presenter.
                if (getIntent().hasExtra("EXTRA_SELECTED_PERIOD")) {
                    statementPeriod = (StatementPeriod) getIntent().getSerializableExtra("EXTRA_SELECTED_PERIOD");
                }
            } else if (myIntent.getSerializableExtra("EXTRA_TRANSACTION_LIST") != null) {
                this.transactionListRequest = (SendAccountTransactionsEmailRequest) getIntent()
                        .getSerializableExtra("EXTRA_TRANSACTION_LIST");
            }

            // The transaction type is read again here, outside the chain, so it is kept even when
            // the receipt branch was skipped. The insurance branch of sendEmails needs it too.
            if (myIntent.getSerializableExtra("receipt_extra_transactiontype") != null) {
                this.transactionType = (TransactionType) myIntent.getSerializableExtra("receipt_extra_transactiontype");
                emailSelectionFragment.transactionType = this.transactionType;
            }
            if (myIntent.getSerializableExtra("EXTRA_TRANSACTION_ID") != null) {
                // For an int extra, getSerializableExtra returns the boxed value, so the null
                // check only tests that the extra is present; the 0 default is never used.
                this.transactionId = myIntent.getIntExtra("EXTRA_TRANSACTION_ID", 0);
                emailSelectionFragment.transactionType = this.transactionType;
            }
            // Both policy extras are read independently of the chain above, so they can be set
            // together with a receipt or card. sendEmails then decides by its own order which one
            // is sent.
            if (myIntent.getSerializableExtra("EXTRA_CUSTOMER_POLICY") != null) {
                this.customerPolicy = (InsurancePolicyInfoModel) myIntent.getSerializableExtra("EXTRA_CUSTOMER_POLICY");
            }
            if (myIntent.getSerializableExtra("EXTRA_BES_POLICY") != null) {
                this.besPolicy = (BESModel) myIntent.getSerializableExtra("EXTRA_BES_POLICY");
            }

            this.headerText = myIntent.getStringExtra("receipt_extra_header");
            // Without a header extra, the layout's own text stays.
            if (headerText != null) {
                headerView.setText(headerText);
            }

            if (myIntent.getSerializableExtra("EXTRA_OFFER_NUMBER") != null) {
                this.offerNumber = myIntent.getLongExtra("EXTRA_OFFER_NUMBER", 0L);
            }

            if (myIntent.getSerializableExtra("EXTRA_POLICY_NUMBER") != null) {
                this.policyNumber = myIntent.getStringExtra("EXTRA_POLICY_NUMBER");
            }

            if (myIntent.getSerializableExtra("EXTRA_INSURANCE_TYPE") != null) {
                this.insuranceType = myIntent.getStringExtra("EXTRA_INSURANCE_TYPE");
            }

            if (myIntent.getSerializableExtra("EXTRA_SEND_CHARGE_BACK_FORM") != null) {
                this.sendChargeBackForm = myIntent.getBooleanExtra("EXTRA_SEND_CHARGE_BACK_FORM", false);
            }
        }
    }

    /**
     * trigger email sending operation
     *
     * @param emails addresses the email is sent to
     */
    public void sendEmails(ArrayList<String> emails) {
        // Stays "" if no branch below matches. The success page is still opened in that case.
        String successMessage = "";
        Intent resultIntent = new Intent(this, GeneralSuccessPageActivity.class);
        // Only the first matching branch runs. For example, with a receipt and a bes policy both
        // set and two addresses, sendEmail is called twice and no coupon is sent. An empty list
        // makes no send calls, but the success screen still opens.
        if (receipt != null && transactionType != null) {
            for (int i = 0; i < emails.size(); i++) {
                receiptEmailSender.sendEmail(emails.get(i), receipt, transactionType, transactionId);
            }
            successMessage = getString(R.string.emailreceipt_success);
        } else if (loanReferenceNumber != null) {
            for (int i = 0; i < emails.size(); i++) {
                receiptEmailSender.sendLoanEmail(emails.get(i), loanReferenceNumber);
            }
            successMessage = getString(R.string.confirm_emailsuccess);
        } else if (selectedFragmentType != null) {
            // The presenter is built each time from the card chosen in onCreate. This branch is
            // entered on selectedFragmentType alone.
            cardEmailSender = new CardTransactionsPresenter(this, null, selectedCard.getCard().getCardType(), selectedCard.getCard().getCardNumber());
            cardEmailSender.setSelectedStatementPeriod(statementPeriod);
            successMessage = this.getResources().getString(R.string.email_sent);
            for (int i = 0; i < emails.size(); i++) {
                cardEmailSender.sendEmails(emails.get(i), selectedFragmentType);
            }
        } else if (transactionListRequest != null) {
            for (int i = 0; i < emails.size(); i++) {
                receiptEmailSender.sendAccountTransactions(emails.get(i), transactionListRequest.getAccount(),
                        transactionListRequest.getDateRange(), transactionListRequest.getRecordCount());
            }
            successMessage = getString(R.string.receipt_transactions_email_success);
        } else if (besPolicy != null) {
            for (int i = 0; i < emails.size(); i++) {
                policyEmailSender.callCoupon(emails.get(i), besPolicy);
            }
            successMessage = getString(R.string.coupon_succsess_body);
        } else if (customerPolicy != null) {
            for (int i = 0; i < emails.size(); i++) {
                policyEmailSender.callCoupon(emails.get(i), customerPolicy);
            }
            successMessage = getString(R.string.email_policy_success);
        } else if (!"".equals(policyNumber) && offerNumber != 0L && transactionType != null) {
            for (int i = 0; i < emails.size(); i++) {
                policyEmailSender.callCoupon(emails.get(i), offerNumber, policyNumber,insuranceType);
            }
            successMessage = getString(R.string.receipt_insurance_email_success);
        } else if (sendChargeBackForm){
            for (int i = 0; i < emails.size(); i++) {
                // One request per address; the second constructor argument is left null.
                SendChargeBackFormRequest request = new SendChargeBackFormRequest(emails.get(i),null);
                   receiptEmailSender.sendChargeBakForm(request);
            }
            successMessage = getString(R.string.desputes_email_success_message);
        }

        // This decision does not depend on which branch above sent mail. If sendChargeBackForm is
        // true, the dispute success screen shows whatever message that branch set, with a
        // completed button that leads to DashboardActivity.
        if (sendChargeBackForm) {
            ActivityLaunchAction action = new ActivityLaunchAction(getString(R.string.word_completed), DashboardActivity.class);
            SuccessPageInfo successMessage2 = new SuccessPageInfo(successMessage,"",getString(R.string.disputes_email_success_second_part),"");
            SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
            // The second part of the dispute text goes into the info block, and a separate dispute
            // title is set.
            builder.gifId(R.raw.gif_ing_console).title(getString(R.string.disputes_email_success)).info(successMessage2);
            SuccessActivity.launchWithButtons(this, builder.build(), null, action, null, null, false, null, true);

        } else {
            GeneralSuccessPageModel record = buildSuccessPageModel(successMessage);
            // Only this route calls finish(), so the dispute route leaves this activity on the
            // back stack.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            resultIntent.putExtra("successPageModel", record);
            resultIntent.putExtra("returnToPreviousPage", true);
            resultIntent.putExtra("REFRESH_ACCOUNT_LIST", false);
            resultIntent.putExtra("EXTRA_TIMEOUT", 10000);
            startActivity(resultIntent);
            finish();
        }
    }

    /**
     * Only the message varies; every other field of SuccessMessage is null, and the same animation
     * resource is used each time.
     */
    public GeneralSuccessPageModel buildSuccessPageModel(String message) {
        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);
        return new GeneralSuccessPageModel(null, R.raw.gif_ing_console, successMessage, null, null, true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_receipt;
    }

    /**
     * Left empty; the addresses are read from the fragment only when forward is pressed.
     */
    @Override
    public final void onEmailsLoaded(ArrayList<Email> emails, String lastUsedEmail) {
    }

    @Override
    public final void onEmailEntered(String email) {
    }

    @Override
    public final void onForwardClicked() {
        // The selection is read when the button is pressed, so whatever the user picked up to then
        // is what sendEmails receives.
        ArrayList<String> emails = emailSelectionFragment.emailInput.getSelectedEmailList();
        sendEmails(emails);
    }

    @Override
    public final void onPreviousClicked() {
        // Skip closes the screen without sending anything.
        finish();
    }

    @Override
    public final void setRefreshing(boolean loading) {
        // STATE_6 is shown while a request runs, and STATE_9, the state set in onCreate, comes
        // back when it ends.
        if (loading) {
            sectionButtons.setState(SectionButtonsView.ButtonState.STATE_6);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.STATE_9);
        }
    }
}
