/*
 * Shows one legal text or contract for the user to confirm or decline, with the kind of text
 * picked by the ContractType extra that launched it. initViews reads the launch extras and fills
 * the title and body in one of three ways: straight from the extras, from string resources, or by
 * asking ApplicationContractPresenter to load text by sub type, which arrives later through
 * showContracts. The confirm and decline handlers then switch on the same type. They either set a
 * result for the caller and finish, or open another screen, or report acceptance through the
 * presenter's loadContractText and leave the screen open. The contractType, version, subType and
 * componentTag fields are set up in initViews and read later by the click handlers and the
 * ContractView callbacks. The back key goes through the decline path.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.landingpage.LandingPageActivity;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TextModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.ApplicationContractPresenter;
import unnamed.ContractView;
import unnamed.DashboardEntry;
import unnamed.KvkkContractPresenter;
import unnamed.PreferenceStore;

/**
 * One activity serves every ContractType, with its behaviour chosen by switches on contractType;
 * as the ContractView, it receives loaded text, progress and errors from the presenter built in
 * initViews.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class ContractActivity extends BaseActivity implements ContractView {

    /**
     * Fills the screen from a presenter response: it sets the title for some types, then appends
     * every text entry to the body in list order.
     */
    @Override
    public void showContracts(CompositionResponse<ContractResponse> contractResponse) {
        // Replaces the version taken from the launch intent, so the later loadContractText calls
        // on confirm pass the version of the text actually shown.
        version = contractResponse.getResponse().getVersion();
        // Types missing from this switch keep whatever title initViews gave them, but their body
        // still gets the appended texts.
        switch (contractType) {
            case ORANGE_ACCOUNT:
            case OBIZZ_E_ORANGE_ACCOUNT:
            case EFT_TO_ACCOUNT:
            case TIMEDEPOSITACCOUNT:
            case CHAT_BOT:
                // The first entry's title wins only when it is non-null and non-empty; otherwise
                // the orange_account_title resource is used, for example for an empty list or a
                // first title of "".
                if (contractResponse.getResponse().getTextList().length > 0 &&
                        contractResponse.getResponse().getTextList()[0].getTitle() != null &&
                        !contractResponse.getResponse().getTextList()[0].getTitle().isEmpty())
                    titleView.setText(contractResponse.getResponse().getTextList()[0].getTitle());
                else {
                    titleView.setText(getString(R.string.orange_account_title));
                }

                break;
            case CUSTOMER_FRAME_CONTRACT:
                titleView.setText(getString(R.string.customer_frame_contract_title));
                break;
            // For CHAT an empty text list leaves the title from the intent extra in place, and a
            // null first title is passed to setText as it is.
            case CHAT:
                if (contractResponse.getResponse().getTextList().length > 0) {
                    titleView.setText(contractResponse.getResponse().getTextList()[0].getTitle());
                }
                break;
        }

        // The texts are appended, not set, so the body must start empty; initViews clears it for
        // that reason. For ORANGE_ACCOUNT, which shows the intent's text and also loads, the
        // loaded text follows the intent's text.
        for (TextModel text : contractResponse.getResponse().getTextList()) {
            bodyView.append(text.getText());
        }
    }

    /**
     * Finishes the screen after a retry, by contract type; only BDDK moves on to another step
     * instead of returning a result.
     */
    @Override
    public void onRetry() {

        switch (contractType) {
            case BDDK:
                // When the launch extra asked for it, BDDK moves on to the Kvkk contract;
                // otherwise it opens the dashboard. Neither branch calls finish here.
                if (forwardToKvkk) {
                    new KvkkContractPresenter().attach(this);
                } else {
                    new DashboardEntry().openDashboard(this);
                }
                break;
            // These types return RESULT_OK with an Intent whose action is "OK", the same form
            // TIMEDEPOSITACCOUNT uses on confirm, so the caller can read the action string.
            case EFT_TO_ACCOUNT:
            case CHAT_BOT:
            case RISK_PROFILE_SURVEY:
            case RISK_PROFILE_SURVEY_STATEMENT:
            case INVESTMENT_ACCOUNT:
                setResult(RESULT_OK, new Intent().setAction("OK"));
                finish();
                break;
            // All other types return a bare RESULT_OK with no data Intent.
            default:
                setResult(RESULT_OK);
                finish();
                break;

        }
    }

    /**
     * Loading and dismissing the progress dialog are handed to the BaseActivity helpers, using the
     * shared loading text.
     */
    @Override
    public void showWaitingDialog() {

        showProgressDialog(getString(R.string.loading_desc), false, null);
    }

    @Override
    public void dismissWaitingDialog() {

        dismissProgressDialog();
    }

    /**
     * Presenter errors are shown through BaseActivity's error display.
     */
    @Override
    public void onError(INGError errorCode) {

        showErrorMessage(errorCode, true);
    }


    /**
     * Picked by the caller through the activity_cont_type serializable extra. A type that a switch
     * does not name falls to that switch's default branch, so a new constant needs checking in
     * initViews, both click handlers, showContracts and onRetry.
     */
    public enum ContractType {

        UNDEFINED,
        TERMSOFUSE,
        BDDK,
        CHECKINGACCOUNT,
        TIMEDEPOSITACCOUNT,
        EFT_TO_ACCOUNT,
        OA_DECLARATION,
        CUSTOMER_FRAME_CONTRACT,
        ORANGE_ACCOUNT,
        ACCOUNT_ACTIVATE,
        INSURANCE_SAFE_PASSWORD,
        INSURANCE_HOME_OWNER,
        INFORMATION_FORM_INSURANCE_SAFE_PASSWORD,
        INFORMATION_FORM_INSURANCE_HOME_OWNER,
        RISK_PROFILE_SURVEY_STATEMENT,
        RISK_PROFILE_SURVEY,
        INVESTMENT_TRANSACTION_STATEMENT,
        CHAT,
        SUPPORT_ACCOUNT_INFO,
        SUPPORT_ACCOUNT_INSTRUCTIONS,
        INVESTMENT_ACCOUNT,
        HCE_Agreement,
        FUND_BUNDLED_CONTRACT,
        OBIZZ_E_ORANGE_ACCOUNT,
        Orange_Extra_Campaign,
        CHAT_BOT
    }

    /**
     * Never null after initViews, which maps a missing extra to UNDEFINED; every switch in this
     * class depends on that.
     */
    private ContractType contractType;
    private TextView titleView;
    private TextView bodyView;
    private Button declineButton;
    private ApplicationContractPresenter presenter;
    /**
     * When true, decline and back just finish with no result set, skipping all type handling.
     */
    private boolean fromFavourite;
    /**
     * Read in initViews and used only by onRetry for BDDK.
     */
    private boolean forwardToKvkk;
    /**
     * -1 until the intent extra or a loaded response gives a version; it is passed to
     * loadContractText as it stands, -1 included.
     */
    private int version = -1;
    /**
     * Only set when the launch extras contain application_text_sub_type_enum; CHAT_BOT and the
     * default click branches rely on it.
     */
    private ApplicationTextSubTypeEnum subType;
    /**
     * When present, it is put back into the result so the caller can tell which component the
     * answer belongs to.
     */
    private String componentTag;
    private View bottomView;

    /**
     * The layout must contain contract_head, contract_body, confirm_button, decline_button and
     * bottom_layout, which initViews looks up by id.
     */
    @Override
    public int getContentView() {

        return R.layout.activity_cont;
    }

    @Override
    public void initViews() {
        // The contract title is shown in contract_head, so the action bar is hidden when there is
        // one.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        // Bundle.getBoolean gives false when the key is absent.
        forwardToKvkk = getIntent().getExtras().getBoolean("activity_cont_forward_kvkk");

        titleView = (TextView) findViewById(R.id.contract_head);
        bodyView = (TextView) findViewById(R.id.contract_body);
        // Cleared first so types that load their text start blank and showContracts appends to an
        // empty body.
        titleView.setText("");
        bodyView.setText("");
        Button confirmButton = (Button) findViewById(R.id.confirm_button);
        declineButton = (Button) findViewById(R.id.decline_button);
        bottomView = findViewById(R.id.bottom_layout);

        // The extra holds a ContractType value; a missing extra gives null, handled below.
        contractType = (ContractType) getIntent().getSerializableExtra("activity_cont_type");
        presenter = new ApplicationContractPresenter(this);
        fromFavourite = getIntent().getBooleanExtra("fromFavourite", false);
        // The title and text passed in the intent are not tied to this version; only
        // loadContractText calls read it.
        version = getIntent().getIntExtra("activity_cont_version", -1);
        componentTag = getIntent().getStringExtra("activity_cont_component_tag");

        // valueOf needs the exact constant name and throws for any other string, so callers must
        // pass the name as the enum spells it.
        if (getIntent().getExtras().containsKey("application_text_sub_type_enum")) {
            subType = ApplicationTextSubTypeEnum.valueOf(getIntent().getExtras().getString("application_text_sub_type_enum"));
        }

        if (contractType == null)
            contractType = ContractType.UNDEFINED;

        // Each case sets the title and the button labels and fills the body in one of three ways:
        // from the activity_cont_text extra, from resources, or by loadContract, whose result
        // later comes to showContracts.
        switch (contractType) {
            case BDDK:
                titleView.setText(getIntent().getStringExtra(
                        "activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;
            case CHECKINGACCOUNT:
                titleView.setText(getIntent().getStringExtra(
                        "activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;
            case TERMSOFUSE:
                titleView.setText(getString(R.string.agreement_1_text));
                bodyView.setText(getString(R.string.temp_body_contract));

                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;

            case OA_DECLARATION:
                titleView.setText(R.string.orange_account_title);

                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));

                // loadContract takes the sub type's name as a String, which lets
                // TIMEDEPOSITACCOUNT and the risk survey types pass a name taken straight from the
                // intent.
                presenter.loadContract(ApplicationTextSubTypeEnum.OrangeAssistantDeclarationForm.toString());
                break;

            case HCE_Agreement:
                titleView.setText(getString(R.string.hce_credit_card_title));

                confirmButton.setText(getString(R.string.cont_confirm));
                declineButton.setText(getString(R.string.cont_decline));

                presenter.loadContract(ApplicationTextSubTypeEnum.HceAgreement.toString());
                break;

            case FUND_BUNDLED_CONTRACT:
                titleView.setText(getString(R.string.fund_bundled_contract_title));
                // The resource text is parsed as HTML, and LinkMovementMethod makes its links
                // respond to taps.
                bodyView.setText(Html.fromHtml(getString(R.string.fund_bundled_contract_text)));
                bodyView.setMovementMethod(LinkMovementMethod.getInstance());
                confirmButton.setText(getString(R.string.cont_confirm));
                declineButton.setText(getString(R.string.cont_decline));

                break;


            case CUSTOMER_FRAME_CONTRACT:
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                // Both extras must be present to show the passed text; if either is missing, the
                // framework agreement is loaded instead.
                if (getIntent().getExtras().containsKey("activity_cont_title") && getIntent().getExtras().containsKey("activity_cont_text")) {
                    titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                    bodyView.setText(getIntent().getStringExtra(
                            "activity_cont_text"));
                } else {
                    presenter.loadContract(ApplicationTextSubTypeEnum.FrameWorkAgreement.toString());
                }
                break;
            case ORANGE_ACCOUNT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                // The intent's text is shown at once and the loaded text is appended after it when
                // it arrives.
                presenter.loadContract(ApplicationTextSubTypeEnum.OpenOrangeAccount.toString());
                break;
            case ACCOUNT_ACTIVATE:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;
            case INSURANCE_SAFE_PASSWORD:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));

                presenter.loadContract(ApplicationTextSubTypeEnum.InsuranceSafePassword.toString());
                break;
            case INSURANCE_HOME_OWNER:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));

                presenter.loadContract(ApplicationTextSubTypeEnum.InsuranceHomeOwner.toString());
                break;
            case INFORMATION_FORM_INSURANCE_SAFE_PASSWORD:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));

                presenter.loadContract(ApplicationTextSubTypeEnum.InformationFormInsuranceSafePassword.toString());
                break;
            case INFORMATION_FORM_INSURANCE_HOME_OWNER:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));

                presenter.loadContract(ApplicationTextSubTypeEnum.InformationFormInsuranceHomeOwner.toString());
                break;

            case EFT_TO_ACCOUNT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                presenter.loadContract(ApplicationTextSubTypeEnum.IBANDeclarationForm.toString());
                break;

            case TIMEDEPOSITACCOUNT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                // Without the activity_cont_sub_type extra nothing is loaded, and the body stays
                // empty.
                if (getIntent().getStringExtra("activity_cont_sub_type") != null)
                    presenter.loadContract(getIntent().getStringExtra("activity_cont_sub_type"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;


            case SUPPORT_ACCOUNT_INFO:
                titleView.setText(R.string.orange_account_title);
                confirmButton.setText(getString(R.string.cont_confirm));
                declineButton.setText(getString(R.string.cont_decline));

                presenter.loadContract(ApplicationTextSubTypeEnum.SupportAccountPreAgreementInformationForm.toString());
                break;

            case SUPPORT_ACCOUNT_INSTRUCTIONS:
                titleView.setText(R.string.orange_account_title);
                confirmButton.setText(getString(R.string.cont_confirm));
                declineButton.setText(getString(R.string.cont_decline));

                presenter.loadContract(ApplicationTextSubTypeEnum.SupportAccountPaymentOrdinance.toString());
                break;

            // These two types load only from the intent's sub type and take their title from the
            // intent.
            case RISK_PROFILE_SURVEY:
            case RISK_PROFILE_SURVEY_STATEMENT:
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                if (getIntent().getStringExtra("activity_cont_sub_type") != null)
                    presenter.loadContract(getIntent().getStringExtra("activity_cont_sub_type"));

                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                break;

            case OBIZZ_E_ORANGE_ACCOUNT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;

            case CHAT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                presenter.loadContract(ApplicationTextSubTypeEnum.Chat.toString());
                break;

            case CHAT_BOT:
                titleView.setText(getIntent().getStringExtra("activity_cont_title"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                // Depends on the application_text_sub_type_enum extra having set subType.
                presenter.loadContract(subType.toString());
                break;

            // Without both extras the screen stays blank, and the buttons keep the labels from the
            // layout.
            case UNDEFINED:
                if (getIntent().getExtras().containsKey("activity_cont_title") && getIntent().getExtras().containsKey("activity_cont_text")) {
                    titleView.setText(getIntent().getStringExtra(
                            "activity_cont_title"));
                    bodyView.setText(getIntent().getStringExtra(
                            "activity_cont_text"));
                }
                break;

            // Reached by INVESTMENT_ACCOUNT, INVESTMENT_TRANSACTION_STATEMENT and
            // Orange_Extra_Campaign, which take both title and text from the intent.
            default:
                titleView.setText(getIntent().getStringExtra(
                        "activity_cont_title"));
                bodyView.setText(getIntent().getStringExtra(
                        "activity_cont_text"));
                declineButton.setText(getString(R.string.cont_decline));
                confirmButton.setText(getString(R.string.cont_confirm));
                break;
        }

        // Confirm either sets a result and falls to the finish() at the end, or returns early. An
        // early return happens either after finishing itself or after handing acceptance to
        // loadContractText, and in that case the screen stays open.
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (contractType) {
                    case TERMSOFUSE:
                        // Acceptance is stored before the landing page starts, so that screen sees
                        // the terms as accepted.
                        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
                        preferenceStore.setTermsAccepted();

                        startActivity(new Intent(ContractActivity.this, LandingPageActivity.class));
                        break;
                    // The result Intent names OrangeAccountActivity and carries result "OK";
                    // decline sends the same shape with "NOK".
                    case ORANGE_ACCOUNT:
                        Intent orangeAccountIntent = new Intent(ContractActivity.this, OrangeAccountActivity.class);
                        orangeAccountIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, orangeAccountIntent);
                        break;
                    case OBIZZ_E_ORANGE_ACCOUNT:
                        if (componentTag != null) {
                            // putExtra returns the launch intent itself, so the result carries
                            // every original extra plus the tag.
                            setResult(RESULT_OK, getIntent().putExtra("activity_cont_component_tag", componentTag));
                        } else {
                            setResult(RESULT_OK);
                        }
                        finish();
                        return;
                    // Cases that return here never reach the finish() below; they leave the screen
                    // open while the presenter records acceptance.
                    case INVESTMENT_ACCOUNT:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.ConsentMov, version);
                        return;
                    case ACCOUNT_ACTIVATE:
                        Intent acticationIntent = new Intent();
                        acticationIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, acticationIntent);
                        break;
                    case INSURANCE_SAFE_PASSWORD:
                        Intent insuranceSafePasswordIntent = new Intent();
                        insuranceSafePasswordIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, insuranceSafePasswordIntent);
                        break;
                    case INFORMATION_FORM_INSURANCE_SAFE_PASSWORD:
                        Intent insuranceSafePasswordInfoIntent = new Intent();
                        insuranceSafePasswordInfoIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, insuranceSafePasswordInfoIntent);
                        break;
                    case INSURANCE_HOME_OWNER:
                        Intent homeOwnerIntent = new Intent();
                        homeOwnerIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, homeOwnerIntent);
                        break;
                    case INFORMATION_FORM_INSURANCE_HOME_OWNER:
                        Intent homeOwnerInfoIntent = new Intent();
                        homeOwnerInfoIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, homeOwnerInfoIntent);
                        break;
                    case BDDK:
                        // Reads the version straight from the intent extra, default -1, not from
                        // the field that showContracts may have replaced.
                        presenter.loadContractText(ApplicationTextSubTypeEnum.BDDK, getIntent().getIntExtra("activity_cont_version", -1));
                        return;
                    case TIMEDEPOSITACCOUNT:
                        setResult(RESULT_OK, new Intent().setAction("OK"));
                        break;
                    case CHECKINGACCOUNT:
                        Intent openDemandAccountIntent = new Intent(ContractActivity.this, OpenDemandAccountActivity.class);
                        openDemandAccountIntent.putExtra("result", "OK");
                        setResult(RESULT_OK, openDemandAccountIntent);
                        break;
                    case EFT_TO_ACCOUNT:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.IBANDeclarationForm, version);
                        return;
                    case OA_DECLARATION:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.OrangeAssistantDeclarationForm, version);
                        return;
                    case HCE_Agreement:
                        // HCE uses its own result codes, 2001 here and 2002 on decline, so the
                        // caller tells the two answers apart by code alone.
                        setResult(2001);
                        break;
                    case RISK_PROFILE_SURVEY:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.RiskProfileSurvey, version);
                        return;
                    case RISK_PROFILE_SURVEY_STATEMENT:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.RiskProfileSurveyInformation, version);
                        return;
                    case CUSTOMER_FRAME_CONTRACT:
                        setResult(RESULT_OK);
                        break;
                    case FUND_BUNDLED_CONTRACT:
                        setResult(RESULT_OK);
                        break;
                    case CHAT:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.Chat, version);
                        return;
                    case CHAT_BOT:
                        presenter.loadContractText(subType, version);
                        return;
                    case INVESTMENT_TRANSACTION_STATEMENT:
                        presenter.loadContractText(ApplicationTextSubTypeEnum.RPSDeclarationForm, version);
                        return;
                    // Reached by UNDEFINED, SUPPORT_ACCOUNT_INFO, SUPPORT_ACCOUNT_INSTRUCTIONS and
                    // Orange_Extra_Campaign; the acceptance request is started and the screen
                    // finishes straight away without waiting for it.
                    default:
                        if (subType != null) {
                            presenter.loadContractText(subType, version);
                        }
                        if (componentTag != null) {
                            setResult(RESULT_OK, getIntent().putExtra("activity_cont_component_tag", componentTag));
                        } else {
                            setResult(RESULT_OK);
                        }
                        break;
                }
                // Runs for every case that breaks out of the switch.
                finish();
            }
        });

        // Sets the declined result by type; the finish() at the end runs in every case,
        // fromFavourite included.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Screens opened from favourites close without setting any result.
                if (!fromFavourite) {
                    switch (contractType) {
                        case BDDK:
                            // CLEAR_TASK with NEW_TASK clears the current task before the
                            // activation start screen opens, so declining BDDK restarts activation
                            // from the beginning.
                            Intent intent = new Intent(ContractActivity.this, StartActivationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case ORANGE_ACCOUNT:
                            Intent orangeAccountIntent = new Intent(ContractActivity.this, OrangeAccountActivity.class);
                            orangeAccountIntent.putExtra("result", "NOK");
                            setResult(RESULT_OK, orangeAccountIntent);
                            break;
                        // the following cases fall through to RISK_PROFILE_SURVEY_STATEMENT
                        case ACCOUNT_ACTIVATE:
                            setResult(RESULT_CANCELED);
                            finish();
                        case INSURANCE_SAFE_PASSWORD:
                            setResult(RESULT_CANCELED);
                            finish();
                        case INFORMATION_FORM_INSURANCE_SAFE_PASSWORD:
                            setResult(RESULT_CANCELED);
                            finish();
                        case INSURANCE_HOME_OWNER:
                            setResult(RESULT_CANCELED);
                            finish();
                        case INFORMATION_FORM_INSURANCE_HOME_OWNER:
                            setResult(RESULT_CANCELED);
                            finish();
                        // Any type entering the chain above ends here with RESULT_CANCELED and no
                        // data, since each step sets the same code again.
                        case RISK_PROFILE_SURVEY_STATEMENT:
                            setResult(RESULT_CANCELED);
                            break;
                        case CHECKINGACCOUNT:
                            Intent openDemandAccountIntent = new Intent(ContractActivity.this, OpenDemandAccountActivity.class);
                            openDemandAccountIntent.putExtra("result", "NOK");
                            setResult(RESULT_OK, openDemandAccountIntent);
                            break;
                        case HCE_Agreement:
                            setResult(2002);
                            break;
                        case RISK_PROFILE_SURVEY:
                            setResult(RESULT_CANCELED);
                            break;
                        case INVESTMENT_ACCOUNT:
                            setResult(RESULT_CANCELED);
                            break;
                        case CUSTOMER_FRAME_CONTRACT:
                            setResult(RESULT_CANCELED);
                            break;
                        case FUND_BUNDLED_CONTRACT:
                            setResult(RESULT_CANCELED);
                            break;
                        // falls through to the NOK result below
                        case OBIZZ_E_ORANGE_ACCOUNT:
                            // After this the code runs into the next case, whose setResult
                            // replaces this one, so the caller gets RESULT_OK with action "NOK"
                            // and no component tag.
                            if (componentTag != null) {
                                setResult(RESULT_CANCELED, getIntent().putExtra("activity_cont_component_tag", componentTag));
                            } else {
                                setResult(RESULT_CANCELED);
                            }
                            finish();
                        // These return RESULT_OK, not RESULT_CANCELED, and signal the decline
                        // through the Intent action "NOK".
                        case TIMEDEPOSITACCOUNT:
                        case EFT_TO_ACCOUNT:
                            setResult(RESULT_OK, new Intent().setAction("NOK"));
                            break;
                        case CHAT_BOT:
                            setResult(RESULT_CANCELED);
                            break;
                        case INVESTMENT_TRANSACTION_STATEMENT:
                            setResult(RESULT_CANCELED);
                            break;
                        // Reached by UNDEFINED, TERMSOFUSE, OA_DECLARATION, the two
                        // SUPPORT_ACCOUNT types, CHAT and Orange_Extra_Campaign; the result is
                        // RESULT_CANCELED, with the launch intent and tag attached when a tag
                        // exists.
                        default:
                            if (subType != null) {
                                presenter.loadContractText(subType, version);
                            }
                            if (componentTag != null) {
                                setResult(RESULT_CANCELED, getIntent().putExtra("activity_cont_component_tag", componentTag));
                            } else {
                                setResult(RESULT_CANCELED);
                            }
                            break;

                    }
                }

                // Finishes even after BDDK has started the activation screen.
                finish();
            }
        });

    }

    /**
     * Back acts as decline, so the caller gets the same result as a tap on the decline button.
     */
    @Override
    public void onBackPressed() {

        // This matches the decline handler's favourites branch: the screen closes with no result
        // set.
        if (fromFavourite) {
            finish();
        } else {
            declineButton.performClick();
        }
    }
}
