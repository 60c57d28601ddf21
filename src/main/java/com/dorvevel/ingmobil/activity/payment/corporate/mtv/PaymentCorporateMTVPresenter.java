/*
 * Runs a three-step corporate payment form for vehicle tax and traffic fines. The first step
 * collects a funding account or card, the tax class and query inputs, and asks the payment service
 * for debts. A debt callback lists those debts for selection. Picking one sends a confirm request,
 * and its callback builds a read-only confirmation step. Submitting that step executes the payment
 * with the stored transaction id and shows a success page. Form choices, the debt responses, the
 * selected debt and the confirmation rows live in fields, so each step depends on the state left
 * by the one before it.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.mtv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentLicencePlate;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.TaxOffice;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.SelectedItemModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmTrafficFinePaymentRequest;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxDebtListItemModel;
import com.dorvevel.networking.model.vrg.MotorcycleTaxQueryType;
import com.dorvevel.networking.model.vrg.PlateNo;
import com.dorvevel.networking.model.vrg.TrafficFineDebtListItemModel;
import com.dorvevel.networking.model.vrg.TrafficFineOnlinePaymentRequest;
import com.dorvevel.networking.model.vrg.TrafficFineQueryType;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityLaunchAction;
import unnamed.AmountFormatter2;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.ApprovalResourceHelper;
import unnamed.BaseFragment;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ErrorLogger;
import unnamed.MtvDebtListCallback;
import unnamed.MtvInstallmentOptionsProvider;
import unnamed.MtvPaymentConfirmCallback;
import unnamed.MtvPaymentExecuteCallback;
import unnamed.NotifyCallback;
import unnamed.PaymentDebtListFragment;
import unnamed.PaymentItemSelectionListFragment;
import unnamed.PaymentRequests;
import unnamed.PaymentSuccessAction;
import unnamed.QueryTypeVisibilityHandler;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.RecordedPaymentListPresenter;
import unnamed.RecordedPaymentsSuccessHandler;
import unnamed.SearchCriterion;
import unnamed.SlidingDetailAdapter;
import unnamed.SuccessAction;
import unnamed.TaxLicensePlateVisibilityHandler;
import unnamed.TaxCategory;
import unnamed.TrafficFineDebtListCallback;
import unnamed.TrafficFinePaymentConfirmCallback;
import unnamed.TrafficFinePaymentExecuteCallback;
import unnamed.TransactionListAdapter;
import unnamed.VehicleTaxVisibilityHandler;
import unnamed.VoucherNoVisibilityHandler;

/**
 * Acts as the stepped-form presenter and also as the callback for every debt-list, confirm and
 * execute request it issues, so every server reply comes back to this same instance.
 */
public class PaymentCorporateMTVPresenter extends NSteppedFormPresenter implements MtvPaymentConfirmCallback, TrafficFinePaymentConfirmCallback, MtvPaymentExecuteCallback, TrafficFinePaymentExecuteCallback, MtvDebtListCallback, TrafficFineDebtListCallback, NotifyCallback {

    /**
     * Lists the options for the hidden payment type dropdown. onReady fills it with exactly one
     * localized entry.
     */
    private ArrayList<String> paymentTypes;
    /**
     * Lists the tax class options: traffic fine first, then vehicle tax. It is built lazily in
     * onReady.
     */
    private ArrayList<TaxCategory> taxClasses = null;
    /**
     * Lists the period year strings from the current year down to 1960, newest first.
     */
    private ArrayList<String> periodYears;
    /**
     * Lists the query criteria offered in the first step: licence plate, then voucher number.
     */
    private ArrayList<SearchCriterion> queryTypes;
    private Context context;
    //Form Data
    private TaxCategory taxClass = null;
    /**
     * Holds the chosen search criterion. Licence plate maps to the period or plate query types
     * below; any other value maps to the slip-number query types.
     */
    private SearchCriterion queryType = null;
    private String periodYear = null;
    private String slipNo = null;
    private PlateNo plateNo = null;
    private ComponentProductSelection.ProductSelectionModel productSelection;
    /**
     * Holds the prefill map from the launching bundle. Its keys match the component tags, and
     * while it is non-null it outranks taxClass for the title, info code and tracking.
     */
    private HashMap<String, Object> fillFormData;
    /**
     * Holds the installment choice. It is only kept when a card pays vehicle tax; otherwise it is
     * reset to null on each first-step submit.
     */
    private SelectedItemModel installment;

    /**
     * Set true when the form was opened from a recorded transaction. It hides the save-transaction
     * component and is sent as the recorded-transfer flag.
     */
    private Boolean isRecorded = false;

    /**
     * Holds the last vehicle-tax debt response. The item-selection step indexes its debt list and
     * reads its orgo ID, reference and tax office.
     */
    private GetMtvDebtListResponse mtvDebtResponse;
    private GetTrafficFineDebtListResponse trafficFineDebtResponse;
    /**
     * Holds the id returned by the confirm call. confirmPayment sends it back to execute the same
     * transaction.
     */
    private int transactionId;
    private String recordName;
    /**
     * Holds the rows shown on the confirmation step. confirmPayment serializes them to JSON and
     * sends them with the execute request.
     */
    private LinkedList<FormComponentAdapter> confirmComponents;

    private List<TrafficFineDebtListItemModel> trafficFineDebts;
    private MotorcycleTaxDebtListItemModel selectedMtvDebt;
    private TrafficFineDebtListItemModel selectedTrafficFineDebt;

    private PaymentRequests paymentService;

    public PaymentCorporateMTVPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onStepCancel(String stepName) {

    }

