/*
 * Runs a stepped form that sets up an automatic bill-payment order from a chosen account or card,
 * institution category, institution and subscription. getFormFragment builds the input form from
 * the launch arguments. onSubmit copies the entered values into billInfo and into read-only
 * confirmation rows, then asks the server whether a customer frame contract is needed. If one is
 * required, a contract screen is opened, and its acceptance is sent back from onActivityResult.
 * The request helper's callback objects receive this presenter, and handleFrameContractResponse,
 * proceedWithOrder, handleBillOrderExists and showSuccessPage carry the flow on. Fields filled in
 * onSubmit and handleBillOrderExists are read by onConfirm, so those steps must run before it.
 */
package com.dorvevel.ingmobil.activity.payment.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.BillCompanyModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.application.GetCustomerFrameContractRequest;
import com.dorvevel.networking.model.request.application.SetCustomerFrameContractRequest;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderEntryRequest;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.ActivityUtils;
import unnamed.ConfirmCallbacks;
import unnamed.FormCallbacks;
import unnamed.BillOrderCallbacks;
import unnamed.PaymentCallbacks;
import unnamed.ContractType;
import unnamed.ResultHeaderModel;
import unnamed.SuccessPageModel;
import unnamed.SuccessPageBuilder;
import unnamed.ActionButton;
import unnamed.SubscriptionInfoComponent;
import unnamed.SubscriptionInfoModel;
import unnamed.BillCompanyScopeHandler;
import unnamed.BillCategoryProvider;
import unnamed.BillCompanyProvider;
import unnamed.BillOrderRequestHelper;
import unnamed.BillOrderRequestHelper$FrameContractSuccessCallback;
import unnamed.BillOrderRequestHelper$FrameContractErrorCallback;
import unnamed.BillOrderRequestHelper$SetFrameContractSuccessCallback;
import unnamed.BillOrderRequestHelper$SetFrameContractErrorCallback;
import unnamed.BillOrderRequestHelper$ExecuteOrderSuccessCallback;
import unnamed.BillOrderRequestHelper$ExecuteOrderErrorCallback;

