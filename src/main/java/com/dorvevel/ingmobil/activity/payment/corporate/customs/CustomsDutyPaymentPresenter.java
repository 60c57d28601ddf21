/*
 * Runs a three-step customs duty payment form. The input step collects an account, a payment type,
 * a declaration number and a hidden recorded flag; on submit, the number is checked against the
 * type's regex and the debt list is requested. The debt list response opens a selection step,
 * whose selected identifiers are sent to confirm the payment. The confirm response opens a
 * read-only summary step, and submitting that executes the payment with the transaction id from
 * confirmation. Later callbacks read fields stored by earlier steps, so the steps must run in this
 * order. The execution response builds one of three success pages and launches it.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.customs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.CustomsTaxDebt;
import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListResponse;
import com.dorvevel.networking.model.vrg.CustomsTaxPaymentTypeListItemModel;
import com.dorvevel.networking.model.vrg.TaxPaymentTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Callback;

import unnamed.AmountFormatter;
import unnamed.BaseCustomsDutyDebtListFragment;
import unnamed.ApprovalResourceHelper;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.ActivityLaunchAction;
import unnamed.CustomsDutyService;
import unnamed.CustomsTaxInputHandler;
import unnamed.CustomsTaxOptionsProvider;
import unnamed.CustomsTaxReceiptSuccess;
import unnamed.FormStep;
import unnamed.PaymentSuccessAction;
import unnamed.RecordedPaymentListPresenter;
import unnamed.RecordedPaymentsSuccessHandler;
import unnamed.TransactionListAdapter;
import unnamed.DebtListResponseHandler;
import unnamed.ConfirmCustomsDutyResponseHandler;
import unnamed.ExecuteCustomsDutyResponseHandler;
import unnamed.AmountFormatter2;
import unnamed.RequestListener;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.SuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;

/**
 * The presenter passes itself to every response handler, both as the matching service callback and
 * cast to RequestListener, so it must satisfy both roles at run time.
 */
public class CustomsDutyPaymentPresenter extends NSteppedFormPresenter implements CustomsDutyService.ConfirmCustomsDutyCallback, CustomsDutyService.ExecuteCustomsDutyCallback, CustomsDutyService.DebtListCallback {
    /**
     * Step tags serve two purposes: openStep uses them to open each step, and onStepSubmit uses
     * them to route the submit back to the right branch.
     */
    private static final String CUSTOMS_PAYMENT_INPUT_FORM = "customsPaymentInputForm";
    private static final String CUSTOMS_PAYMENT_PRE_CONFIRM_FORM = "customsPaymentPreConfirmForm";
    private static final String CUSTOMS_PAYMENT_CONFIRM_FORM = "customsPaymentConfirmForm";
    /**
     * Component tags that onStepSubmit and executePayment match against the submitted components;
     * TAG_IS_RECORDED and TAG_NUMBER are also keys looked up in formData.
     */
    private static final String TAG_ACCOUNT = "TAG_ACCOUNT";
    private static final String TAG_PAYMENT_TYPE = "TAG_PAYMENT_TYPE";
    private static final String TAG_NUMBER = "TAG_NUMBER";
    private static final String TAG_IS_RECORDED = "isRecorded";
    private static final String TAG_RECORD_NAME = "TAG_RECORD_NAME";

    /**
     * Set from the input step in onStepSubmit and read again by the confirm, summary and execute
     * steps.
     */
    private Account account;
    private String declarationNo;
    private CustomsTaxPaymentTypeListItemModel paymentType;
    private Context context;
    private CustomsDutyService customsService;
    /**
     * Comes from the confirm response and is the only payment reference sent with the execute
     * request.
     */
    private int transactionId;
    private boolean recorded;

    /**
     * Stored by showDebtList only so that showConfirmation can display them later.
     */
    private CustomsTaxDebt debt;
    private int accountancyCode;
    private String accountancyName;
    private int customsOfficeCode;
    private String customsOfficeName;
    /**
     * Built in showConfirmation and turned into the approval resources JSON in executePayment, so
     * execution depends on the summary step having been shown.
     */
    private LinkedList<FormComponentAdapter> confirmComponents;
    /**
     * Stays null unless the start bundle carries EXTRA_FILL_FORM_DATA; every read checks for null
     * first.
     */
    private HashMap<String, Object> formData;

