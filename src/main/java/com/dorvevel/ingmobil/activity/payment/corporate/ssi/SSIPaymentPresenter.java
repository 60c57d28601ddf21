/*
 * Runs the corporate SSI tax debt payment as a stepped form, from choosing a source and tax type
 * through debt selection and confirmation to a success screen. Submitting the input step requests
 * the debt list, and `onTaxDebtList` opens debt selection. Submitting that either opens an
 * accountancy step for statement-based types or asks for confirmation directly, and
 * `onDebtPaymentConfirmed` builds the confirm page. Confirming sends the execute request, and
 * `onReceipt` opens the success screen. Values gathered in one step are kept in fields and read by
 * later steps, so the steps must run in this order.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.ssi;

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
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ExecuteSSIDebtPaymentRequest;
import com.dorvevel.networking.model.request.payment.GetSSITaxDebtListRequest;
import com.dorvevel.networking.model.response.payment.ConfirmSSIPaymentResponse;
import com.dorvevel.networking.model.response.payment.GetSSITaxDebtListResponse;
import com.dorvevel.networking.model.vrg.SSITaxDebt;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeField;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import unnamed.PaymentSuccessAction;
import unnamed.TransactionListAdapter;
import unnamed.ApprovalResourceHelper;
import unnamed.SuccessPageBuilder;
import unnamed.ActivityLaunchAction;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.AmountFormatter2;
import unnamed.SsiDebtSelectionFragment;
import unnamed.SsiTaxTypeFetcher;
import unnamed.SsiAccountancyFragment;
import unnamed.SsiTaxFieldStateHandler;
import unnamed.RecordedPaymentsSuccessHandler;
import unnamed.RecordedPaymentListPresenter;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.SuccessAction;
import unnamed.SsiDebtPaymentService;
import unnamed.AmountFormatter;
import unnamed.BaseFragment;

/**
 * Each network step creates a fresh `SsiDebtPaymentService` and passes this presenter as its
 * callback, so the three callback methods below continue the flow.
 */
public class SSIPaymentPresenter extends NSteppedFormPresenter implements SsiDebtPaymentService.PaymentConfirmCallback, SsiDebtPaymentService.ReceiptCallback, SsiDebtPaymentService.TaxDebtListCallback {

    /**
     * Prefill map taken from the launch extras, null when none was passed; it seeds the input form
     * and is read again in onReceipt to choose the left success action.
     */
    private HashMap<String, Object> formData;
    /**
     * At most one of `sourceAccount` and `sourceCard` is non-null after the input step, because
     * both are cleared before the selection is read.
     */
    private Account sourceAccount;
    private Card sourceCard;
    private SSITaxPaymentTypeListItemModel paymentType;
    private String tagNumber;
    /**
     * Set on the debt selection step and later read for the confirm page's last payment date and
     * for both confirm requests.
     */
    private SSITaxDebt selectedDebt;
    /**
     * Comes from the debt list response and is passed on to the accountancy step, both confirm
     * requests and the receiver row of the confirm page.
     */
    private Identification identification;
    private boolean recorded;
    /**
     * Returned by the confirm response and sent back in the execute request on the final step.
     */
    private int transactionId;
    private String registryNo;
    private Fee fee;
    // Used to render confirm component on confirmation page
    private LinkedList<FormComponentAdapter> confirmComponents;
    /**
     * True only when the chosen payment type code is above 1000; it picks the accountancy step and
     * hides the save-transaction row.
     */
    private boolean statementBased = false;
    /**
     * Cleared on the non-statement path so a name from an earlier statement-based attempt cannot
     * appear on a later confirm page.
     */
    private String accountancyName = null;