    @Override
    public void onStepSubmit(String stepName, LinkedList<FormComponentAdapter> formComponents, Bundle extras) {
        switch (stepName) {
            case "mtvPaymentForm":

                // Copies each component value into a field by its tag. The tags must match those
                // set in getInitialFragment, or the value is silently ignored.
                for (FormComponentAdapter component : formComponents) {
                    switch (component.getTag()) {
                        case "accountOrCard":
                            productSelection = (ComponentProductSelection.ProductSelectionModel) component.getValue();
                            break;
                        case "mTaxClass":
                            taxClass = (TaxCategory) component.getValue();
                            break;
                        case "mQueryType":
                            queryType = (SearchCriterion) component.getValue();
                            break;
                        case "mPeriod":
                            periodYear = (String) component.getValue();
                            break;
                        case "licencePlate":
                            plateNo = (PlateNo) component.getValue();
                            break;
                        case "voucherNumber":
                            slipNo = (String) component.getValue();
                            break;
                        case "installment":
                            // Reads productSelection and taxClass, which this loop has only just
                            // set. It depends on the account and tax-class components coming
                            // before the installment component in the list, as getInitialFragment
                            // builds it.
                            if (productSelection != null && productSelection.getCard() != null && taxClass != null && taxClass == TaxCategory.VEHICLE_TAX) {
                                installment = (SelectedItemModel) component.getValue();
                            } else {
                                installment = null;
                            }

                        default:
                            break;
                    }
                }

                assert productSelection != null;

                // Routes the query by tax class. If taxClass is neither value, no request is sent
                // and the form stays on this step.
                if (this.taxClass == TaxCategory.VEHICLE_TAX) {
                    // Maps the criterion to the vehicle-tax query type. For example, LICENSE_PLATE
                    // becomes Period, and VOUCHER_NO becomes SlipNo.
                    MotorcycleTaxQueryType qt = queryType == SearchCriterion.LICENSE_PLATE ? MotorcycleTaxQueryType.Period : MotorcycleTaxQueryType.SlipNo;
                    // Only an account supplies a branch. When a card was chosen, the query is sent
                    // with a null branch.
                    Branch branch = productSelection != null && productSelection.getAccount() != null ? productSelection.getAccount().getAccount().getBranch() : null;
                    paymentService.queryMtvDebts(qt, periodYear, plateNo, slipNo, branch, this);
                } else if (this.taxClass == TaxCategory.TRAFFIC_FINE) {
                    TrafficFineQueryType qt = queryType == SearchCriterion.LICENSE_PLATE ? TrafficFineQueryType.LicensePlateNo : TrafficFineQueryType.SlipNo;
                    // The boolean tells the traffic-fine query whether a card is paying. It is
                    // true exactly when the product selection holds a card.
                    paymentService.queryTrafficFineDebts(qt, periodYear, plateNo, slipNo, this.productSelection.getCard() != null, this);
                }
                break;
            case "itemSelection":
                // The selected index comes from the list step's extras. Bundle.getInt returns 0
                // when the key is absent, and the index must fall within the debt list stored by
                // the matching debt callback.
                int selectedItem = extras.getInt("SELECTED_ITEM");

                if (taxClass == TaxCategory.VEHICLE_TAX) {
                    // Stores the chosen debt so that onMtvPaymentConfirmed can later build its
                    // rows from the same item the request carries.
                    selectedMtvDebt = mtvDebtResponse.getDebtList().get(selectedItem);

                    final MotorcycleTaxDebtListItemModel debt = selectedMtvDebt;
                    final String orgoID = mtvDebtResponse.getOrgoID();
                    final String reference = mtvDebtResponse.getReference();
                    final TaxOffice taxOffice = mtvDebtResponse.getTaxOffice();

                    ConfirmMtvPaymentRequest request = new ConfirmMtvPaymentRequest();

                    // Confirms with an empty record name. The name the user types is collected
                    // later in confirmPayment and sent with the execute call.
                    request.setRecordName("");

                    MotorcycleTaxQueryType queryType = this.queryType == SearchCriterion.LICENSE_PLATE ? MotorcycleTaxQueryType.Period : MotorcycleTaxQueryType.SlipNo;

                    // Exactly one funding source is set: the account is preferred, and the card is
                    // used only when there is no account.
                    if (productSelection.getAccount() != null) {
                        request.setAccount(productSelection.getAccount().getAccount());
                    } else if (productSelection.getCard() != null) {
                        request.setCreditCard(productSelection.getCard().getCard());
                    }
                    request.setDebt(debt);
                    request.setIsRecordedTransfer(isRecorded);
                    request.setOrgoID(orgoID);
                    request.setPeriodYear(periodYear);
                    request.setPlateNo(plateNo);
                    request.setQueryType(queryType);
                    request.setReference(reference);
                    request.setSlipNo(slipNo);
                    request.setTaxOffice(taxOffice);
                    // Sends the installment key, or an empty string when installment was cleared
                    // in the first step.
                    request.setMtvInstallmentNumber(installment != null ? installment.getKey() : "");

                    paymentService.confirmMtvPayment(request, this);
                } else if (taxClass == TaxCategory.TRAFFIC_FINE) {
                    // Stores the chosen fine for onTrafficFinePaymentConfirmed, indexed the same
                    // way as the vehicle-tax branch.
                    selectedTrafficFineDebt = trafficFineDebtResponse.getDebtList().get(selectedItem);

                    final TrafficFineDebtListItemModel debt = selectedTrafficFineDebt;
                    final String orgoID = trafficFineDebtResponse.getOrgoID();
                    final String reference = trafficFineDebtResponse.getReference();
                    final TaxOffice taxOffice = trafficFineDebtResponse.getTaxOffice();
                    final TrafficFineQueryType queryType = this.queryType == SearchCriterion.LICENSE_PLATE ? TrafficFineQueryType.LicensePlateNo : TrafficFineQueryType.SlipNo;

                    // For fines, the debt, orgo ID and reference travel in this nested online
                    // payment object, not on the outer confirm request.
                    TrafficFineOnlinePaymentRequest onlinePaymentRequest = new TrafficFineOnlinePaymentRequest();
                    onlinePaymentRequest.setDebt(debt);
                    onlinePaymentRequest.setOrgoID(orgoID);
                    onlinePaymentRequest.setReference(reference);

                    ConfirmTrafficFinePaymentRequest request = new ConfirmTrafficFinePaymentRequest();

                    request.setRecordName("");
                    if (productSelection.getAccount() != null) {
                        request.setAccount(productSelection.getAccount().getAccount());
                    } else if (productSelection.getCard() != null) {
                        request.setCreditCard(productSelection.getCard().getCard());
                    }
                    request.setIsRecordedTransfer(isRecorded);
                    request.setPeriodYear(periodYear);
                    request.setPlateNo(plateNo);
                    request.setQueryType(queryType);
                    request.setTaxOffice(taxOffice);
                    request.setOnlinePayment(onlinePaymentRequest);

                    paymentService.confirmTrafficFinePayment(request, this);
                }

                break;
            case "mtvPaymentConfirmForm":
                // Both tax classes open their confirmation under this one step name, so a single
                // handler executes either payment.
                confirmPayment(formComponents);
                break;
        }
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        this.context = context;

        if (bundle.containsKey("EXTRA_FILL_FORM_DATA")) {

            // The prefill map arrives as a serializable extra. Its isRecorded entry, when present,
            // marks the form as a recorded-transaction replay.
            fillFormData = (HashMap<String, Object>) bundle.getSerializable("EXTRA_FILL_FORM_DATA");
            if (fillFormData != null && fillFormData.containsKey("isRecorded")) {
                isRecorded = (Boolean) fillFormData.get("isRecorded");
            }
        }

        if (bundle.containsKey("mTaxClass")) {
            // A tax class passed directly in the bundle becomes the initial taxClass. It only
            // decides the title, tracking and info code while fillFormData is null.
            this.taxClass = (TaxCategory) bundle.getSerializable("mTaxClass");
        }
        // When the launcher signals a home button, the result is set to OK up front. This requires
        // the context to be a BaseActivity.
        if (bundle.getBoolean("EXTRA_IS_HOME_BUTTON_EXISTS", false)) {
            ((BaseActivity) this.context).setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onReady() {

        // Creates a new request helper on every call, while the option lists below are only built
        // the first time.
        paymentService = new PaymentRequests();

        if (paymentTypes == null) {
            paymentTypes = new ArrayList<>();
            paymentTypes.add(context.getString(R.string.paymentcorporatehandler_abbreviation));
        }
        if (taxClasses == null) {
            taxClasses = new ArrayList<>();
            taxClasses.add(TaxCategory.TRAFFIC_FINE);
            taxClasses.add(TaxCategory.VEHICLE_TAX);
        }
        if (queryTypes == null) {
            queryTypes = new ArrayList<>();
            queryTypes.add(SearchCriterion.LICENSE_PLATE);
            queryTypes.add(SearchCriterion.VOUCHER_NO);
        }

        if (periodYears == null) {
            periodYears = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Gives one entry per year from 1960 to the current year inclusive. For a current year
            // Y, the loop runs Y−1960+1 times and adds Y, Y−1, …, 1960.
            int yearCount = currentYear - 1960;
            for (int i = 0; i <= yearCount; i++) {
                periodYears.add(String.valueOf(currentYear));
                currentYear--;
            }
        }

        // Opens the first step. Its components are prefilled from fillFormData, which onCreate
        // must already have set.
        getFormView().openStep("mtvPaymentForm", getInitialFragment());

        // Picks the tracking state. The prefill tax class wins when a prefill map exists, and any
        // value other than vehicle tax, including null, reports the traffic state.
        if (fillFormData != null) {
            if (TaxCategory.VEHICLE_TAX.equals(fillFormData.get("mTaxClass"))) {
                trackAdobeState("payments_corporate_mtv");
            } else {
                trackAdobeState("payments_corporate_traffic");
            }
        } else {
            if (TaxCategory.VEHICLE_TAX.equals(taxClass)) {
                trackAdobeState("payments_corporate_mtv");
            } else {
                trackAdobeState("payments_corporate_traffic");
            }
        }
    }

    @Override
    public BaseFragment getInitialFragment() {
        LinkedList<FormComponentAdapter> stepComponents = new LinkedList<>();
        ComponentProductSelection accountCombo = new ComponentProductSelection("accountOrCard");
        accountCombo.setInputValidator(new ValidatorNotNull());
        // Account lists always use the traffic-fine transaction type. The card list type is set to
        // the vehicle-tax type only when the prefill says vehicle tax.
        accountCombo.setAccountListTransactionType(TransactionType.TrafficFinePayment);
        if (fillFormData != null && fillFormData.get("mTaxClass") == TaxCategory.VEHICLE_TAX) {
            accountCombo.setCardListTransactionType(CardListTransactionType.MtvPayment);
        }
        accountCombo.shouldSelectDefaultAccount(true);
        accountCombo.setArrowVisible(true);
        stepComponents.add(accountCombo);
        stepComponents.add(new ComponentSpaceSeparator());

        // The payment type dropdown starts on its only option at index 0 and stays hidden. It
        // still passes the not-null validator, but onStepSubmit never reads its value.
        ComponentDropSide radioSide = new ComponentDropSide("paymentType", context.getString(R.string.paymenttypeselectionview_vendor), paymentTypes, context.getString(R.string.paymenttypeselectionview_vendor), 0, paymentTypes.get(0));
        radioSide.setInputValidator(new ValidatorNotNull());
        radioSide.setHidden(true);
        stepComponents.add(radioSide);

        // The tax class stays hidden, so its value comes only from the prefill. Without a prefill
        // the not-null validator has nothing to accept.
        ComponentDropSide ms = new ComponentDropSide("mTaxClass", context.getString(R.string.mtvpaymentview_taxclass), taxClasses, context.getString(R.string.mtvpaymentview_taxclass), -1, null);
        ms.setInputValidator(new ValidatorNotNull());
        if (fillFormData != null && fillFormData.containsKey("mTaxClass")) {
            ms.setValue((TaxCategory) fillFormData.get("mTaxClass"));
        }
        ms.setHidden(true);

        stepComponents.add(ms);

        ComponentDropSide qt = new ComponentDropSide("mQueryType", context.getString(R.string.mtvpaymentview_querytype), queryTypes, context.getString(R.string.mtvpaymentview_querytype), -1, null);
        qt.setInputValidator(new ValidatorNotNull());
        if (fillFormData != null && fillFormData.containsKey("mQueryType")) {
            qt.setValue((SearchCriterion) fillFormData.get("mQueryType"));
        }
        stepComponents.add(qt);

        ComponentLicencePlate licencePlate = new ComponentLicencePlate("licencePlate");
        // The licence plate starts hidden, with a query-type handler attached through
        // setScopeChangeHandler. A prefilled plate is restored even when the voucher path was
        // recorded.
        licencePlate.setScopeChangeHandler(new QueryTypeVisibilityHandler());
        licencePlate.setInputValidator(new ValidatorNotNull());
        licencePlate.setHidden(true);
        if (fillFormData != null && fillFormData.containsKey("licencePlate")) {
            licencePlate.setValue((PlateNo) fillFormData.get("licencePlate"));
        }
        stepComponents.add(licencePlate);

        ComponentEditText voucherNumber = new ComponentEditText("voucherNumber", context.getString(R.string.mtvpaymentview_vouchernumber), null);
        voucherNumber.setScopeChangeHandler(new VoucherNoVisibilityHandler());
        // The voucher number is validated as a non-empty string rather than as not-null, so a
        // blank entry fails validation.
        voucherNumber.setInputValidator(new ValidatorNotEmptyString());
        voucherNumber.setHidden(true);
        if (fillFormData != null && fillFormData.containsKey("voucherNumber")) {
            voucherNumber.setValue((String) fillFormData.get("voucherNumber"));
        }
        stepComponents.add(voucherNumber);

        ComponentDropSide period = new ComponentDropSide("mPeriod", context.getString(R.string.mtvpaymentview_period), periodYears, context.getString(R.string.mtvpaymentview_period), -1, null);
        period.setScopeChangeHandler(new TaxLicensePlateVisibilityHandler());
        // The period preselects index 0, which is the current year, as periodYears is ordered
        // newest first.
        period.setDefaultSelectItemAtSelectedIndex(true);
        period.setSelectedOptionIndex(0);
        period.setInputValidator(new ValidatorNotNull());
        period.setHidden(true);
        stepComponents.add(period);

        // The installment options come from a provider object rather than a fixed list, and index
        // 0 is preselected.
        ComponentDropSide installment = new ComponentDropSide("installment", context.getString(R.string.mtvpaymentview_installmentnumber), context.getString(R.string.mtvpaymentview_installmentnumber), new MtvInstallmentOptionsProvider());
        installment.setScopeChangeHandler(new VehicleTaxVisibilityHandler());
        installment.setDefaultSelectItemAtSelectedIndex(true);
        installment.setSelectedOptionIndex(0);
        installment.setInputValidator(new ValidatorNotNull());
        installment.setHidden(true);
        stepComponents.add(installment);

        // A hidden checkbox carries the isRecorded tag inside the form. onStepSubmit does not read
        // it; the field is set from the prefill in onCreate.
        ComponentCheckbox isRecordedCheckbox = new ComponentCheckbox("isRecorded", "", false);
        isRecordedCheckbox.setHidden(true);
        stepComponents.add(isRecordedCheckbox);

        // The first step has only a continue button and no back button.
        return FormFragment.newInstance("mtvPaymentForm", stepComponents, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public final void onMtvDebts(GetMtvDebtListResponse response) {
        // Stores the response even when it is null or empty, so a later item selection always
        // indexes the latest reply.
        mtvDebtResponse = response;

        if (response != null && response.getDebtList() != null && response.getDebtList().size() > 0) {
            trackAdobeState("payments_corporate_mtv_list");

            Context context = this.context;
            List<MotorcycleTaxDebtListItemModel> debtList = response.getDebtList();

            Resources resources = context.getResources();
            // The Turkish number format groups with dots and uses a decimal comma, so 1234.5 is
            // shown as 1.234,5.
            NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

            ArrayList<SlidingDetailAdapter.DetailItem> detailItemList = new ArrayList<>();
            for (MotorcycleTaxDebtListItemModel debt : debtList) {
                // delayed debts are marked with an icon
                Drawable delayedIcon = debt.getDebtDetail().get(0).getIsDelayed() ? resources.getDrawable(R.drawable.ic_delayed_debt) : null;
                // Each row gets the formatted name, a masked ID, the main tax amount and symbol,
                // the plate, the term, the penalty and symbol, the period label, the total and
                // symbol, and the delay icon. The TC ID is used unless it is "" or "0"; otherwise
                // the tax number is used. A missing currency symbol falls back to "TL".
                SlidingDetailAdapter.DetailItem detailItem = new SlidingDetailAdapter.DetailItem(
                        AmountFormatter2.formatName(debt.getIdentification().getFullName()),
                        AmountFormatter2.maskMiddle(!debt.getIdentification().getTcID().equals("") && !debt.getIdentification().getTcID().equals("0") ? debt.getIdentification().getTcID() : debt.getIdentification().getTaxNo()),
                        amountFormat.format(debt.getMainTaxAmount().getValue()),
                        debt.getMainTaxAmount().getCurrency().getSymbol() != null ? debt.getMainTaxAmount().getCurrency().getSymbol() : "TL",
                        debt.getPlateNo(),
                        debt.getTerm(),
                        amountFormat.format(debt.getPenaltyAmount().getValue()),
                        debt.getPenaltyAmount().getCurrency().getSymbol() != null ? debt.getPenaltyAmount().getCurrency().getSymbol() : "TL",
                        resources.getString(R.string.payment_detail_period) + ": " + PaymentDebtListFragment.buildPeriodLabel(context, debt),
                        amountFormat.format(debt.getTotalAmount().getValue()),
                        debt.getTotalAmount().getCurrency().getSymbol() != null ? debt.getTotalAmount().getCurrency().getSymbol() : "TL",
                        delayedIcon);
                detailItemList.add(detailItem);
            }

            // The row order matches the debt list order, which lets the itemSelection step map the
            // selected index straight back into response.getDebtList().
            PaymentItemSelectionListFragment fragment = PaymentItemSelectionListFragment.newInstance("itemSelection", detailItemList);
            this.getFormView().openStep("itemSelection", fragment);
        } else {
            // For a null response, a null list or an empty list, the user only sees a long toast
            // and stays on the query step.
            Toast.makeText(context, context.getString(R.string.madeetailview_label_gecmisiskborclarigosterilmiyor), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onTrafficFineDebts(GetTrafficFineDebtListResponse response) {
        trafficFineDebtResponse = response;
        if (response != null && response.getDebtList() != null && response.getDebtList().size() > 0) {
            trackAdobeState("payments_corporate_traffic_list");

            // The list is kept separately from the response. The item selection step still reads
            // from trafficFineDebtResponse.
            trafficFineDebts = response.getDebtList();

            Resources resources = context.getResources();

            List<TrafficFineDebtListItemModel> debtList = trafficFineDebts;

            ArrayList<SlidingDetailAdapter.DetailItem> detailItemList = new ArrayList<>();
            NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
            for (TrafficFineDebtListItemModel debt : debtList) {
                // delayed debts are marked with an icon
                Drawable delayedIcon = debt.getDebtDetail().get(0).getIsDelayed() ? resources.getDrawable(R.drawable.ic_delayed_debt) : null;
                // Uses the same row layout as vehicle tax. The term slot holds the expiration date
                // as day-month-year, and the period label is left empty.
                SlidingDetailAdapter.DetailItem detailItem = new SlidingDetailAdapter.DetailItem(
                        AmountFormatter2.formatName(debt.getIdentification().getFullName()),
                        AmountFormatter2.maskMiddle(!debt.getIdentification().getTcID().equals("") && !debt.getIdentification().getTcID().equals("0") ? debt.getIdentification().getTcID() : debt.getIdentification().getTaxNo()),
                        amountFormat.format(debt.getMainTaxAmount().getValue()),
                        debt.getMainTaxAmount().getCurrency().getSymbol() != null ? debt.getMainTaxAmount().getCurrency().getSymbol() : "TL",
                        debt.getPlateNo(),
                        DateConverter.formatDateDDMMYYYY(debt.getExpirationDate()),
                        amountFormat.format(debt.getPenaltyAmount().getValue()),
                        debt.getPenaltyAmount().getCurrency().getSymbol() != null ? debt.getPenaltyAmount().getCurrency().getSymbol() : "TL",
                        "",
                        amountFormat.format(debt.getTotalAmount().getValue()),
                        debt.getTotalAmount().getCurrency().getSymbol() != null ? debt.getTotalAmount().getCurrency().getSymbol() : "TL",
                        delayedIcon);
                detailItemList.add(detailItem);
            }

            PaymentItemSelectionListFragment fragment = PaymentItemSelectionListFragment.newInstance("itemSelection", detailItemList);
            this.getFormView().openStep("itemSelection", fragment);
        } else {
            Toast.makeText(context, context.getString(R.string.transferview_noactivedebts), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onMtvPaymentConfirmed(ConfirmMtvPaymentResponse response) {
        trackAdobeState("payments_corporate_mtv_confirm");
        // Keeps the confirm transaction id for the execute call, narrowing it from the response's
        // type to int.
        transactionId = (int) response.getTransactionId();
        NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

        // Replaces the rows from any earlier confirmation, so going back and choosing another debt
        // does not pile up old rows.
        confirmComponents = new LinkedList<>();

        if (productSelection.getAccount() != null) {
            Account account = productSelection.getAccount().getAccount();
            // The account line is built as "branch code - number type-order".
            String accountString = account.getBranch().getCode() + " - " + account.getNumber() + " " + account.getType() + "-" + account.getOrder();
            confirmComponents.add(new ComponentSimple(R.string.accountcombo_label, context.getString(R.string.accountcombo_label), accountString));

            String iban = AmountFormatter2.formatIban(productSelection.getAccount().getAccountIban());
            // The IBAN row appears only when the formatted IBAN is not empty.
            if (!iban.isEmpty()) {
                confirmComponents.add(new ComponentSimple(R.string.ibancombo_label, context.getString(R.string.ibancombo_label), iban));
            }
        }
        if (productSelection.getCard() != null) {
            try {
                // The stored card number is decrypted and then spaced for display. If this throws,
                // the card row is left out and the confirmation still opens.
                String cardNumber = INGApplication.getInstance().crypt.decrypt(productSelection.getCard().getCard().getCardNumber());
                cardNumber = AmountFormatter2.formatCardNumberSpaced(cardNumber);
                confirmComponents.add(new ComponentSimple(R.string.SCC_Card_Number, context.getString(R.string.SCC_Card_Number), cardNumber));
            } catch (Exception e) {
                PaymentCorporateMTVPresenter.class.getName();
                e.getMessage();
                ErrorLogger.logInfo();
            }
        }
        // These rows read selectedMtvDebt and plateNo, which the item selection and first steps
        // must already have set.
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_taxpayer, context.getString(R.string.paymentcorporatehandler_taxpayer), AmountFormatter2.formatName(selectedMtvDebt.getIdentification().getFullName())));
        // The plate is shown as its three parts joined by spaces; for example, parts 34, AB and
        // 123 display as "34 AB 123".
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_licenceplate, context.getString(R.string.paymentcorporatehandler_licenceplate), plateNo.getPlateNo1() + " " + plateNo.getPlateNo2() + " " + plateNo.getPlateNo3()));
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_period, context.getString(R.string.payment_detail_period), PaymentDebtListFragment.buildPeriodLabel(context, selectedMtvDebt)));
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_term, context.getString(R.string.paymentcorporatehandler_term), selectedMtvDebt.getTerm()));
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_maintaxamount, context.getString(R.string.paymentcorporatehandler_maintaxamount), amountFormat.format(selectedMtvDebt.getMainTaxAmount().getValue()) + " " + (selectedMtvDebt.getMainTaxAmount().getCurrency().getSymbol() != null ? selectedMtvDebt.getMainTaxAmount().getCurrency().getSymbol() : "TL")));
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_penaltyamount, context.getString(R.string.paymentcorporatehandler_penaltyamount), amountFormat.format(selectedMtvDebt.getPenaltyAmount().getValue()) + " " + (selectedMtvDebt.getPenaltyAmount().getCurrency().getSymbol() != null ? selectedMtvDebt.getPenaltyAmount().getCurrency().getSymbol() : "TL")));
        confirmComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_totalamount, context.getString(R.string.paymentcorporatehandler_totalamount), amountFormat.format(selectedMtvDebt.getTotalAmount().getValue()) + " " + (selectedMtvDebt.getTotalAmount().getCurrency().getSymbol() != null ? selectedMtvDebt.getTotalAmount().getCurrency().getSymbol() : "TL")));
        // The installment row follows the same card-plus-vehicle-tax rule as the first step. Key
        // "1" is shown with the accountamountcomposite_pesin string; any other key is shown as is.
        if (productSelection.getCard() != null && taxClass == TaxCategory.VEHICLE_TAX && installment != null) {
            confirmComponents.add(new ComponentSimple(R.string.mtvpaymentview_installmentnumber, context.getString(R.string.mtvpaymentview_installmentnumber), installment.getKey().equals("1") ? getString(R.string.accountamountcomposite_pesin) : installment.getKey()));
        }
        // A payment replayed from a recorded transaction offers no save option, so confirmPayment
        // finds no recordName component for it.
        if (!isRecorded) {
            confirmComponents.add(new ComponentSaveTransaction("recordName"));
        }

        // When the response sets the overdraft flag, a ComponentKmhView carrying the overdraft
        // message is added. This happens only on the vehicle-tax path.
        if (response.isOverdraftFlag()) {
            confirmComponents.add(new ComponentKmhView(response.getOverdraftMessage()));
        }

        FormFragment confirmFragment = FormFragment.newInstance("mtvPaymentConfirmForm", confirmComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        this.getFormView().openStep("mtvPaymentConfirmForm", confirmFragment);

    }

    @Override
    public final void onTrafficFinePaymentConfirmed(ConfirmTrafficFinePaymentResponse response) {
        trackAdobeState("payments_corporate_traffic_confirm");
        transactionId = response.getTransactionId();

        NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

        LinkedList<FormComponentAdapter> stepComponents = new LinkedList<>();
        // confirmComponents refers to the same list, so the rows added below are also the ones
        // serialized at execution.
        confirmComponents = stepComponents;

        if (productSelection.getAccount() != null) {
            Account account = productSelection.getAccount().getAccount();
            String accountString = account.getBranch().getCode() + " - " + account.getNumber() + " " + account.getType() + "-" + account.getOrder();
            stepComponents.add(new ComponentSimple(R.string.accountcombo_label, context.getString(R.string.accountcombo_label), accountString));
        }
        if (productSelection.getCard() != null) {
            try {
                String cardNumber = INGApplication.getInstance().crypt.decrypt(productSelection.getCard().getCard().getCardNumber());
                cardNumber = AmountFormatter2.formatCardNumberSpaced(cardNumber);
                stepComponents.add(new ComponentSimple(R.string.SCC_Card_Number, context.getString(R.string.SCC_Card_Number), cardNumber));
            } catch (Exception e) {
                PaymentCorporateMTVPresenter.class.getName();
                e.getMessage();
                ErrorLogger.logInfo();
            }
        }
        stepComponents.add(new ComponentSimple(R.string.homepagemanager_trafficfine_debtor, context.getString(R.string.homepagemanager_trafficfine_debtor), AmountFormatter2.formatName(selectedTrafficFineDebt.getIdentification().getFullName())));
        stepComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_licenceplate, context.getString(R.string.paymentcorporatehandler_licenceplate), plateNo.getPlateNo1() + " " + plateNo.getPlateNo2() + " " + plateNo.getPlateNo3()));
        // The fine confirmation shows the serial order number, slip number, issue date and
        // notification date, then the base penalty, penalty, discount and total amounts.
        stepComponents.add(new ComponentSimple(R.string.transferview_orderno, context.getString(R.string.transferview_orderno), selectedTrafficFineDebt.getSerialOrderNo()));
        stepComponents.add(new ComponentSimple(R.string.homepagemanager_trafficfine_vouchernumber, context.getString(R.string.homepagemanager_trafficfine_vouchernumber), selectedTrafficFineDebt.getSlipNo()));
        stepComponents.add(new ComponentSimple(R.string.SCC_Date, context.getString(R.string.SCC_Date), DateConverter.formatDateDDMMYYYY(selectedTrafficFineDebt.getIssueDate())));
        stepComponents.add(new ComponentSimple(R.string.homepagemanager_trafficfine_notification_date, context.getString(R.string.homepagemanager_trafficfine_notification_date), DateConverter.formatDateDDMMYYYY(selectedTrafficFineDebt.getNotificationDate())));
        stepComponents.add(new ComponentSimple(R.string.homepagemanager_trafficfine_basepenaltyamount, context.getString(R.string.homepagemanager_trafficfine_basepenaltyamount), amountFormat.format(selectedTrafficFineDebt.getMainTaxAmount().getValue()) + " " + (selectedTrafficFineDebt.getMainTaxAmount().getCurrency().getSymbol() != null ? selectedTrafficFineDebt.getMainTaxAmount().getCurrency().getSymbol() : "TL")));
        stepComponents.add(new ComponentSimple(R.string.homepagemanager_trafficfine_penaltyamount, context.getString(R.string.homepagemanager_trafficfine_penaltyamount), amountFormat.format(selectedTrafficFineDebt.getPenaltyAmount().getValue()) + " " + (selectedTrafficFineDebt.getPenaltyAmount().getCurrency().getSymbol() != null ? selectedTrafficFineDebt.getPenaltyAmount().getCurrency().getSymbol() : "TL")));
        stepComponents.add(new ComponentSimple(R.string.mtvpaymentview_discountamount, context.getString(R.string.mtvpaymentview_discountamount), amountFormat.format(selectedTrafficFineDebt.getDiscountAmount().getValue()) + " " + (selectedTrafficFineDebt.getDiscountAmount().getCurrency().getSymbol() != null ? selectedTrafficFineDebt.getDiscountAmount().getCurrency().getSymbol() : "TL")));
        stepComponents.add(new ComponentSimple(R.string.paymentcorporatehandler_totalamount, context.getString(R.string.paymentcorporatehandler_totalamount), amountFormat.format(selectedTrafficFineDebt.getTotalAmount().getValue()) + " " + (selectedTrafficFineDebt.getTotalAmount().getCurrency().getSymbol() != null ? selectedTrafficFineDebt.getTotalAmount().getCurrency().getSymbol() : "TL")));
        if (!isRecorded) {
            stepComponents.add(new ComponentSaveTransaction("recordName"));
        }

        FormFragment confirmFragment = FormFragment.newInstance("mtvPaymentConfirmForm", stepComponents, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        this.getFormView().openStep("mtvPaymentConfirmForm", confirmFragment);

    }

    private void confirmPayment(LinkedList<FormComponentAdapter> formComponents) {
        // Reads the save-transaction name by its tag. When that component is absent, recordName
        // keeps its earlier value, which is null on a first run.
        for (FormComponentAdapter component : formComponents) {
            if (component.getTag().equals("recordName")) {
                recordName = (String) component.getValue();
            }
        }

        // Executes under the current taxClass with the id from the matching confirm call. The
        // confirmation rows travel as JSON alongside the record name.
        if (taxClass == TaxCategory.VEHICLE_TAX) {
            paymentService.executeMtvPayment(transactionId, ApprovalResourceHelper.formComponentsToJson(context, confirmComponents), recordName, this);
        } else if (taxClass == TaxCategory.TRAFFIC_FINE) {
            paymentService.executeTrafficFinePayment(transactionId, ApprovalResourceHelper.formComponentsToJson(context, confirmComponents), recordName, this);
        }
    }

    @Override
    public final void onMtvPaymentExecuted(ExecuteMtvPaymentResponse response) {
        trackAdobeState("payments_corporate_mtv_success");
        // Refreshes the session's account data before the success page is launched.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);

        showSuccess(response.getReceipt(), response.getApprovalId(), TransactionType.MtvPayment);
    }

    @Override
    public final void onTrafficFinePaymentExecuted(ExecuteTrafficFinePaymentResponse response) {
        trackAdobeState("payments_corporate_traffic_success");
        INGApplication.getInstance().appSession.refreshAccountData(true, false);

        showSuccess(response.getReceipt(), response.getApprovalId(), TransactionType.TrafficFinePayment);
    }

    /**
     * Builds and launches the success page. The first button depends on whether the form came from
     * a recorded transaction, and the second always goes to the dashboard.
     */
    private void showSuccess(Receipt receipt, long approvalId, TransactionType transactionType) {

        SuccessAction firstSuccessItem;
        // This key is only set by fromRecordedTransaction, so replays started there get the
        // recorded-payments handler instead of the plain payment action.
        if (fillFormData != null && fillFormData.containsKey(RecordedPaymentListPresenter.Companion.getFromRecordedKey()) &&
                (Boolean) fillFormData.get(RecordedPaymentListPresenter.Companion.getFromRecordedKey())) {
            firstSuccessItem = new RecordedPaymentsSuccessHandler();
        } else {
            firstSuccessItem = new PaymentSuccessAction();
        }

        ActivityLaunchAction secondSuccessItem = new ActivityLaunchAction(context.getString(R.string.home), DashboardActivity.class);

        String dialogTitle = null;
        String dialogInfoTitle = null;
        String dialogInfoValue = null;
        // success animation resource; replaced for pending approvals
        int dialogImage = R.raw.success_animation;

        LinkedList<SuccessAction> actions = new LinkedList<>();

        // The dialog has three cases. A receipt gives a receipt title, the register string and
        // receipt and share actions. A positive approval id switches to the approval animation and
        // an approvers action. Otherwise only the receipt title is set.
        if (receipt != null) {
            dialogTitle = context.getString(R.string.text_recipt);
            dialogInfoTitle = context.getString(R.string.feedback_number);
            dialogInfoValue = receipt.getRegisterString();

            actions.add(new ReceiptSuccessAction(receipt, transactionType, null));
            actions.add(new ShareReceiptSuccessAction(receipt, transactionType));

        } else if (approvalId > 0) {
            dialogTitle = context.getString(R.string.transferview_approvalid);
            dialogImage = R.raw.approval_animation;
            dialogInfoTitle = context.getString(R.string.label_adress_activation);
            dialogInfoValue = String.valueOf(approvalId);

            actions.add(new ApprovalUsersSuccessAction(approvalId));
        } else {
            dialogTitle = context.getString(R.string.text_recipt);
        }

        SuccessPageInfo dialogInfo = new SuccessPageInfo(dialogTitle, null, dialogInfoTitle, dialogInfoValue);

        SuccessPageModel.Builder dialogModelBuilder = new SuccessPageModel.Builder();
        dialogModelBuilder.title = context.getString(R.string.menu_payments);
        dialogModelBuilder.isPrimaryHtml = false;
        dialogModelBuilder.info = dialogInfo;
        dialogModelBuilder.gifId = dialogImage;
        SuccessPageModel dialogModel = dialogModelBuilder.build();

        // Launches the success page. This requires the stored context to be an Activity.
        SuccessActivity.launchWithButtons((Activity) context, dialogModel, firstSuccessItem, secondSuccessItem, null, actions, true, transactionType, true);
    }

    @Override
    public String getTitle() {
        if (fillFormData != null) {
            TaxCategory taxType = (TaxCategory) fillFormData.get("mTaxClass");
            if (taxType == TaxCategory.VEHICLE_TAX) {
                return context.getString(R.string.title_mtv);
            } else if (taxType == TaxCategory.TRAFFIC_FINE) {
                return context.getString(R.string.title_trafficfine);
            }
        } else if (taxClass != null) {
            if (taxClass == TaxCategory.VEHICLE_TAX) {
                return context.getString(R.string.title_mtv);
            } else if (taxClass == TaxCategory.TRAFFIC_FINE) {
                return context.getString(R.string.title_trafficfine);
            }
        }
        return context.getString(R.string.menu_payments);
    }

    /**
     * Maps a payment subcategory to a prefill. Only the traffic-fine transfer type gives
     * TRAFFIC_FINE; every other type gives VEHICLE_TAX.
     */
    public static LinkedHashMap<String, Object> fromSubCategory(PaymentSubCategoryItemModel subCategory) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();

        if (subCategory.getTransferType().equals(RecordedTransferTypeEnum.TrafficFinePayment)) {
            data.put("mTaxClass", TaxCategory.TRAFFIC_FINE);
        } else {
            data.put("mTaxClass", TaxCategory.VEHICLE_TAX);
        }

        return data;
    }

    /**
     * Rebuilds a prefill from a saved transaction. It sets the tax class, then the query inputs by
     * beneficiary type, and always sets isRecorded to true.
     */
    public static LinkedHashMap<String, Object> fromRecordedParams(TransactionListAdapter.TransactionItem transactionItem) {

        LinkedHashMap<String, Object> data = new LinkedHashMap<>();

        if (transactionItem.model.getTransferRecordType().equals(TransactionType.TrafficFinePayment)) {
            data.put("mTaxClass", TaxCategory.TRAFFIC_FINE);
        } else {
            data.put("mTaxClass", TaxCategory.VEHICLE_TAX);
        }

        // Beneficiary type 1 gives a plate query. Type 2, or any non-empty additional info, gives
        // a voucher query that carries both the voucher number and the plate. Otherwise no query
        // keys are added.
        if (transactionItem.model.getBeneficiaryType() == 1) {
            data.put("mQueryType", SearchCriterion.LICENSE_PLATE);
            // The plate is parsed from the item's maskedCardNumber field.
            data.put("licencePlate", AmountFormatter2.parsePlateNo(transactionItem.maskedCardNumber));
        } else if (transactionItem.model.getBeneficiaryType() == 2 || !transactionItem.model.getAdditionalInfo().isEmpty()) {
            data.put("mQueryType", SearchCriterion.VOUCHER_NO);
            data.put("voucherNumber", transactionItem.model.getAdditionalInfo());
            data.put("licencePlate", AmountFormatter2.parsePlateNo(transactionItem.maskedCardNumber));
        }

        data.put("isRecorded", true);

        return data;
    }

    public static LinkedHashMap<String, Object> fromRecordedTransaction(Context context, RecordedTransactionModel recordedTransaction) {

        TransactionListAdapter.TransactionItem transactionItem = new TransactionListAdapter.TransactionItem(context, recordedTransaction);

        LinkedHashMap<String, Object> fillFormData = fromRecordedParams(transactionItem);
        // Adds the from-recorded marker on top of fromRecordedParams. showSuccess reads this
        // marker to choose its first button.
        fillFormData.put(RecordedPaymentListPresenter.Companion.getFromRecordedKey(), true);

        return fillFormData;
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_form_step;
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        if (fillFormData != null) {
            TaxCategory taxType = (TaxCategory) fillFormData.get("mTaxClass");
            if (taxType == TaxCategory.VEHICLE_TAX) {
                return InfoCodeEnum.Odemeler_Kurum_Odemeleri_Mtv;
            } else if (taxType == TaxCategory.TRAFFIC_FINE) {
                return InfoCodeEnum.Odemeler_Kurum_Odemeleri_TrafikCezasi;
            }
        } else if (taxClass != null) {
            if (taxClass == TaxCategory.VEHICLE_TAX) {
                return InfoCodeEnum.Odemeler_Kurum_Odemeleri_Mtv;
            } else if (taxClass == TaxCategory.TRAFFIC_FINE) {
                return InfoCodeEnum.Odemeler_Kurum_Odemeleri_TrafikCezasi;
            }
        }

        return InfoCodeEnum.Odemeler_Kurum_Odemeleri;
    }

    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }
}
