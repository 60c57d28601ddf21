/*
 * Runs a multi-step application flow inside one activity, with the server deciding which step
 * comes next. initViews starts a session, and its response leads to account creation and then a
 * flow request; onFlowInteractorResponse maps the returned FlowActivityPosition to a fragment,
 * fires that fragment's data interactors by reflection and shows the fragment once responseCount
 * reaches expectedResponseCount. The fragment reports user actions back through onContinue,
 * onSearch, onCalculateLoanDetail and onUpdateLoanAmount, and most resulting responses trigger
 * another flow request. Errors reach onResponseError, which maps error codes to dialogs, retries,
 * a flow reload or field validation. The shared state includes currentPosition, currentFragment,
 * responses and the two counters.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.support.v4.app.FragmentTransaction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.hybrid.fragments.BaseHybridFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridCardRequestFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridConclusionPageFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridContractConfirmationPageFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridCustomerContactDetailsFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridCustomerInformationDetailsFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridLoanDetailFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridProductSelectionFragment;
import com.dorvevel.ingmobil.presenter.hybrid.HybridCreateAccountInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridCreditCardInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetApplicationFlowInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetBackFlowInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetBranchesInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerContactInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerInfoInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetLoanPaymentPlanInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetTownsInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridPostDocumentUpdateInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridPostProductApproveUpdateInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridSetCustomerContactInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridSetCustomerInfoInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridSetProductListInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridStartSessionInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridUpdateLoanAmountInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridUpdateLoanInteractor;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.hybrid.Address;
import com.dorvevel.networking.model.common.hybrid.ArrivalTime;
import com.dorvevel.networking.model.common.hybrid.Branch;
import com.dorvevel.networking.model.common.hybrid.CourierAddress;
import com.dorvevel.networking.model.common.hybrid.CustomerContact;
import com.dorvevel.networking.model.common.hybrid.CustomerInformation;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.MaritalStatus;
import com.dorvevel.networking.model.common.hybrid.Product;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.hybrid.HybridSetCreditCardInfoRequest;
import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse;
import com.dorvevel.networking.model.response.hybrid.HibritCreateAccountResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetLoanPaymentPlanResponse;
import com.dorvevel.networking.model.response.hybrid.HibritPostProductApproveUpdateResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HybridSetCreditCardInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.BaseFragment;
import unnamed.GeneralSuccessPageModel;
import unnamed.EGovernmentInstructionsAction;
import unnamed.HybridInteractorCallback;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;

/**
 * Each interactor created here, including those invoked by reflection, receives this activity as
 * its callback, so network results and hosted fragment actions all arrive in this one instance.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Full)
public class HybridActivity extends BaseHybridActivity implements HybridInteractorCallback, OnHybridActionListener {

    public static final String TAG = HybridActivity.class.getName();
    /**
     * Bundle key under which the accumulated responses list is handed to the shown fragment and to
     * refreshListener.
     */
    public static String RESPONSE_ARRAY = "RESPONSE_ARRAY";
    /**
     * Error codes compared against INGError.getErrorCode() in onResponseError to choose how each
     * failure is handled.
     */
    public static final String SESSION_NOT_VALID = "11019";
    public static final String FRAUD_ERROR_1 = "214537";
    public static final String HAS_COMPLETED_APPLICATION = "214359";
    public static final String FLOW_RECALL_ERROR = "214360";
    public static final String APPROVAL_BRANCH = "214346";
    public static final String APPROVAL_REJECTED = "214345";
    public static final String GENERIC_ERROR = "34999";
    public static final String REQUEST_ADDRESS_POSTCODE_ERROR = "34316";
    public static final String REQUEST_ADDRESS_STREET_ERROR = "34315";
    public static final String REQUEST_ADDRESS_DISTRICT_ERROR = "34317";
    /**
     * Intent extra keys read in onCreate and initViews; the newIntent factories below set the
     * first four.
     */
    public static final String EXTRA_FROM_DASHBOARD = "extra_from_dashboard";
    public static final String EXTRA_FROM_PEGASUS_PREMIUM = "extra_from_pegasus_premium";
    public static final String EXTRA_FROM_PEGASUS_CLASSIC = "extra_from_pegasus_classic";
    public static final String EXTRA_FROM_BONUS = "extra_from_bonus";
    public static final String EXTRA_HYBRID_ID = "extra_hybrid_id";
    /**
     * Default firm name sent with createAccount and restored by each card product flag in
     * initViews.
     */
    public static final String INGBANK = "INGBANK";

    /**
     * Responses gathered for the current step; it is cleared before a new fragment's data
     * interactors run and is handed over as RESPONSE_ARRAY.
     */
    private ArrayList<HibritResponse> responses;
    /**
     * firmName and keyWord are sent with createAccount, and keyWord also goes to the customer
     * info, contact, card and approval interactors; initViews may replace both.
     */
    private String firmName = INGBANK;
    private String keyWord = "MOBILKREDI";
    /**
     * responseCount is incremented for every response that reaches the tail of
     * onInteractorResponse, and the fragment is shown when it equals expectedResponseCount.
     */
    private int responseCount = 0;
    private int expectedResponseCount = 0;

    /**
     * Step last reported by the server; onContinue, onSearch and the back-flow request all branch
     * on it.
     */
    FlowActivityPosition currentPosition;
    /**
     * Fragment chosen for currentPosition, held until its needed responses have arrived.
     */
    BaseHybridFragment currentFragment;
    /**
     * Set together with savedBundle on the customer information step, so the retry path in
     * onResponseError can resubmit that step.
     */
    private FlowActivityPosition lastFlowPosition;
    /**
     * Receives results of towns, branches and loan amount requests; it is dereferenced without a
     * check, so it must be set before those responses arrive.
     */
    private OnRefreshListener refreshListener;
    /**
     * hostedFragment and validator are both set in showFragment; validator receives server-side
     * address errors.
     */
    private BaseFragment hostedFragment;
    private ClientValidator validator;
    /**
     * Once any error has been received, back press skips the cancellation confirmation.
     */
    private boolean errorOccurred;
    private boolean fromDashboard;
    private boolean fromPegasusPremium;
    private boolean fromPegasusClassic;
    private boolean fromBonus;
    /**
     * Taken from the create account response and forwarded to the customer info, contact and card
     * interactors.
     */
    private List<ProductDetail> productDetails;
    /**
     * When true, trackAdobeState appends "_sube" to every tracked state name.
     */
    protected boolean mIsApplyStartedFromBranch;

    /**
     * Copied from each flow response; decides whether the action bar shows the up arrow.
     */
    private boolean backFlag = false;

    public static final String ASYNC_PROCESS_TRY_AGAIN_ERROR = "214308";
    public static final String ASYNC_PROCESS_TRY_AGAIN_CUSTOMER_INFO_ERROR = "214300";
    public static final String MOBIL_KART_PEGASUS_PREMIUM = "MOBIL_KART_PGS_PRM";
    public static final String MOBIL_KART_PEGASUS_CLASSIC = "MOBIL_KART_PGS_CLS";
    public static final String MOBIL_KART_BONUS = "MOBIL_KART_BONUS";
    /**
     * Read by the retry dialogs' dismiss listeners; the button handler sets it before Android
     * dismisses the dialog, so choosing retry keeps the activity open.
     */
    boolean retryAccepted;

    /**
     * Last bundle submitted on the customer information step, replayed by onContinue when that
     * step's retry is accepted.
     */
    private Bundle savedBundle;

    /**
     * Product label passed as data to every tracking event and as the "PRODUCT" extra of the
     * payment plan screen.
     */
    private String adobeProduct;

    /**
     * Application kinds; the value is passed to the conclusion fragment and decides the success
     * page actions and the tracking state in onInteractorResponse.
     */
    public static final int APPLICATION_LOAN = 0;
    public static final int APPLICATION_BONUS = 1;
    public static final int APPLICATION_PEGASUS_CLASSIC = 2;
    public static final int APPLICATION_PEGASUS_PREMIUM = 3;

    private int applicationType = APPLICATION_LOAN;

    /**
     * Sent with createAccount; stays 0 when the extra is absent.
     */
    private int hybridId = 0;

    /**
     * Set from the "IS_FLOW_TAKSITMAKSIT" extra; it switches firm and keyword to "KVK", is
     * forwarded to the screens started from here and adds a tracking parameter.
     */
    private boolean isTaksitMaksit = false;

    /**
     * Plain entry that marks the start as coming from the dashboard, so the "giris" event reports
     * "dashboard_menu".
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HybridActivity.class)
                .putExtra(EXTRA_FROM_DASHBOARD, true);
    }

    /**
     * Each product factory also sets the dashboard flag, so these entries are tracked as dashboard
     * starts too.
     */
    public static Intent newIntentPegasusClassic(Context context) {
        return new Intent(context, HybridActivity.class)
                .putExtra(EXTRA_FROM_PEGASUS_CLASSIC, true)
                .putExtra(EXTRA_FROM_DASHBOARD, true);
    }

    public static Intent newIntentPegasusPremium(Context context) {
        return new Intent(context, HybridActivity.class)
                .putExtra(EXTRA_FROM_PEGASUS_PREMIUM, true)
                .putExtra(EXTRA_FROM_DASHBOARD, true);
    }

    public static Intent newIntentBonus(Context context) {
        return new Intent(context, HybridActivity.class)
                .putExtra(EXTRA_FROM_BONUS, true)
                .putExtra(EXTRA_FROM_DASHBOARD, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The product flags are read before super.onCreate, so they are already set for any
        // overridden method, such as initViews or getFeatureRestrictionKey, that the base class
        // calls during its own onCreate.
        fromPegasusPremium = getIntent().getBooleanExtra(EXTRA_FROM_PEGASUS_PREMIUM, false);
        fromPegasusClassic = getIntent().getBooleanExtra(EXTRA_FROM_PEGASUS_CLASSIC, false);
        fromBonus = getIntent().getBooleanExtra(EXTRA_FROM_BONUS, false);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        // isTaksitMaksit only changes when the extra is present and true; otherwise it keeps its
        // default false.
        if (getIntent()!=null && getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT",false)){
            isTaksitMaksit=getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT",false);
        }
        if (isTaksitMaksit){
            keyWord="KVK";
            firmName="KVK";
        }
        // Counters and list are reset so that responses from an earlier run are not counted toward
        // the first step.
        expectedResponseCount = 0;
        responseCount = 0;
        responses = new ArrayList<>();
        // The session, and with it the whole request chain, only starts when the inherited
        // isRestrictedFeature is false.
        if (!isRestrictedFeature) {

            startSession2();
        }
        fromDashboard = getIntent().getBooleanExtra(EXTRA_FROM_DASHBOARD, false);
        hybridId = getIntent().getIntExtra(EXTRA_HYBRID_ID, 0);

        adobeProduct = "hybrid";

        // Default title; the product flags below may replace it.
        setTitle(R.string.menu_o_k);

        // The product checks run in order, so the last true flag wins; for example, with both
        // taksit and bonus set, keyWord ends as MOBIL_KART_BONUS and firmName as INGBANK, not
        // "KVK".
        if (fromPegasusPremium) {
            firmName = INGBANK;
            keyWord = MOBIL_KART_PEGASUS_PREMIUM;
            setTitle(R.string.menu_o5);
            adobeProduct = "pegasus_premium";
            applicationType = APPLICATION_PEGASUS_PREMIUM;
        }

        if (fromPegasusClassic) {
            firmName = INGBANK;
            keyWord = MOBIL_KART_PEGASUS_CLASSIC;
            setTitle(R.string.menu_o6);
            adobeProduct = "pegasus_classic";
            applicationType = APPLICATION_PEGASUS_CLASSIC;
        }

        if (fromBonus) {
            firmName = INGBANK;
            keyWord = MOBIL_KART_BONUS;
            setTitle(R.string.bonus_card_title);
            adobeProduct = "bonus";
            applicationType = APPLICATION_BONUS;
        }

    }

    /**
     * Starts the request chain; its response is handled by the first branch of
     * onInteractorResponse. The ASYNC_PROCESS_TRY_AGAIN_ERROR retry also calls it to restart from
     * the session.
     */
    private void startSession2() {
        HybridStartSessionInteractor interactor = new HybridStartSessionInteractor();
        interactor.startSession(this);
        showWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // Set before anything else, so even a non-Volley error makes back press skip the
        // confirmation dialog.
        errorOccurred = true;
        dismissWaitingDialog();
        // Only VolleyError values are parsed and shown; other error objects just close the waiting
        // dialog.
        if (error instanceof VolleyError) {
            final INGError ingError = parseError((VolleyError) error);
            if (ingError != null && !isFinishing()) {
                // Checks run in this order, so a specific code is matched before the SESSION and
                // NETWORK type checks, and those come before FLOW_RECALL_ERROR and the address
                // codes. An error with a null code falls through to the last else.
                if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(HAS_COMPLETED_APPLICATION)) {
                    // For this code and the next two, confirming the dialog closes the activity.
                    createAlertDialog(getString(R.string.warning), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, true).show();
                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(FRAUD_ERROR_1)) {
                    createAlertDialog(getString(R.string.warning), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, true).show();
                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(GENERIC_ERROR)) {
                    createAlertDialog(getString(R.string.error), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, true).show();
                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(ASYNC_PROCESS_TRY_AGAIN_ERROR)) {
                    AlertDialog alertDialog = createAlertDialog(getString(R.string.information), ingError.getMessage(), getString(R.string.retry),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry restarts the whole chain from a new session rather
                                    // than repeating the failed request.
                                    startSession2();
                                    retryAccepted = true;
                                }
                            }, getString(R.string.button_negative), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    retryAccepted = false;
                                }
                            }, true);


                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!retryAccepted) {
                                finish();
                            }
                        }
                    });
                    alertDialog.show();
                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(ASYNC_PROCESS_TRY_AGAIN_CUSTOMER_INFO_ERROR)) {
                    AlertDialog alertDialog = createAlertDialog(getString(R.string.information), ingError.getMessage(), getString(R.string.retry),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry rewinds to the customer information step and replays
                                    // its saved bundle through onContinue, which sends the same
                                    // data again.
                                    currentPosition = lastFlowPosition;
                                    onContinue(savedBundle);
                                    retryAccepted = true;
                                }
                            }, getString(R.string.button_negative), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    retryAccepted = false;
                                }
                            }, true);


                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!retryAccepted) {
                                finish();
                            }
                        }
                    });
                    alertDialog.show();
                } else if (ingError.getErrorCode() != null && ingError.getType() == INGErrorType.SESSION) {
                    AlertDialog alertDialog = createAlertDialog(getString(R.string.error), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, true);
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                } else if (ingError.getErrorCode() != null && ingError.getType() == INGErrorType.NETWORK) {
                    // Replaces an empty network error message with a generic text so the dialog is
                    // never blank.
                    if (ingError.getMessage() == null || ingError.getMessage().isEmpty()) {
                        ingError.setMessage(getString(R.string.unknown_error));
                    }
                    AlertDialog alertDialog = createAlertDialog(getString(R.string.error), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, true);
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(FLOW_RECALL_ERROR)) {

                    // For FLOW_RECALL_ERROR no dialog is shown; the flow is requested again and
                    // the server picks the step.
                    HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
                    interactor.getApplicationFlow(this);


                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(REQUEST_ADDRESS_POSTCODE_ERROR)) {

                    // Address errors go to the hosted fragment through validator, which is only
                    // set after showFragment has committed a fragment.
                    validator.onValidate(REQUEST_ADDRESS_POSTCODE_ERROR, ingError.getMessage());

                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(REQUEST_ADDRESS_STREET_ERROR)) {

                    validator.onValidate(REQUEST_ADDRESS_STREET_ERROR, ingError.getMessage());

                } else if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(REQUEST_ADDRESS_DISTRICT_ERROR)) {

                    validator.onValidate(REQUEST_ADDRESS_DISTRICT_ERROR, ingError.getMessage());


                } else {
                    AlertDialog alertDialog = createAlertDialog(getString(R.string.error), ingError.getMessage(), getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // In the fallback dialog, OK closes the activity only for
                                    // SESSION_NOT_VALID; otherwise the user stays on the current
                                    // step.
                                    if (ingError.getErrorCode() != null && ingError.getErrorCode().equals(SESSION_NOT_VALID)) {
                                        finish();
                                    }
                                }
                            }, true);
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                }

                // Reached for every parsed error while the activity is not finishing, whichever
                // branch handled it.
                trackError(ingError, currentPosition);
            }
        }
    }

    @Override
    public void onInteractorResponse(String interactorName, HibritResponse response) {
        // Senders are identified by class-name prefix. The chain runs start session, then create
        // account, then flow request, and most submit responses trigger another flow request.
        if (interactorName.startsWith(HybridStartSessionInteractor.class.getName())) {
            HybridCreateAccountInteractor interactor = new HybridCreateAccountInteractor();
            interactor.createAccount(this, 0.0d, getFirmName(), getKeyWord(), hybridId);

        } else if (interactorName.startsWith(HybridCreateAccountInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor flowInteractor = new HybridGetApplicationFlowInteractor();
            flowInteractor.getApplicationFlow(this);

            // This flag is set before the "giris" event below, so that event already carries the
            // "_sube" suffix when the application started from a branch.
            if (response.getResponse() instanceof HibritCreateAccountResponse)
                mIsApplyStartedFromBranch = ((HibritCreateAccountResponse) response.getResponse()).isApplicationStartedFromBranch();

            HashMap<String, Object> paramsMap = new HashMap<>();
            // For example, with fromDashboard false the parameter is "on_onaylı_kredi".
            paramsMap.put("baslangic_sayfasi", fromDashboard ? "dashboard_menu" : "on_onaylı_kredi");
            trackAdobeState("giris", paramsMap);

        } else if (interactorName.startsWith(HybridSetCustomerInfoInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        } else if (interactorName.startsWith(HybridSetProductListInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        } else if (interactorName.startsWith(HybridCustomerContactDetailsFragment.class.getName())) {
            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        } else if (interactorName.startsWith(HybridCreditCardInteractor.class.getName())
                && response.getResponse() instanceof HybridSetCreditCardInfoResponse) {
            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);
        } else if (interactorName.startsWith(HybridGetTownsInteractor.class.getName())) {
            // The whole accumulated list is sent to the listener, not just this response, so the
            // fragment sees earlier results as well.
            responses.add(response);
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESPONSE_ARRAY, responses);
            refreshListener.refresh(bundle);
            dismissWaitingDialog();
        } else if (interactorName.startsWith(HybridGetBranchesInteractor.class.getName())) {
            responses.add(response);
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESPONSE_ARRAY, responses);
            refreshListener.refresh(bundle);
            dismissWaitingDialog();
        } else if (interactorName.startsWith(HybridUpdateLoanAmountInteractor.class.getName())) {
            responses.add(response);
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESPONSE_ARRAY, responses);
            refreshListener.refresh(bundle);
            dismissWaitingDialog();
        } else if (response.getResponse() instanceof HibritGetLoanPaymentPlanResponse) {
            Intent intent = new Intent(this, HybridLoanPaymentPlanActivity.class);
            if (isTaksitMaksit){
                intent.putExtra("IS_FLOW_TAKSITMAKSIT",true);
           }
            intent.putExtra("LOAN_PAYMENT_PLAN", (HibritGetLoanPaymentPlanResponse) response.getResponse());
            intent.putExtra("PRODUCT", adobeProduct);

            startActivity(intent);
            overridePendingTransition(R.anim.activity_slide_enter, R.anim.activity_slide_out_end);
            // Returning here skips the shared tail, so a payment plan response is neither stored
            // nor counted.
            return;
        } else if (interactorName.startsWith(HybridPostDocumentUpdateInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        } else if (interactorName.startsWith(HybridPostProductApproveUpdateInteractor.class.getName())) {
            // The cast assumes this interactor always answers with a
            // HibritPostProductApproveUpdateResponse; when its e-government flag is set, the
            // e-government message replaces the normal one.
            HibritPostProductApproveUpdateResponse mResponse = (HibritPostProductApproveUpdateResponse) response.getResponse();
            boolean showEGovernmentInstruction = mResponse.isEGovernmentButtonVisible();
            String responseMessage;
            if (showEGovernmentInstruction) {
                responseMessage = mResponse.getEGovernmentMessage();
            } else {
                responseMessage = mResponse.getMessage();
            }
            // Actions are attached only for loan applications; card applications get no
            // "successPageActions" extra.
            LinkedList endPageActions = new LinkedList<>();
            GeneralSuccessPageModel endPageModel = getEndPageModel(responseMessage, true);
            endPageModel.showCloseButton = true;
            Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
            intent.putExtra("successPageModel", endPageModel);
            intent.putExtra("EXTRA_SESSION_CONTROL_OFF", true);

            if (applicationType == APPLICATION_LOAN) {
                if (showEGovernmentInstruction) {
                    endPageActions.add(new EGovernmentInstructionsAction());
                }
                intent.putExtra("successPageActions", endPageActions);
            }

            if (isTaksitMaksit) {
                intent.putExtra("IS_FLOW_TAKSITMAKSIT", true);
                intent.putExtra("transactionType",TransactionType.ConsumerLoanKvk);
            }
            startActivity(intent);
            // A pre-approved loan tracks "success_ononay", any other pre-approved kind tracks
            // "success", and a response that is not pre-approved tracks "hata".
            if (mResponse.isPreApproved()) {
                if (applicationType == APPLICATION_LOAN)
                    trackAdobeState("success_ononay");
                else
                    trackAdobeState("success");
            } else {
                trackAdobeState("hata");
            }
        } else if (interactorName.startsWith(HybridUpdateLoanInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        } else if (interactorName.startsWith(HybridSetCustomerContactInteractor.class.getName())) {

            HybridGetApplicationFlowInteractor interactor = new HybridGetApplicationFlowInteractor();
            interactor.getApplicationFlow(this);

        }
        // productDetails is refreshed from any create account response, regardless of which branch
        // above ran.
        if (response.getResponse() instanceof HibritCreateAccountResponse) {
            HibritCreateAccountResponse responseCreateAccount = (HibritCreateAccountResponse) response.getResponse();
            productDetails = responseCreateAccount.getmProductDetails();
        }
        // Shared tail: for example, after a fragment fires two interactors, expectedResponseCount
        // is 2 and responseCount 0, and the second response shows the fragment. The session
        // response alone leaves count 1 against 0, so nothing is shown.
        responses.add(response);
        responseCount++;
        if (expectedResponseCount == responseCount) {
            Bundle exBundle = currentFragment.getArguments();
            // Existing fragment arguments are kept and RESPONSE_ARRAY is added to them.
            if (exBundle == null) exBundle = new Bundle();
            exBundle.putSerializable(RESPONSE_ARRAY, responses);
            showFragment(currentFragment, exBundle);
            dismissWaitingDialog();
        }
    }

    @Override
    public void onFlowInteractorResponse(String interactorName, HibritResponse<HibritApplicationFlowResponse> response) {
        // The waiting dialog stays up until a fragment is shown or the activity moves on.
        showWaitingDialog();
        currentPosition = response.getResponse().getmFlowActivityPosition();
        backFlag = response.getResponse().ismBackFlag();

        // Fresh fragment instances are built on every flow response, so a repeated step never
        // reuses the earlier fragment.
        Map<FlowActivityPosition, BaseHybridFragment> fragmentMap = new HashMap<>();
        fragmentMap.put(FlowActivityPosition.CustomerInformationDetailsPage, new HybridCustomerInformationDetailsFragment());
        fragmentMap.put(FlowActivityPosition.CustomerContactDetailsPage, new HybridCustomerContactDetailsFragment());
        fragmentMap.put(FlowActivityPosition.ProductSelectionPage, new HybridProductSelectionFragment());
        fragmentMap.put(FlowActivityPosition.LoanDetailsPage, new HybridLoanDetailFragment());
        fragmentMap.put(FlowActivityPosition.ContractConfirmationPage, new HybridContractConfirmationPageFragment());
        fragmentMap.put(FlowActivityPosition.ConclusionPage, HybridConclusionPageFragment.newInstance(applicationType));
        fragmentMap.put(FlowActivityPosition.CreditCardDetailsPage, new HybridCardRequestFragment());

        // ErrorPage and SuccessPage have no fragment here; any other position missing from the map
        // leaves currentFragment null and shows nothing.
        currentFragment = fragmentMap.get(currentPosition);
        String responseCode= response.getResponseHeader().getResponseCode();

        // ErrorPage and SuccessPage both end the flow on the general result page with the header
        // message; they differ only in the success flag passed to getEndPageModel.
        if (currentPosition == FlowActivityPosition.ErrorPage) {
            GeneralSuccessPageModel endPageModel = getEndPageModel(response.getResponseHeader().getResponseMessage(), false);
            endPageModel.showCloseButton = true;
            Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
            if (isTaksitMaksit){
                intent.putExtra("IS_FLOW_TAKSITMAKSIT",true);
            }
            intent.putExtra("successPageModel", endPageModel);
            intent.putExtra("EXTRA_SESSION_CONTROL_OFF", true);
            startActivity(intent);
            trackResultState(responseCode);
            return;
        }

        if (currentPosition == FlowActivityPosition.SuccessPage) {
            GeneralSuccessPageModel endPageModel = getEndPageModel(response.getResponseHeader().getResponseMessage(), true);
            endPageModel.showCloseButton = true;
            Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
            if (isTaksitMaksit){
                intent.putExtra("IS_FLOW_TAKSITMAKSIT",true);
            }
            intent.putExtra("successPageModel", endPageModel);
            intent.putExtra("EXTRA_SESSION_CONTROL_OFF", true);
            startActivity(intent);
            trackResultState(responseCode);
            return;
        }

        if (currentFragment != null) {
            currentFragment.setOnHybridActionListener(this);
            // Cleared so that only this step's responses are counted and passed to the new
            // fragment.
            responses.clear();
            final List<InvokerObject> invokerList = currentFragment.getNeededFields();
            if (invokerList != null) {
                for (InvokerObject invoker : invokerList) {
                    try {
                        Object reflectionObject = invoker.getClazz().newInstance();
                        // For these three interactors the fragment's declared arguments are
                        // replaced by (String, List), filled with keyWord and productDetails.
                        if (reflectionObject instanceof HybridGetCustomerInfoInteractor
                                || reflectionObject instanceof HybridGetCustomerContactInteractor
                                || reflectionObject instanceof HybridCreditCardInteractor) {
                            List<Class> classList = new ArrayList<>();
                            classList.add(String.class);
                            classList.add(List.class);
                            invoker.setArgList(classList);

                            List<Object> valueList = new ArrayList<>();
                            valueList.add(getKeyWord());
                            valueList.add(productDetails);
                            invoker.setValueList(valueList);
                        }
                        // The lookup signature is HybridInteractorCallback followed by the
                        // declared arg classes. For example, argList [Long.class] and valueList
                        // [5L] look up method(HybridInteractorCallback, Long) and call it with
                        // (this, 5L).
                        int length = 1 + (invoker.getArgList() != null ? invoker.getArgList().size() : 0);
                        Class[] classList = new Class[length];
                        classList[0] = HybridInteractorCallback.class;

                        for (int index = 0; index < length - 1; index++) {
                            classList[index + 1] = invoker.getArgList().get(index);
                        }
                        // getMethod needs a public method whose parameter types match these
                        // classes exactly, so the declared classes must equal the interactor's
                        // declared parameter types.
                        Method interactorMethod = reflectionObject.getClass().getMethod(invoker.getMethod(), classList);
                        length = (invoker.getValueList() != null ? invoker.getValueList().size() : 0);
                        Object[] valueList = new Object[length + 1];

                        valueList[0] = this;
                        for (int index = 0; index < length; index++) {
                            valueList[index + 1] = invoker.getValueList().get(index);
                        }

                        interactorMethod.invoke(reflectionObject, valueList);

                        // The counters are set after each successful call; a failed reflective
                        // call is only printed, and the loop moves on to the next invoker.
                        expectedResponseCount = invokerList.size();
                        responseCount = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A fragment that needs no data is shown at once, with null arguments.
                showFragment(currentFragment, null);
                dismissWaitingDialog();
            }
        }
    }

    /**
     * Maps the result code of a terminal flow response to a tracking state. For example,
     * APPROVAL_BRANCH tracks "success_sube", which becomes "success_sube_sube" when
     * mIsApplyStartedFromBranch adds its suffix.
     */
    private void trackResultState(String responseCode) {
        switch (responseCode){
            case APPROVAL_BRANCH:
                trackAdobeState("success_sube");
                break;
            case APPROVAL_REJECTED:
                trackAdobeState("success_red");
                break;
            default:
                trackAdobeState("hata");
        }
    }

    /**
     * The cast below throws ClassCastException for a BaseFragment that is not a
     * BaseHybridFragment. hostedFragment and validator change only while the activity is not
     * finishing.
     */
    public void showFragment(BaseFragment fragment, Bundle exBundle) {
        // The up arrow follows backFlag from the latest flow response.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(backFlag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Arguments are attached before the transaction commits, so the fragment can read them
        // when it is created.
        fragment.setArguments(exBundle);
        transaction.replace(R.id.hybrid_fragment_container, fragment);
        if (!isFinishing()) {
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // the activity's state has been saved.
            transaction.commitAllowingStateLoss();
            hostedFragment = fragment;
            validator = (BaseHybridFragment) hostedFragment;
        }
    }

    @Override
    public void onContinue(Bundle bundle) {
        // Dispatches the fragment's bundle to the submit request for the current step; the bundle
        // keys read here must match the keys the fragment writes.
        showWaitingDialog();
        if (currentPosition == FlowActivityPosition.CustomerInformationDetailsPage) {
            // Only this step stores its bundle and position, which the retry for
            // ASYNC_PROCESS_TRY_AGAIN_CUSTOMER_INFO_ERROR depends on.
            savedBundle = bundle;
            lastFlowPosition = FlowActivityPosition.CustomerInformationDetailsPage;
            String aks = bundle.getString("AKS");
            // Missing numeric keys read as 0, or 0.0 for doubles, and are sent as they are.
            long educationStatus = bundle.getLong("EDUCATION_STATUS");
            long workType = bundle.getLong("WORK_TYPE");
            String incomeAccepted = bundle.getString("INCOME_DECLARATION");
            long workActivityType = bundle.getLong("WORK_ACTIVITY_TYPE");
            long job = bundle.getLong("JOB");
            Double monthlyIncome = bundle.getDouble("MONTHLY_INCOME");
            Double houseHoldIncome = bundle.getDouble("HOUSE_INCOME");
            MaritalStatus maritalStatus = (MaritalStatus) bundle.getSerializable("MARITAL_STATUS");
            CustomerInformation customerInformation = new CustomerInformation(aks, educationStatus,
                    workType, workActivityType, job, monthlyIncome, houseHoldIncome, maritalStatus, incomeAccepted);
            // HOME_STATE defaults to 0 when the fragment did not supply it.
            customerInformation.setHomeState(bundle.getLong("HOME_STATE", 0));

            HybridSetCustomerInfoInteractor interactor = new HybridSetCustomerInfoInteractor();
            interactor.setCustomerInfo(this, customerInformation, getKeyWord(), productDetails);
        }

        if (currentPosition == FlowActivityPosition.CustomerContactDetailsPage) {
            // The Serializable values are cast to their expected types; a value of another type
            // fails with ClassCastException.
            ArrayList<Address> addressList = (ArrayList<Address>) bundle.getSerializable("ADDRESS_LIST");
            Branch branch = (Branch) bundle.getSerializable("BRANCH");
            CustomerContact customerContact = (CustomerContact) bundle.getSerializable("CUSTOMER_CONTACT");
            CustomerKind customerKind = (CustomerKind) bundle.getSerializable("CUSTOMER_KIND");
            String customerNo = bundle.getString("CUSTOMER_NO");
            Address homeAddress = (Address) bundle.getSerializable("HOME_ADDRESS");
            boolean isWorking = bundle.getBoolean("IS_WORKING");
            String tckNo = bundle.getString("TCK_NO");
            Address workAddress = (Address) bundle.getSerializable("WORK_ADDRESS");
            PhoneNumber workPhone = (PhoneNumber) bundle.getSerializable("WORK_PHONE");
            HybridSetCustomerContactInteractor interactor = new HybridSetCustomerContactInteractor();
            interactor.setCustomerContact(this, addressList, branch, customerContact, customerKind, customerNo, homeAddress, isWorking, tckNo, workAddress, workPhone);
        }

        if (currentPosition == FlowActivityPosition.ProductSelectionPage) {

            HybridSetProductListInteractor interactor = new HybridSetProductListInteractor();
            ArrayList<Product> recomendedList = (ArrayList<Product>) bundle.getSerializable("RECOMMENDED_LIST");
            ArrayList<Product> selectedList = (ArrayList<Product>) bundle.getSerializable("SELECTED_LIST");
            interactor.setProductList(this, recomendedList, selectedList);
        }
        if (currentPosition == FlowActivityPosition.LoanDetailsPage) {

            HybridUpdateLoanInteractor interactor = new HybridUpdateLoanInteractor();
            // The submitted amount, installment count, first date and payment method code here are
            // the values the fragment confirmed.
            Double amount = bundle.getDouble("KEY_CONFIRMED_LOAN_AMOUNT");
            Date date = (Date) bundle.getSerializable("KEY_FIRST_INSTALLMENT_DATE");
            interactor.updateLoan(this, bundle.getInt("KEY_CONFIRMED_INSTALLMENT"), amount, date,
                    bundle.getString("KEY_SELECTED_PAYMENT_METHOD_CODE"));
        }
        if (currentPosition == FlowActivityPosition.CreditCardDetailsPage) {
            // The card step sends a request object the fragment has already built.
            new HybridCreditCardInteractor().postHybridCardUpdateRequest(this, (HybridSetCreditCardInfoRequest) bundle.getSerializable("KEY_HYBRID_CREDIT_CARD_UPDATE_REQUEST"));
        }
        if (currentPosition == FlowActivityPosition.ContractConfirmationPage) {
            new HybridPostDocumentUpdateInteractor().hybridPostDocumentUpdate(this, bundle.getString("CONTRACTCONFORMATION_EMAILS"),
                    ((ArrayList) bundle.getSerializable("CONTRACTCONFORMATION_DOCUMENTS")));
        }
        if (currentPosition == FlowActivityPosition.ConclusionPage) {
            HybridPostProductApproveUpdateInteractor interactor = new HybridPostProductApproveUpdateInteractor();
            // COURIER_VENDOR_ID is read as a double, and keyWord is sent as the last argument.
            interactor.postProductApproveUpdate(this, bundle.getString(HybridConclusionPageFragment.VERIFICATION_METHOD),
                    (ArrivalTime) bundle.getSerializable(HybridConclusionPageFragment.ARRIVAL_TIME),
                    (CourierAddress) bundle.getSerializable(HybridConclusionPageFragment.COURIER_ADDRESS),
                    bundle.getDouble(HybridConclusionPageFragment.COURIER_VENDOR_ID), keyWord);
        }
    }

    @Override
    public void onSearch(Bundle bundle) {
        // Lookups apply only on the contact details step; both towns and branches can be requested
        // from one bundle, and each response is pushed to refreshListener.
        showWaitingDialog();
        if (currentPosition == FlowActivityPosition.CustomerContactDetailsPage) {

            // getLong returns 0 for a missing key, which the > 0 test skips, so a bundle without
            // CITY_CODE sends no towns request.
            Long towns = bundle.getLong("CITY_CODE");
            if (towns != null && towns > 0) {
                HybridGetTownsInteractor interactor = new HybridGetTownsInteractor();
                interactor.getTowns(this, towns);
            }
            Long branches = bundle.getLong("BRANCH_CITY_CODE");
            if (branches != null && branches > 0) {
                HybridGetBranchesInteractor interactor = new HybridGetBranchesInteractor();
                interactor.getBranches(this, branches);
            }
        }

    }

    @Override
    public void onCalculateLoanDetail(Bundle bundle) {
        // Requests a payment plan without changing the flow step; the response opens
        // HybridLoanPaymentPlanActivity from onInteractorResponse.
        showWaitingDialog();
        int confirmedInstallment = bundle.getInt("KEY_CONFIRMED_INSTALLMENT");
        double confirmedLoanAmount = bundle.getDouble("KEY_CONFIRMED_LOAN_AMOUNT");
        Date firstInstallmentDate = (Date) bundle.getSerializable("KEY_FIRST_INSTALLMENT_DATE");
        boolean isInsuranceQuestionChecked = bundle.getBoolean("KEY_INSURANCE_QUESTION");
        boolean isHealthy = bundle.getBoolean("KEY_IS_HEALTHY");
        boolean isHealthyQuestionChecked = bundle.getBoolean("KEY_IS_HEALTHY_QUESTION");
        boolean isLifeInsuranceChecked = bundle.getBoolean("KEY_LIFE_INSURANCE");
        String selectedPaymentMethodCode = bundle.getString("KEY_SELECTED_PAYMENT_METHOD_CODE");

        HybridGetLoanPaymentPlanInteractor interactor = new HybridGetLoanPaymentPlanInteractor();
        interactor.getLoanPaymentPlan(this, confirmedInstallment, confirmedLoanAmount, firstInstallmentDate,
                isInsuranceQuestionChecked, isHealthy, isHealthyQuestionChecked, isLifeInsuranceChecked, selectedPaymentMethodCode);
    }

    @Override
    public void onUpdateLoanAmount(Bundle bundle) {
        // The updated amount's response is appended to responses and pushed to refreshListener,
        // and the step stays the same.
        showWaitingDialog();

        double loanAmount = bundle.getDouble("KEY_CONFIRMED_LOAN_AMOUNT");

        HybridUpdateLoanAmountInteractor interactor = new HybridUpdateLoanAmountInteractor();
        interactor.updateLoanAmount(this, loanAmount);
    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_hybrid;
    }

    public OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    /**
     * Set by whatever hosted fragment expects towns, branches or loan amount results.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation sends currentPosition to the back-flow interactor instead of popping a
        // fragment; both paths return false.
        if (item.getItemId() == android.R.id.home) {
            HybridGetBackFlowInteractor interactor = new HybridGetBackFlowInteractor();
            interactor.getBackFlow(this, currentPosition);
            return false;
        }
        return false;
    }

    /**
     * Builds the result page model: a fixed header, a green or failure icon chosen by isSuccess,
     * the message as its only text and one button that names DashboardActivity.
     */
    public GeneralSuccessPageModel getEndPageModel(String message, boolean isSuccess) {
        String cardTitle = getString(R.string.hybrid_success_card_header);
        int cardIconId = isSuccess ? R.drawable.success_circle_green : R.drawable.special_failure;
        SuccessPageButton buttonNameClassNameStringPair =
                new SuccessPageButton(getString(R.string.button_o_k), DashboardActivity.class.getName());
        SuccessMessage successMessage = new SuccessMessage(message, "", "", "");
        return new GeneralSuccessPageModel(cardTitle, cardIconId, successMessage, null, buttonNameClassNameStringPair, false);
    }

    @Override
    public void onBackPressed() {
        // After an error, or when the side view is open, back behaves normally; otherwise the user
        // must confirm leaving the application.
        if (errorOccurred || isDropSideViewOpen()) {
            super.onBackPressed();
            return;
        }
        //show loan cancellation confirmation popup
        createAlertDialog(getString(R.string.warning), getString(R.string.warning_cancel_applied_loan), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // HybridActivity.super reaches the activity's own superclass from inside
                        // the anonymous listener; the cancel-labelled button leaves and the
                        // continue button stays.
                        HybridActivity.super.onBackPressed();
                    }
                }, getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true)
                .show();
    }

    public String getFirmName() {
        return firmName;
    }

    /**
     * Read when requests are built, so it reflects the keyword chosen in initViews.
     */
    public String getKeyWord() {
        return keyWord;
    }

    public String getAdobeProduct() {
        return adobeProduct;
    }

    @Override
    public void trackAdobeState(String state) {
        // The cast picks the two-argument overload for a null map.
        trackAdobeState(state, (Map<String, Object>) null);
    }

    @Override
    public void trackAdobeState(String state, Map<String, Object> params) {
        String data = this.adobeProduct;
        // The suffix is applied to every state. For example, "giris" with a branch start becomes
        // "giris_sube", and in the taksit flow it is sent with the Adobe tracking type and a
        // "taksit_maksit" parameter.
        String branchValue = mIsApplyStartedFromBranch ? "_sube" : "";
        if (isTaksitMaksit) {
            if (params == null) {
                // A caller's map is changed in place; for example, the paramsMap built for "giris"
                // gains the "taksit_maksit" entry.
                params = new HashMap<>();
            }
            params.put("taksit_maksit", "taksit_maksit");
            AdobeTracker.trackCsEvent(state + branchValue, data, params, AdobeTracker.TrackingType.Adobe);
        } else {
            AdobeTracker.trackCsEvent(state + branchValue, data, params);
        }
    }

    @Override
    public String getFeatureRestrictionKey() {
        // Checked in the order premium, classic, bonus, so the first true flag decides the key,
        // unlike initViews, where the last true flag wins.
        if (fromPegasusPremium) {
            return "HybridPegasusPremium";
        }

        if (fromPegasusClassic) {
            return "HybridPegasusClassic";
        }

        if (fromBonus) {
            return "HybridBonus";
        }

        // Any start without a card flag, including the taksit flow, uses this key.
        return "HybridConsumerLoan";
    }
}