public class BillOrderPresenter extends SteppedFormPresenter implements ConfirmCallbacks, FormCallbacks,
                                                                      BillOrderCallbacks, PaymentCallbacks {

    /**
     * Set in onCreate and used for every string lookup, so onCreate has to run before getTitle,
     * getFormFragment or any handler.
     */
    private Context context;

    /**
     * Launch arguments kept from onCreate; getFormFragment reads its preselected category, company
     * and subscription numbers from here.
     */
    private Bundle arguments;

    /**
     * Holds -1 when the arguments carry no category, which getFormFragment treats as "nothing
     * preselected".
     */
    private int billCategoryId;

    private String billCategoryDescription;

    private BillCompanyModel billCompany;

    /**
     * Comes from the launch arguments first, is replaced by the parameters of the
     * bill-order-exists response, and is sent as the order's parameters in onConfirm.
     */
    private ArrayList<Parameter> subscriptionNumbers;

    /**
     * Captured in onSubmit and read again in onConfirm to choose the debit account or the credit
     * card.
     */
    private ComponentProductSelection.ProductSelectionModel productSelection;

    /**
     * Rebuilt on every submit from the company and subscription components, then used both for the
     * order submission and for the final entry request.
     */
    private BillInfoModel billInfo;

    /**
     * Taken from the bill-order-exists response and sent unchanged with the execute request.
     */
    private Identification identification;

    /**
     * Confirmation rows, rebuilt on each submit in the same order as the form's components;
     * handleBillOrderExists appends the customer-name row before the confirm step opens.
     */
    private LinkedList<FormComponentAdapter> formComponents;

    private BillOrderRequestHelper requestHelper = new BillOrderRequestHelper();

    public BillOrderPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle arguments) {
        this.arguments = arguments;
        this.context = context;
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_ns_payment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3237 is the request code that handleFrameContractResponse uses to open the contract
        // screen, so only an accepted contract from that screen gets here; a cancelled contract
        // falls through and sends nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 3237) {
            // The customer accepted the frame contract
            SetCustomerFrameContractRequest request = new SetCustomerFrameContractRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                // onBeforeRequest is paired with onAfterRequest in the catch below, so a
                // synchronous failure inside execute still ends the request state it began.
                onBeforeRequest();
                INGApplication.getInstance().apiClient.execute(request,
                        new BillOrderRequestHelper$SetFrameContractSuccessCallback(requestHelper, this),
                        new BillOrderRequestHelper$SetFrameContractErrorCallback(requestHelper, this));
            } catch (Exception e) {
                onAfterRequest();
            }
        }
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.Odeme_Automatic_Order_Title);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari_Giris;
    }

    @Override
    public Fragment getFormFragment() {
        LinkedList<FormComponentAdapter> components = new LinkedList<FormComponentAdapter>();

        // Values are read from the arguments each time the fragment is built, so a rebuilt form
        // gets the same preselections again.
        billCategoryId = arguments.getInt("billCategoryId", -1);
        billCategoryDescription = arguments.getString("billCategoryDescription");
        billCompany = (BillCompanyModel) arguments.getSerializable("billCompany");
        subscriptionNumbers = (ArrayList<Parameter>) arguments
                .getSerializable("billSubscriptionNumber");

        // The tag "accountOrCard", like the other tags below, must match the case labels in
        // onSubmit, or that component's value is quietly skipped.
        ComponentProductSelection productSelection = new ComponentProductSelection("accountOrCard");
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setAccountListTransactionType(TransactionType.BillPaymentWithoutOrder);
        productSelection.setCardListTransactionType(CardListTransactionType.BillPayment);
        productSelection.setArrowVisible(true);
        productSelection.shouldSelectDefaultAccount(true);
        components.add(productSelection);
        components.add(new ComponentSpaceSeparator());

        ComponentDropSide kurumKategori = new ComponentDropSide<BillCategoryModel>("billCategory",
                context.getString(R.string.Odeme_Selector_Choose_Instutition_Type), context
                .getString(R.string.Odeme_Institution_Type_Placeholder_Title), new BillCategoryProvider());

        kurumKategori.setInputValidator(new ValidatorNotNull());

        // A category is only preselected when one was passed in; with the default of -1 the picker
        // starts empty and ValidatorNotNull blocks submitting until the user picks one.
        if (billCategoryId != -1) {
            kurumKategori.setValue(new BillCategoryModel(billCategoryId, billCategoryDescription));
        }
        components.add(kurumKategori);

        ComponentDropSide kurum = new ComponentDropSide<BillCompanyListItemModel>("billCompany",
                context.getString(R.string.Kurum_Picker_Title), context.getString(R.string.Kurum_Picker_Title),
                new BillCompanyProvider());

        kurum.setInputValidator(new ValidatorNotNull());
        kurum.setIsSearchable(true);

        kurum.setScopeChangeHandler(new BillCompanyScopeHandler());
        // The incoming BillCompanyModel is turned into the list-item type the picker holds,
        // copying code, id and name (as shortName).
        if (billCompany != null) {
            BillCompanyListItemModel billCompanyListItemModel = new BillCompanyListItemModel();
            billCompanyListItemModel.setCompanyCode(billCompany.getCompanyCode());
            billCompanyListItemModel.setCompanyId(billCompany.getCompanyId());
            billCompanyListItemModel.setShortName(billCompany.getName());
            kurum.setValue(billCompanyListItemModel);
        }
        components.add(kurum);

        SubscriptionInfoComponent subscriptionInfo = new SubscriptionInfoComponent("subscriptionInfo");

        // Subscription info is prefilled only when a company is present, it has at least one
        // sub-company, the first sub-company has at least one utility, and subscription numbers
        // were passed; with an empty sub-company list the component is added with no value.
        if (billCompany != null &&
                billCompany.getSubCompanies() != null && billCompany.getSubCompanies().size() > 0 &&
                billCompany.getSubCompanies().get(0).getUtilities() != null &&
                billCompany.getSubCompanies().get(0).getUtilities().size() > 0 &&
                subscriptionNumbers != null) {

            // Only the first sub-company and its first utility are used, supplying the sub-company
            // code, utility id, partial-payment flag and utility fields, along with the formatted
            // subscription numbers.
            SubscriptionInfoModel info = new SubscriptionInfoModel(billCompany.getSubCompanies().get(0)
                    .getSubCompanyCode(), billCompany.getSubCompanies().get(0).getUtilities().get(0)
                    .getSubCompanyUtilityId(), subscriptionNumbers, billCompany.getSubCompanies().get
                    (0).isPartialPaymentAvailable(), SubscriptionInfoComponent.formatSubscriptionNumbers
                    (subscriptionNumbers), billCompany.getSubCompanies().get(0).getUtilities().get(0).getFields());
            subscriptionInfo.setValue(info);
        }
        components.add(subscriptionInfo);
        // The tag must equal getFormFragmentTag's value so that the form fragment can be found
        // again by that name.
        return FormFragment.newInstance("paymentOrderForm", components, null,
                FormFragment.SectionButton.continueButton());
    }

    @Override
    public String getFormFragmentTag() {
        return "paymentOrderForm";
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle arguments) {
        // Fresh objects on every submit, so going back and submitting again does not add to rows
        // or bill data from an earlier attempt.
        billInfo = new BillInfoModel();
        formComponents = new LinkedList<>();
        for (FormComponentAdapter component : components) {
            switch (component.getTag()) {
                case "accountOrCard":
                    productSelection = (ComponentProductSelection.ProductSelectionModel) component.getValue();
                    // An account takes precedence; the card row is only built when no account is
                    // selected.
                    if (productSelection.getAccount() != null) {
                        String title = context.getString(R.string.Gonderi_Hesap_No);
                        String value = productSelection.getAccount().getAccountNumberWithBranchCode();
                        formComponents.add(new ComponentSimple(title, value));
                    } else if (productSelection.getCard() != null) {
                        // If the card-number lookup or masking throws, the stack trace is printed
                        // and the card row is left out, but submission goes on.
                        try {
                            String title = context.getString(R.string.Kaydet_Kart_Picker_Title);
                            String value = ActivityUtils.maskCardNumber(INGApplication.getInstance()
                                    .cardService.getCardNumber(productSelection.getCard().getCard()
                                    .getCardNumber()));
                            formComponents.add(new ComponentSimple(title, value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "billCategory":
                    BillCategoryModel category = ((ComponentDropSide<BillCategoryModel>) component).getValue();
                    String tobeDisplayed = category.getName();
                    formComponents.add(new ComponentSimple(context.getString(R.string.Odeme_Selector_Choose_Instutition_Type), tobeDisplayed));
                    break;
                case "billCompany":
                    BillCompanyListItemModel company = ((ComponentDropSide<BillCompanyListItemModel>) component)
                            .getValue();
                    // Only the company code goes into billInfo; the short name is used just for
                    // the confirmation row.
                    billInfo.setCompanyCode(company.getCompanyCode());
                    formComponents.add(new ComponentSimple(context.getString(R.string.Kurum_Picker_Title), company.getShortName()));
                    break;
                case "subscriptionInfo":
                    SubscriptionInfoComponent subscription = (SubscriptionInfoComponent) component;
                    SubscriptionInfoModel value = subscription.getValue();

                    // Sub-company code and subscriber number are read from fields of the component
                    // itself, while the utility id and display text come from its value model.
                    billInfo.setSubCompanyCode(subscription.subCompanyCode);
                    billInfo.setSubscriberNo(subscription.subscriberNo);
                    billInfo.setSubCompanyUtilityId(value.subCompanyUtilityId);

                    formComponents.add(new ComponentSimple(context.getString(R.string.Odeme_Bill_Payment_Subscr_Number), value.displayText));
                    break;
            }
        }
        // Every submit first asks the server about the frame contract; the response decides
        // whether the contract screen opens or the bill order is submitted straight away.
        GetCustomerFrameContractRequest request = new GetCustomerFrameContractRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            onBeforeRequest();
            INGApplication.getInstance().apiClient.execute(request,
                    new BillOrderRequestHelper$FrameContractSuccessCallback(requestHelper, this),
                    new BillOrderRequestHelper$FrameContractErrorCallback(requestHelper, this));
        } catch (Exception e) {
            // Balances onBeforeRequest when execute throws before any callback runs.
            onAfterRequest();
        }
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> completedComponents, Bundle bundle) {
        Account account = null;
        Card card = null;
        // Account and card are read separately, so the request carries whichever one was selected
        // and null for the other.
        if (productSelection.getAccount() != null) {
            account = productSelection.getAccount().getAccount();
        }
        if (productSelection.getCard() != null) {
            card = productSelection.getCard().getCard();
        }

        ExecuteBillOrderEntryRequest request = new ExecuteBillOrderEntryRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // identification and subscriptionNumbers here are the values stored by
        // handleBillOrderExists, so the confirm step must follow that callback.
        request.setIdentification(identification);
        request.setFromAccount(account);
        request.setCreditCard(card);
        request.setBillInfo(billInfo);
        request.setParameters(subscriptionNumbers);
        request.setCreditCard(card);
        try {
            onBeforeRequest();
            INGApplication.getInstance().apiClient.execute(request,
                    new BillOrderRequestHelper$ExecuteOrderSuccessCallback(requestHelper, this),
                    new BillOrderRequestHelper$ExecuteOrderErrorCallback(requestHelper, this));
        } catch (Exception e) {
            onAfterRequest();
        }
    }

    @Override
    public void onConfirmCancel() {}

    @Override
    public final void handleBillOrderExists(GetBillOrderExistsResponse response) {
        identification = response.getIdentification();
        subscriptionNumbers = (ArrayList<Parameter>) response.getParameters();

        // "-" is shown when there is no usable name; for example a full name of "   " trims to
        // length 0 and stays "-", while "Ada Lee" is passed to formatName.
        String customerName = "-";
        if (identification != null && identification.getFullName() != null && !identification.getFullName()
                .isEmpty() && identification.getFullName().trim().length() > 0) {
            customerName = identification.getFullName();
        }
        ComponentSimple componentSimple = new ComponentSimple(context
                .getString(R.string.Transfer_Bank_Customer_Name), ActivityUtils.formatName(customerName));
        // Added to the rows built in onSubmit, so the customer name appears last on the
        // confirmation screen.
        formComponents.add(componentSimple);
        // The confirm screen offers previous and confirm; confirm leads to onConfirm.
        getFormView().openConfirm(formComponents, FormFragment.SectionButton.previousButton(), FormFragment
                .SectionButton.confirmButton());
    }

    @Override
    public final void handleFrameContractResponse(GetCustomerFrameContractResponse response) {
        // Required opens the contract screen under request code 3237 and waits for
        // onActivityResult; NotRequired submits the order at once; any other status does nothing
        // further here.
        if (response.getStatus() == FrameContractStatus.Required) {

            Intent contractActivityIntent = new Intent(context, ContractActivity.class);
            contractActivityIntent.putExtra("activity_cont_type",
                    ContractType.CUSTOMER_FRAME_CONTRACT);
            getFormView().startActivityForResult(contractActivityIntent, 3237);
        }
        if (response.getStatus() == FrameContractStatus.NotRequired) {
            requestHelper.submitBillOrder(billInfo, this);
        }
    }

    @Override
    public final void proceedWithOrder() {
        // Submits with the billInfo from the latest onSubmit, the same call used on the
        // NotRequired path.
        requestHelper.submitBillOrder(billInfo, this);
    }

    @Override
    public final void showSuccessPage() {
        // Header has only a title; the other three header values are passed as null.
        ResultHeaderModel header = new ResultHeaderModel(context.getString(R.string.Odeme_Order_Success_Title),
                null, null, null);

        SuccessPageBuilder builder = new SuccessPageBuilder();
        builder.iconResId = R.drawable.ic_status_success;
        builder.resultHeader = header;
        // finishOnAction is set and both buttons name an activity class: the primary leads to
        // PaymentBillActivity and the secondary to DashboardActivity.
        builder.finishOnAction = true;
        builder.primaryAction = new ActionButton(context.getString(R.string.Odeme_Order_Success_Button),
                PaymentBillActivity.class.getName());
        builder.secondaryAction = new ActionButton(context.getString(R.string.Ok_Button),
                DashboardActivity.class.getName());
        SuccessPageModel model = builder.build();

        Bundle extras = new Bundle();
        // The success model goes under "SUCCESS_PAGE_MODEL", the key the extras are handed to
        // openSuccess with.
        extras.putSerializable("SUCCESS_PAGE_MODEL", model);
        getFormView().openSuccess(extras);
    }

    @Override
    public String getAdobeKey() {
        // Fixed key returned for this form.
        return "payment_bill_orders_new";
    }

}