    public SSIPaymentPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Context context, Bundle extras) {
        // `extras` is used without a null check, so callers must always pass a Bundle.
        super.onCreate(context, extras);

        if (extras.containsKey("EXTRA_FILL_FORM_DATA")) {
            formData = (HashMap<String, Object>) extras.getSerializable("EXTRA_FILL_FORM_DATA");
        }

        // When the caller reports a home button action, the result is set to OK at once; the cast
        // requires the context to be a BaseActivity.
        boolean isHomeButtonActionExists = extras.getBoolean("EXTRA_IS_HOME_BUTTON_EXISTS", false);

        if (isHomeButtonActionExists)
            ((BaseActivity) context).setResult(Activity.RESULT_OK);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.payments_corporate_sgk_taxes_page_title);
    }


    @Override
    public void onReady() {
        trackAdobeState("payments_corporate_sgk");
        // The step key passed here must match the first case in onStepSubmit, or the submit would
        // fall through the switch and do nothing.
        getFormView().openStep("ssiPaymentInputForm", getInitialFragment());
    }


    @Override
    public BaseFragment getInitialFragment() {
        // Component tags set here are the keys that onStepSubmit switches on and that the static
        // builders use in prefill maps.
        LinkedList<FormComponentAdapter> cptList = new LinkedList<>();

        ComponentProductSelection productSelection = new ComponentProductSelection("TAG_PAYMENT_SOURCE");
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setAccountListTransactionType(TransactionType.SSIPayment);
        productSelection.setCardListTransactionType(CardListTransactionType.Payment);
        productSelection.setArrowVisible(true);
        // The default account is preselected, so the source is filled in unless the user changes
        // it.
        productSelection.shouldSelectDefaultAccount(true);
        cptList.add(productSelection);

        cptList.add(new ComponentSpaceSeparator());

        ComponentDropSide taxType = new ComponentDropSide<SSITaxPaymentTypeListItemModel>("SSI_TAG_PAYMENT_TYPE",
                getContext().getString(R.string.payments_corporate_sgk_tax_type_title),
                getContext().getString(R.string.payments_corporate_sgk_tax_type_title),
                new SsiTaxTypeFetcher());
        taxType.setInputValidator(new ValidatorNotNull());
        taxType.setIsSearchable(true);
        taxType.setIsSetValueNotSilentOnFetchOptions(true);

        // A prefilled type carries only an id, so the component is told to load its options and
        // select the matching one; without prefill, the first option at index 0 is selected.
        if (formData != null && formData.containsKey("SSI_TAG_PAYMENT_TYPE")) {
            taxType.setValue((SSITaxPaymentTypeListItemModel) formData.get("SSI_TAG_PAYMENT_TYPE"));
            taxType.loadOptionsAndSelectGivenValue(true);
        } else {
            taxType.setDefaultSelectItemAtSelectedIndex(true);
            taxType.setSelectedOptionIndex(0);
        }
        cptList.add(taxType);

        ComponentEditText tagNumber = new ComponentEditText("TAG_NUMBER", getContext().getString(R.string.payments_corporate_sgk_tag_number_title), null);
        // The tag number field starts hidden and has the scope handler attached; its stored
        // prefill value becomes the tag number sent with the debt list request.
        tagNumber.setInputValidator(new ValidatorStringLength(0, 0));
        tagNumber.setScopeChangeHandler(new SsiTaxFieldStateHandler());
        tagNumber.setHidden(true);

        if (formData != null && formData.containsKey("TAG_NUMBER")) {
            tagNumber.setValue((String) formData.get("TAG_NUMBER"));
        }

        cptList.add(tagNumber);

        // This hidden checkbox only carries the recorded flag from the prefill map into
        // onStepSubmit, where it sets `recorded`.
        ComponentCheckbox cbRecorded = new ComponentCheckbox("isRecorded", "", false);
        cbRecorded.setHidden(true);
        if (formData != null && formData.containsKey("isRecorded")) {
            cbRecorded.setValue((Boolean) formData.get("isRecorded"));
        }
        cptList.add(cbRecorded);

        // The first step has only a continue button, with no previous button.
        return FormFragment.newInstance("ssiPaymentInputForm", cptList, null, FormFragment.SectionButton.continueButton());
    }


    /**
     * Builds a prefill map for a saved transaction: it wraps the model in a list item, reuses
     * buildUtilityParams, and adds the from-recorded key set to true, which onReceipt checks to
     * return to the recorded payments list.
     */
    public static LinkedHashMap<String, Object> buildRecordedParams(Context context, RecordedTransactionModel model) {
        TransactionListAdapter.TransactionItem item = new TransactionListAdapter.TransactionItem(context, model);

        LinkedHashMap<String, Object> formData = buildUtilityParams(item);

        formData.put(RecordedPaymentListPresenter.Companion.getFromRecordedKey(), true);

        return formData;
    }

    public static LinkedHashMap<String, Object> buildUtilityParams(TransactionListAdapter.TransactionItem item) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        // `Integer.valueOf` throws NumberFormatException when the utility id is not a decimal
        // integer; for example, "42" gives 42.
        int selectedAccountId = Integer.valueOf(item.model.getSubCompanyUtilityId());

        // Only the id is filled in, with field code 0 and empty strings, because the drop-side
        // component resolves the full item by loading its options.
        result.put("SSI_TAG_PAYMENT_TYPE", new SSITaxPaymentTypeListItemModel(
                selectedAccountId,
                new SSITaxPaymentTypeField(0, ""),
                ""));

        // The masked card number of the saved item is used as the tag number value.
        result.put("TAG_NUMBER", item.maskedCardNumber);
        result.put("isRecorded", true);

        return result;
    }

    public static LinkedHashMap<String, Object> buildSubCategoryParams(PaymentSubCategoryItemModel item) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        // Without a transfer type, no payment type key is added, so the input form falls back to
        // selecting the first option.
        if (item.getTransferType() != null) {
            int selectedAccountId = item.getID();

            result.put("SSI_TAG_PAYMENT_TYPE", new SSITaxPaymentTypeListItemModel(
                    selectedAccountId,
                    new SSITaxPaymentTypeField(0, ""),
                    ""));
        }

        // A sub-category entry is never a recorded payment, so the hidden checkbox is set to
        // false.
        result.put("isRecorded", false);

        return result;
    }


    @Override
    public void onStepSubmit(String stepKey, LinkedList<FormComponentAdapter> cptList, Bundle extras) {
        switch (stepKey) {
            case "ssiPaymentInputForm":
                // Each component's current value is copied into a field by its tag; components
                // with other tags are ignored.
                for (FormComponentAdapter component : cptList) {
                    switch (component.getTag()) {
                        case "TAG_PAYMENT_SOURCE": {
                            ComponentProductSelection.ProductSelectionModel selectionModel = (ComponentProductSelection.ProductSelectionModel) component.getValue();
                            // Both sources are reset first so a source from an earlier submit
                            // cannot remain next to a new one.
                            sourceAccount = null;
                            sourceCard = null;
                            if (selectionModel.getAccount() != null) {
                                sourceAccount = selectionModel.getAccount().getAccount();
                            } else if (selectionModel.getCard() != null) {
                                sourceCard = selectionModel.getCard().getCard();
                            }
                            break;
                        }
                        case "SSI_TAG_PAYMENT_TYPE":
                            paymentType = (SSITaxPaymentTypeListItemModel) component.getValue();
                            break;
                        case "TAG_NUMBER":
                            tagNumber = (String) component.getValue();
                            break;
                        case "isRecorded":
                            recorded = (Boolean) component.getValue();
                            break;
                    }
                }

                SsiDebtPaymentService ssiPaymentService = new SsiDebtPaymentService();

                // Paying by card leaves `branch` null in the debt list request.
                Branch branch = null;
                if (sourceAccount != null)
                    branch = sourceAccount.getBranch();

                // `paymentType` is dereferenced directly, which relies on the not-null validator
                // on the type component.
                GetSSITaxDebtListRequest debtListRequest = new GetSSITaxDebtListRequest(branch,
                        tagNumber, paymentType.getPaymentTypeCode());

                ssiPaymentService.getSsiTaxDebtList(debtListRequest, this);
                break;
            case "ssiDebtSelectionForm":
                // Codes above 1000 count as statement based; for example, 1001 gives true and 1000
                // gives false.
                statementBased = (paymentType != null) && paymentType.getPaymentTypeCode() > 1000;
                selectedDebt = (SSITaxDebt) extras.getSerializable("SELECTED_DEBT");

                // A statement-based debt needs an amount and accountancy code from an extra step,
                // while other debts are confirmed straight away.
                if (statementBased) {
                    BaseFragment accountancyFragment = SsiAccountancyFragment.newInstance("ssiStatementBasedPaymentForm", selectedDebt, identification);
                    getFormView().openStep("ssiStatementBasedPaymentForm", accountancyFragment);
                } else {
                    accountancyName = null;
                    SsiDebtPaymentService svc = new SsiDebtPaymentService();
                    // Here the full amount of the selected debt is paid, and the accountancy code
                    // is null.
                    svc.confirmDebtPayment(sourceAccount, sourceCard, selectedDebt.getAmount(),
                            tagNumber, paymentType.getPaymentTypeCode(), selectedDebt, identification, recorded, null, this);
                }
                break;
            case "ssiStatementBasedPaymentForm":
                Amount depositAmount = (Amount) extras.getSerializable("DEBT_AMOUNT");
                // `Bundle.getInt` returns 0 when the key is missing, so the boxed code is never
                // null here.
                Integer accountancyCode = extras.getInt("ACCOUNTANCY_CODE");
                accountancyName = extras.getString("PARAM_ACCOUNTANCY_NAME");
                SsiDebtPaymentService svc = new SsiDebtPaymentService();
                // Here the user-entered deposit amount and accountancy code from the
                // statement-based step are sent instead of the debt's own amount.
                svc.confirmDebtPayment(sourceAccount, sourceCard, depositAmount,
                        tagNumber, paymentType.getPaymentTypeCode(), selectedDebt, identification, recorded, accountancyCode, this);
                break;
            case "ssiPaymentConfirmForm":
                // The record name stays null when the save-transaction row was not added, which
                // happens for recorded or statement-based payments.
                String recordName = null;
                for (FormComponentAdapter componentAdapter : cptList) {
                    if (componentAdapter.getTag().equals("TAG_RECORD_NAME"))
                        recordName = ((ComponentSaveTransaction) componentAdapter).getValue();
                }

                SsiDebtPaymentService ssiDebtPaymentService = new SsiDebtPaymentService();
                // The confirm rows built in onDebtPaymentConfirmed are turned into JSON and sent
                // with the execute request, so that callback must have run first.
                ExecuteSSIDebtPaymentRequest request = new ExecuteSSIDebtPaymentRequest(transactionId, recordName,
                        ApprovalResourceHelper.formComponentsToJson(getContext(), confirmComponents));

                ssiDebtPaymentService.validateSsiPayment(request, this);
                break;
        }
    }

    /**
     * Cancelling a step needs no cleanup, because every field is overwritten when its step is
     * submitted again.
     */
    @Override
    public void onStepCancel(String stepKey) {

    }

    @Override
    public final void onTaxDebtList(GetSSITaxDebtListResponse response) {
        trackAdobeState("payments_corporate_sgk_list");
        // Identification is stored for the later confirm and accountancy steps, as well as being
        // passed to the selection fragment.
        identification = response.getIdentification();
        registryNo = response.getRegistryNo();

        BaseFragment debtSelectionFragment = SsiDebtSelectionFragment.newInstance("ssiDebtSelectionForm",
                response.getIdentification(), response.getDebtList());

        getFormView().openStep("ssiDebtSelectionForm", debtSelectionFragment);
    }


    @Override
    public final void onDebtPaymentConfirmed(ConfirmSSIPaymentResponse response) {
        trackAdobeState("payments_corporate_sgk_confirm");
        transactionId = response.getTransactionId();
        fee = response.getFee();
        boolean overdraftFlag = response.isOverdraftFlag();
        response.getOverdraftMessage();

        confirmComponents = new LinkedList<>();

        if (sourceAccount != null) {
            // For example, branch code 12, number 3456, type 7 and order 1 give "12 - 3456 7-1";
            // `getBranch()` must be non-null for account sources.
            String accountText = sourceAccount.getBranch().getCode() + " - " + sourceAccount.getNumber() + " "
                    + sourceAccount.getType() + "-" + sourceAccount.getOrder();

            confirmComponents.add(new ComponentSimple(R.string.payment_source_text, getContext().getString(R.string.payment_source_text), accountText));
        }
        if (sourceCard != null) {
            // The card number is formatted through the application's crypt converter before it is
            // shown.
            confirmComponents.add(new ComponentSimple(R.string.payment_source_name, getContext().getString(R.string.payment_source_name),
                    AmountFormatter2.formatViaConverter(sourceCard.getCardNumber(), INGApplication.getInstance().crypt)));
        }


        confirmComponents.add(new ComponentSimple(R.string.payments_corporate_sgk_tax_type_title,
                getContext().getString(R.string.payments_corporate_sgk_tax_type_title),
                paymentType.getPaymentTypeDescription()));


        // The label for the tag number row is the field name of the chosen tax type, so it changes
        // with the type.
        confirmComponents.add(new ComponentSimple(paymentType.getTaxPaymentTypeField().getName(),
                paymentType.getTaxPaymentTypeField().getName(),
                paymentType.getTaxPaymentTypeField().getName(),
                tagNumber));

        // An accountancy row appears only after the statement-based step, because the other path
        // resets the name to null.
        if (accountancyName != null) {
            confirmComponents.add(new ComponentSimple(getString(R.string.payment_accountancy_name),
                    getString(R.string.payment_accountancy_name),
                    accountancyName));
        }

        confirmComponents.add(new ComponentSimple(R.string.receiver_title, getContext().getString(R.string.receiver_title),
                AmountFormatter2.formatName(identification.getFullName())));

        confirmComponents.add(new ComponentSimple(R.string.payments_corporate_sgk_list_title, getContext().getString(R.string.payments_corporate_sgk_list_title),
                AmountFormatter2.formatDate(selectedDebt.getLastPaymentDate())));

        confirmComponents.add(new ComponentSimple(R.string.payment_amount_text, getContext().getString(R.string.payment_amount_text),
                AmountFormatter2.formatAmountWithDecimals(fee.getTransactionAmount(), 2)));

        // The currency comes from the fee amount and the value from the total transaction fee; for
        // example, currency TRY with value 5.5 is shown as 5.50 after two-decimal formatting.
        Amount totalFeeAmout = new Amount(fee.getFeeAmount().getCurrency(), fee.getTotalTransactionFee());

        confirmComponents.add(new ComponentSimple(R.string.payments_general_total_fee, getContext().getString(R.string.payments_general_total_fee),
                AmountFormatter2.formatAmountWithDecimals(totalFeeAmout, 2)));

        confirmComponents.add(new ComponentSimple(R.string.fee_text,
                getContext().getString(R.string.fee_text),
                AmountFormatter2.formatAmountWithDecimals(fee.getTotalAmount(), 2)));

        // Saving the payment is offered only for new, non-statement payments; the row's tag is
        // looked up when the confirm step is submitted.
        if (!recorded && !statementBased)
            confirmComponents.add(new ComponentSaveTransaction("TAG_RECORD_NAME"));

        // A credit-line warning view is added only when the response sets the overdraft flag.
        if (response.isOverdraftFlag()) {
            confirmComponents.add(new ComponentKmhView(response.getOverdraftMessage()));
        }

        // The confirm step gets previous and confirm buttons, and its key matches the last case in
        // onStepSubmit.
        FormFragment confirmFragment = FormFragment.newInstance("ssiPaymentConfirmForm", confirmComponents,
                FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        getFormView().openStep("ssiPaymentConfirmForm", confirmFragment);

    }


    @Override
    public final void onReceipt(Receipt receipt, long transactionNo) {
        trackAdobeState("payments_corporate_sgk_success");
        // Account data is refreshed so that balances shown elsewhere reflect the payment.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);

        LinkedList<SuccessAction> actions = new LinkedList<>();
        String message;
        String code;
        String digest = null;
        int contentImageId = R.raw.success_animation;

        if (receipt != null) {
            code = getContext().getString(R.string.ref_code_text);
            message = getContext().getString(R.string.success_description_text);
            digest = receipt.getRegisterString();
            actions.add(new ReceiptSuccessAction(receipt, TransactionType.SSIPayment, null));
            actions.add(new ShareReceiptSuccessAction(receipt, TransactionType.SSIPayment));
        } else if (transactionNo > 0) {
            code = getContext().getString(R.string.payment_protocol_number);
            message = getContext().getString(R.string.success_protocol_description);
            digest = String.valueOf(transactionNo);
            actions.add(new ApprovalUsersSuccessAction(transactionNo));
            contentImageId = R.raw.approval_animation;
        } else {
            code = getContext().getString(R.string.ref_code_text);
            message = null;
        }

        SuccessPageInfo dialogContent = new SuccessPageInfo(code, null, message, digest);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder()
                .title(getContext().getString(R.string.payments_corporate_title))
                .isPrimaryHtml(false)
                .info(dialogContent);
        builder.gifId(contentImageId);
        SuccessPageModel dialogModel = builder.build();

        SuccessAction leftAction = null;
        // Payments started from a saved payment return to the recorded list, and all others use
        // the standard payment action; `containsKey` guards the lookup, but a stored null value
        // would fail when unboxed.
        if (formData != null && formData.containsKey(RecordedPaymentListPresenter.Companion.getFromRecordedKey()) && (Boolean) formData.get(RecordedPaymentListPresenter.Companion.getFromRecordedKey())) {
            leftAction = new RecordedPaymentsSuccessHandler();
        } else {
            leftAction = new PaymentSuccessAction();
        }

        SuccessPageBuilder successScreenBuilder = new SuccessPageBuilder(getContext())
                .setDialogModel(dialogModel)
                .setLeftAction(leftAction)
                .setRightAction(new ActivityLaunchAction(getContext().getString(R.string.go_to_main_menu_title), DashboardActivity.class))
                .setActions(actions).init();

        successScreenBuilder.setTransactionType(TransactionType.SSIPayment);
        // The success screen replaces this activity, which requires the context to be an Activity.
        SuccessActivity.launchIntentAndFinish((Activity) getContext(), successScreenBuilder.toIntent(), true);
    }


    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        // Lists the authorization levels this payment flow accepts.
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }
}