    /**
     * Same map as createArguments, plus the recorded-list key set to true; showExecutionResult
     * checks that key in formData to pick the success action.
     */
    public static LinkedHashMap<String, Object> createRecordedArguments(Context context, RecordedTransactionModel recordedTransaction) {
        LinkedHashMap<String, Object> args = createArguments(new TransactionListAdapter.TransactionItem(context, recordedTransaction));
        args.put(RecordedPaymentListPresenter.getFromRecordedKey(), true);
        return args;
    }

    /**
     * Puts the item's maskedCardNumber under TAG_NUMBER and sets the recorded flag to true, using
     * the same keys getInitialFragment looks up in formData.
     */
    public static LinkedHashMap<String, Object> createArguments(TransactionListAdapter.TransactionItem item) {
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        args.put(TAG_NUMBER, item.maskedCardNumber);
        args.put(TAG_IS_RECORDED, true);
        return args;
    }

    public CustomsDutyPaymentPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(final Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        // The context is later cast to BaseActivity and Activity, so this presenter must be hosted
        // by a BaseActivity.
        this.context = context;
        if (bundle.containsKey("EXTRA_FILL_FORM_DATA")) {
            formData = (HashMap) bundle.getSerializable("EXTRA_FILL_FORM_DATA");
        }
        if (bundle.getBoolean("EXTRA_IS_HOME_BUTTON_EXISTS", false)) {
            ((BaseActivity) context).setResult(Activity.RESULT_OK);
        }
        // All three payment requests go through this one service's paymentService.
        customsService = new CustomsDutyService();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.navigation_customs_tax);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Gumruk_Vergisi_Odemesi;
    }

    @Override
    public void onReady() {
        trackAdobeState("payments_corporate_duty");
        getFormView().openStep(CUSTOMS_PAYMENT_INPUT_FORM, getInitialFragment());
    }

    @Override
    public void onStepCancel(String stepTag) {

    }

    @Override
    public FormStep getInitialFragment() {
        // In here we must populate components for building the form.
        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        // Account selection
        ComponentProductSelection accountSelectionComponent = new ComponentProductSelection(TAG_ACCOUNT);
        // The account list is limited to the CustomsTaxPayment transaction type, and a default
        // account is preselected, so the not-null validator normally passes at once.
        accountSelectionComponent.setInputValidator(new ValidatorNotNull());
        accountSelectionComponent.setAccountListTransactionType(TransactionType.CustomsTaxPayment);
        accountSelectionComponent.setArrowVisible(true);
        accountSelectionComponent.shouldSelectDefaultAccount(true);
        components.add(accountSelectionComponent);
        // Spacing
        components.add(new ComponentSpaceSeparator());

        // Payment type selection
        ComponentDropSide paymentTypeComponent = new ComponentDropSide<>(TAG_PAYMENT_TYPE, context.getString(R.string.customs_tax_payment_type), context.getString(R.string.customs_tax_payment_type), new CustomsTaxOptionsProvider());
        paymentTypeComponent.setInputValidator(new ValidatorNotNull());
        // The first option is preselected, so paymentType is set on submit whenever the provider
        // offers at least one option.
        paymentTypeComponent.setDefaultSelectItemAtSelectedIndex(true);
        paymentTypeComponent.setSelectedOptionIndex(0);
        components.add(paymentTypeComponent);

        // Declaration no
        ComponentEditText declarationNoComponent = new ComponentEditText(TAG_NUMBER, context.getString(R.string.customs_tax_declaration_no), null);
        declarationNoComponent.setInputValidator(new ValidatorStringLength(0, 0));
        // A declaration number is prefilled only when formData has one, and in that case the input
        // handler is built with a different constructor.
        if (formData != null && formData.containsKey(TAG_NUMBER)) {
            declarationNoComponent.setValue((String) formData.get(TAG_NUMBER));
            declarationNoComponent.setScopeChangeHandler(new CustomsTaxInputHandler((byte) 0));
        } else {
            declarationNoComponent.setScopeChangeHandler(new CustomsTaxInputHandler());
        }
        components.add(declarationNoComponent);

        // Hidden recorded transaction flag
        ComponentCheckbox componentCheckbox = new ComponentCheckbox(TAG_IS_RECORDED, "", false);
        if (formData != null && formData.containsKey(TAG_IS_RECORDED)) {
            componentCheckbox.setValue((Boolean) formData.get(TAG_IS_RECORDED));
        }
        componentCheckbox.setHidden(true);
        components.add(componentCheckbox);
        // The first step has only a continue button and no previous button.
        return FormFragment.newInstance(CUSTOMS_PAYMENT_INPUT_FORM, components, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public void onStepSubmit(String curStepTag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
        switch (curStepTag) {
            case CUSTOMS_PAYMENT_INPUT_FORM:
                for (FormComponentAdapter component : components) {
                    String tag = component.getTag();
                    switch (tag) {
                        case TAG_ACCOUNT:
                            // The selection model wraps the account twice; the inner Account is
                            // what the debt, confirm and summary steps use.
                            ComponentProductSelection.ProductSelectionModel model = (ComponentProductSelection.ProductSelectionModel)
                                    component.getValue();
                            account = model.getAccount().getAccount();
                            break;
                        case TAG_PAYMENT_TYPE:
                            paymentType = (CustomsTaxPaymentTypeListItemModel) component.getValue();
                            break;
                        case TAG_NUMBER:
                            // The number is upper-cased before the regex check and the request, so
                            // "ab12" is checked and sent as "AB12".
                            declarationNo = ((String) component.getValue()).toUpperCase();
                            break;
                        case TAG_IS_RECORDED:
                            recorded = (boolean) component.getValue();
                            break;
                    }
                }
                // A null regex skips validation. matches() requires the whole number to fit the
                // pattern, not just a prefix.
                String regex = paymentType.getRegex();
                if (regex != null) {
                    Matcher m = Pattern.compile(regex).matcher(declarationNo);
                    if (!m.matches()) {
                        // Show dialog about declaration no is invalid
                        ((BaseActivity) context).createAlertDialog(context.getString(R.string.dialog_title_attention), context.getString(R.string.customs_declaration_no_invalid), context.getString(R.string.button_i_understand), (dialogInterface, i) -> dialogInterface.dismiss(), true).show();
                        return;
                    }
                }

                // Fetch the debt list of the declaration
                Branch branch = account.getBranch();
                TaxPaymentTypeEnum taxPaymentType = paymentType.getTaxPaymentTypeEnum();
                DebtListResponseHandler debtListHandler = new DebtListResponseHandler(this, (RequestListener) this);
                // onBeforeRequest runs before enqueue, so the loading state is set before the
                // async response can arrive.
                onBeforeRequest();
                customsService.paymentService.getDebtList(new GetCustomsDutyDebtListRequest(branch, declarationNo, taxPaymentType))
                        .enqueue((Callback) debtListHandler);

                break;
            case CUSTOMS_PAYMENT_PRE_CONFIRM_FORM:
                // Confirm the payment of the debts selected on this step
                ArrayList<String> ettnsList = new ArrayList<>();
                if (bundle != null) {
                    // The selections are read under the key that BaseCustomsDutyDebtListFragment
                    // defines, so the fragment and this presenter share it.
                    if (bundle.containsKey(BaseCustomsDutyDebtListFragment.getSelectedEttnsKey())) {
                        ettnsList = bundle.getStringArrayList(BaseCustomsDutyDebtListFragment.getSelectedEttnsKey());
                    }
                }
                TaxPaymentTypeEnum confirmTaxPaymentType = paymentType.getTaxPaymentTypeEnum();
                ConfirmCustomsDutyResponseHandler confirmHandler = new ConfirmCustomsDutyResponseHandler(this, (RequestListener) this);
                onBeforeRequest();
                customsService.paymentService.confirmDebtPayment(new ConfirmCustomsDutyPaymentRequest(account, declarationNo, confirmTaxPaymentType, ettnsList))
                        .enqueue((Callback) confirmHandler);
                break;
            case CUSTOMS_PAYMENT_CONFIRM_FORM:
                // Execution
                executePayment(components);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showDebtList(GetCustomsDutyDebtListResponse response) {
        trackAdobeState("payments_corporate_duty_list");
        // Only the debt is handed to the selection fragment; the office and accountancy fields
        // stay here for the summary.
        debt = response.getDebt();
        accountancyCode = response.getAccountancyCode();
        accountancyName = response.getAccountancyName();
        customsOfficeCode = response.getCustomsOfficeCode();
        customsOfficeName = response.getCustomsOfficeName();
        // Show another page where the user can select the debts to pay
        NSteppedFormView formView = getFormView();
        Bundle arguments = new Bundle();
        // The fragment receives the pre-confirm step tag, and its submit comes back to
        // onStepSubmit under that tag.
        arguments.putString(BaseCustomsDutyDebtListFragment.getCustomsDutyKey(), CUSTOMS_PAYMENT_PRE_CONFIRM_FORM);
        // The cast is needed because putSerializable takes a Serializable; it fails at run time if
        // the debt type is not one.
        arguments.putSerializable(BaseCustomsDutyDebtListFragment.getDebtKey(), (Serializable) response.getDebt());
        BaseCustomsDutyDebtListFragment debtListFragment = new BaseCustomsDutyDebtListFragment();
        debtListFragment.setArguments(arguments);
        formView.openStep(CUSTOMS_PAYMENT_PRE_CONFIRM_FORM, debtListFragment);

    }

    @Override
    public final void showConfirmation(ConfirmCustomsDutyPaymentResponse response) {
        trackAdobeState("payments_corporate_duty_confirm");
        transactionId = response.getTransactionId();
        confirmComponents = new LinkedList<>();

        // The account number is shown as branch-number-type-order; for example, branch 123, number
        // 4567, type 1, order 2 gives "123-4567-1-2".
        String accountNumber = account.getBranch().getCode() + "-" + account.getNumber() +
                "-" + account.getType() + "-" + account.getOrder();

        confirmComponents.add(new ComponentSimple(R.string.customs_tax_account, context.getString(R.string.customs_tax_account), accountNumber));
        confirmComponents.add(new ComponentSimple(R.string.customs_tax_customer, context.getString(R.string.customs_tax_customer), AmountFormatter2.formatName(debt.getIdentification().getFullName())));
        confirmComponents.add(new ComponentSimple(R.string.customs_tax_tax_no, context.getString(R.string.customs_tax_tax_no), debt.getIdentification().getTaxNo()));

        // This row's label comes from the payment type's field, not from a string resource, and it
        // shows the upper-cased declaration number.
        confirmComponents.add(new ComponentSimple(paymentType.getCustomsTaxPaymentTypeField().getLabel(), declarationNo));

        confirmComponents.add(new ComponentSimple(R.string.customs_tax_reference_no, context.getString(R.string.customs_tax_reference_no), debt.getReferenceNo()));
        // Code and name are joined as "code / name", for example 12 and "Center" give "12 /
        // Center".
        confirmComponents.add(new ComponentSimple(R.string.customs_tax_accounting_unit, context.getString(R.string.customs_tax_accounting_unit), customsOfficeCode + " / " + customsOfficeName));
        confirmComponents.add(new ComponentSimple(R.string.customs_tax_accounting_region, context.getString(R.string.customs_tax_accounting_region), accountancyCode + " / " + accountancyName));

        confirmComponents.add(new ComponentSimple(R.string.amount, context.getString(R.string.amount), AmountFormatter2.formatAmount(response.getTotalAmount())));
        // The overdraft notice row is added only when the response sets the overdraft flag.
        if (response.getOverdraftFlag()) {
            confirmComponents.add(new ComponentKmhView(response.getOverdraftMessage()));
        }
        final FormFragment fragment = FormFragment.newInstance(CUSTOMS_PAYMENT_CONFIRM_FORM, confirmComponents,
                FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        getFormView().openStep(CUSTOMS_PAYMENT_CONFIRM_FORM, fragment);
        ((BaseActivity) context).setActivityOptionsMenuVisibility(false);
    }

    private void executePayment(final LinkedList<FormComponentAdapter> components) {
        // Compute record name
        String recordName = null;
        // The whole list is scanned and the last match wins; recordName stays null when no
        // component has TAG_RECORD_NAME.
        for (FormComponentAdapter component : components) {
            if (component.getTag().equals(TAG_RECORD_NAME)) {
                recordName = ((ComponentSaveTransaction) component).getValue();
            }
        }
        String approvalResources = ApprovalResourceHelper.formComponentsToJson(context, confirmComponents);
        ExecuteCustomsDutyResponseHandler executeHandler = new ExecuteCustomsDutyResponseHandler(this, (RequestListener) this);
        onBeforeRequest();
        // The recorded flag from the input step and the optional record name go with the
        // transaction id.
        customsService.paymentService.executeDebtPayment(new ExecuteCustomsDutyPaymentRequest(transactionId, recorded, recordName, approvalResources))
                .enqueue((Callback) executeHandler);
    }

    @Override
    public final void showExecutionResult(ExecuteCustomsDutyPaymentResponse response) {
        trackAdobeState("payments_corporate_duty_success");
        // Account data is refreshed before the success page opens.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
        Receipt receipt = response.getReceipt();
        long approvalId = response.getApprovalId();
        LinkedList<SuccessAction> actions = new LinkedList<>();
        String title;
        String info;
        String registerString;
        int gifId = R.raw.success;

        // Three outcomes are possible. A receipt means the payment completed, and receipt actions
        // are offered. A positive approval id means it went to approval, and the id becomes the
        // register string, for example 42 becomes "42". Otherwise only a title is shown, with no
        // info or register string.
        if (receipt != null) {  // Execution
            title = context.getString(R.string.success);
            info = context.getString(R.string.transaction_complete_info);
            registerString = receipt.getRegisterString();
            // Normal receipt actions
            actions.add(new ReceiptSuccessAction(receipt, TransactionType.CustomsTaxPayment, null));
            actions.add(new ShareReceiptSuccessAction(receipt, TransactionType.CustomsTaxPayment));
            actions.add(new CustomsTaxReceiptSuccess(receipt));
        } else if (approvalId > 0) {    // Approval system
            title = context.getString(R.string.approval_success_title);
            info = context.getString(R.string.approval_success_info);
            registerString = String.valueOf(approvalId);
            actions.add(new ApprovalUsersSuccessAction(approvalId));
            // The approval branch also switches the animation away from the default success one.
            gifId = R.raw.approval_animation;
        } else {
            // Record system
            title = context.getString(R.string.success);
            info = null;
            registerString = null;
        }

        final SuccessPageInfo message =
                new SuccessPageInfo(title, null, info, registerString);
        SuccessPageModel.Builder modelBuilder = new SuccessPageModel.Builder();
        modelBuilder.title = context.getString(R.string.form_success_title_payment);
        modelBuilder.isPrimaryHtml = false;
        modelBuilder.info = message;
        modelBuilder.gifId = gifId;
        SuccessPageModel successPageModel = modelBuilder.build();
        SuccessPageBuilder builder = new SuccessPageBuilder(context)
                .setPage(successPageModel);
        // The recorded-list success handler is used only when formData exists and its
        // from-recorded value is Boolean true; in every other case the generic payment action is
        // used.
        if (formData != null && formData.containsKey(RecordedPaymentListPresenter.getFromRecordedKey()) && (Boolean) formData.get(RecordedPaymentListPresenter.getFromRecordedKey())) {
            builder = builder.setSteppedFormAction(new RecordedPaymentsSuccessHandler());
        } else {
            builder = builder.setSteppedFormAction(new PaymentSuccessAction());
        }
        // The bottom button leads to the dashboard, and the success actions built above are
        // attached here.
        builder = builder.setBottomButton(new ActivityLaunchAction(context.getString(R.string.make_new_transaction), DashboardActivity.class)).setActions(actions).init();
        builder = builder.setTransactionType(TransactionType.CustomsTaxPayment);
        // The success activity is launched and the current activity is finished in the same call.
        SuccessActivity.launchIntentAndFinish(((Activity) context), builder.toIntent(), true);
    }

    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        // Both the Inserter and Executer auth levels are returned for this form.
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.corporate_menu;
    }
}
