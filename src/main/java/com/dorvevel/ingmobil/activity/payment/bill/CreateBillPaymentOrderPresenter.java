/*
 * Runs a two-step stepped form that creates an automatic bill payment order. onCreate stores the
 * launch bundle and an optional rule. onReady adds an account/card selector, then either builds
 * the input step at once or, when the rule carries parameters, turns its first component value
 * into a Reminder, shows it as read-only rows and posts a reminder bill-info request, building the
 * step only in onReminderBillInfo. Submitting the input step fills a BillInfoModel and summary
 * rows, checks the customer frame contract, possibly through a contract screen, then checks for an
 * existing order before the confirm step. The confirm step sends the order entry request. The
 * fields are shared across these callbacks, so the stages must run in this order.
 */
package com.dorvevel.ingmobil.activity.payment.bill;

import com.dorvevel.ingmobil.activity.assistant.suggestions.SuggestionsTabPresenter;
import com.dorvevel.ingmobil.activity.assistant.definition.DefinitionMenuPresenter;
import com.dorvevel.ingmobil.activity.assistant.applications.ApplicationListPagePresenter;
import com.dorvevel.ingmobil.activity.assistant.INGAssistantActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.BillOrderInfoModel;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.BillCompanyModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.bill_minder.GetReminderBillInfoRequest;
import com.dorvevel.networking.model.request.bill_minder.GetReminderBillInfoResponse;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderEntryRequest;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.ApprovalResourceHelper;
import unnamed.AmountFormatter2;
import unnamed.BillCategoryDataSource;
import unnamed.BillCompanyDataSource;
import unnamed.BillCompanyScopeHandler;
import unnamed.BillRepository;
import unnamed.BillOrderEntryErrorCallback;
import unnamed.BillOrderEntryCallback;
import unnamed.BillOrderEntrySuccessCallback;
import unnamed.BillOrderExistsCallback;
import unnamed.CustomerFrameContractCallback;
import unnamed.CustomerFrameContractSuccessCallback;
import unnamed.DateTypeAdapter;
import unnamed.ApiService;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.EmptyItem;
import unnamed.AssistantLinkModel;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.SuccessAction;
import unnamed.NetworkManager;
import unnamed.ReminderBillInfoErrorCallback;
import unnamed.ReminderBillInfoCallback;
import unnamed.ReminderBillInfoSuccessCallback;
import unnamed.SetFrameContractCallback;
import unnamed.SetFrameContractSuccessCallback;
import unnamed.SubscriptionInfoComponent;

/**
 * Implements the repository callback interfaces so that the callback objects created with this
 * instance can hand their results back; each stage of the form continues from one of these
 * methods.
 */
public class CreateBillPaymentOrderPresenter extends NSteppedFormPresenter implements BillOrderEntryCallback, BillOrderExistsCallback, CustomerFrameContractCallback, ReminderBillInfoCallback, SetFrameContractCallback {
    /**
     * Set only when the launch bundle has "param_rule"; a non-null rule with a non-empty parameter
     * list switches onReady to the reminder path.
     */
    private OaRuleModel oaRule;
    /**
     * Built from the JSON of the rule's first component value; when null, onReady adds no reminder
     * rows, sends no request and opens no step.
     */
    private Reminder reminder;
    /**
     * -1 means no preset category, and buildFormSteps then leaves the category dropdown empty; a
     * reminder bill-info response overwrites it.
     */
    private int billCategoryId;
    private String billCategoryDescription;
    /**
     * Preset for the company dropdown and the subscription info component; a reminder bill-info
     * response can replace the value read from the bundle.
     */
    private BillCompanyModel billCompany;
    /**
     * Subscriber parameters: read from the bundle, replaced by reminder bill info, and replaced
     * again by the order-exists response before they go into the order entry request.
     */
    private ArrayList<Parameter> parameters;
    /**
     * Set while the input step is submitted and read when the confirm step is submitted, so the
     * confirm branch depends on the input branch having run first.
     */
    private ComponentProductSelection.ProductSelectionModel selectedProduct;

    /**
     * Recreated on every input submit so values from an earlier submit do not linger; it goes to
     * both the existence check and the order entry request.
     */
    private BillInfoModel billInfo;
    /**
     * Confirm-step rows, rebuilt on each input submit; onBillOrderExists appends the owner row and
     * the confirm submit serializes the whole list.
     */
    private LinkedList<FormComponentAdapter> summaryItems;
    /**
     * Taken from the order-exists response and sent with the order entry request.
     */
    private Identification identification;

    /**
     * One repository per presenter, passed to every success and error callback object this class
     * creates.
     */
    private BillRepository controller;
    private Bundle arguments;
    private LinkedList<FormComponentAdapter> formComponents;
    /**
     * True only on the reminder path; it hides the three input components and changes the success
     * page text and buttons.
     */
    private boolean isFromReminder;
    /**
     * Read from "TAG_IS_FROM_OX", default false; when true, cancel and the home button finish to
     * the dashboard instead of the default handling.
     */
    private boolean isFromOx;
    /**
     * Also cast to BaseActivity and Activity further down, so the presenter must be given an
     * activity context.
     */
    private Context context;
    private BillOrderInfoModel billOrderInfo;

    /**
     * Only the repository is created here; every other field is filled later by onCreate, onReady
     * and the callbacks.
     */
    public CreateBillPaymentOrderPresenter(NSteppedFormView view) {
        super(view);

        controller = new BillRepository();

    }


    @Override
    public void onCreate(Context context, Bundle bundle) {
        arguments = bundle;
        this.context = context;
        // The bundle is used without a null check, so onCreate must receive the launch extras.
        isFromOx = bundle.getBoolean("TAG_IS_FROM_OX", false);

        if (bundle.containsKey("param_rule")) {
            oaRule = (OaRuleModel) bundle.getSerializable("param_rule");
        }
    }

    @Override
    public void onReady() {

        getFormView().trackAdobeState("otomatik_fatura_talimati_yeni");

        formComponents = new LinkedList<>();
        // The default of -1 marks "no category passed in" for the check in buildFormSteps.
        billCategoryId = arguments.getInt("billCategoryId", -1);
        billCategoryDescription = arguments.getString("billCategoryDescription");
        billCompany = (BillCompanyModel) arguments.getSerializable("billCompany");
        // Unchecked cast of the list stored under "billSubscriptionNumber"; it stays null when the
        // key is absent, which later blocks the subscription info preset.
        parameters = (ArrayList<Parameter>) arguments.getSerializable("billSubscriptionNumber");

        ComponentProductSelection accountOrCard = new ComponentProductSelection("accountOrCard");
        // The not-null validator makes a product choice required, and a default account is
        // preselected so the step can usually be continued without touching the selector.
        accountOrCard.setInputValidator(new ValidatorNotNull());
        accountOrCard.setAccountListTransactionType(TransactionType.BillPaymentWithoutOrder);
        accountOrCard.setCardListTransactionType(CardListTransactionType.BillPayment);
        accountOrCard.setArrowVisible(true);
        accountOrCard.shouldSelectDefaultAccount(true);

        formComponents.add(accountOrCard);
        formComponents.add(new ComponentSpaceSeparator());

        // Three cases lead to the plain path: no rule, a rule with a null parameter list, or a
        // rule with an empty list.
        if (oaRule==null || oaRule.getParameterList() == null || oaRule.getParameterList().size() <= 0){
            buildFormSteps();
        } else{
            // Set before the request so that buildFormSteps, run later from onReminderBillInfo,
            // hides the category, company and subscription components.
            isFromReminder = true;
            // convert the rule's component value into a Reminder through JSON
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
            // Only the first parameter of the rule is used; a Date adapter is registered so date
            // fields survive the round trip from the generic value to Reminder.
            OaComponentModel rule = oaRule.getParameterList().get(0);
            String sReminder = gson.toJson(rule.getComponentValue());
            reminder = gson.fromJson(sReminder, Reminder.class);

            if (reminder != null) {
                // Read-only rows showing the reminder's category, company and subscriber number;
                // they come before the hidden components that buildFormSteps adds.
                formComponents.add(new ComponentSimple(R.string.payment_input_billCategory, context.getString(R.string.payment_input_billCategory), reminder.getBillTypeDescription()));
                formComponents.add(new ComponentSimple(R.string.payment_input_billCompanyName, context.getString(R.string.payment_input_billCompanyName), reminder.getBillCompanyName()));
                formComponents.add(new ComponentSimple(R.string.payment_input_subscriberNumber, context.getString(R.string.payment_input_subscriberNumber), reminder.getBillSubscriberNoText()));

                // load the bill info of the reminder; the form is built when it arrives
                GetReminderBillInfoRequest request = new GetReminderBillInfoRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setReminder(reminder);
                try {
                    // Paired with onAfterRequest in the catch, so a post that throws synchronously
                    // does not leave the request state open.
                    onBeforeRequest();
                    ApiService networkManager = INGApplication.getInstance().apiClient;
                    // The request is posted to the API client's base URL plus
                    // "/reminder/billinfo", with the header converted to a map and the typed
                    // response decoded by the request's response type.
                    networkManager.client.postJson(networkManager.baseUrl + "/reminder/billinfo", networkManager.toJsonObject(request), networkManager.headerToMap(request.getHeader()), new ReminderBillInfoSuccessCallback(controller, this), new ReminderBillInfoErrorCallback(controller, this), request.getResponseType());
                } catch (Exception e) {
                    onAfterRequest();
                }
            }

        }



    }

    /**
     * Dispatches on the step tag: "TAG_INPUT" comes from the first step, "TAG_CONFIRM" from the
     * second, and any other tag is ignored.
     */
    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> items, Bundle nav) {
        if (tag.equals("TAG_INPUT")) {
            billInfo = new BillInfoModel();
            //kart / hesap seçimi
            //fatura kategorisi seçimi
            //abonelik

            // summary item lists
            summaryItems = new LinkedList<>();

            // traverse each component
            for (FormComponentAdapter c : items) {
                // Components are matched by tag; the separator and the read-only reminder rows
                // have no matching case and are skipped.
                switch (c.getTag()) {
                    case "accountOrCard":
                        selectedProduct = (ComponentProductSelection.ProductSelectionModel)c.getValue();
                        // An account takes precedence over a card; with neither set, no
                        // payment-source row is added.
                        if (selectedProduct.getAccount()!=null){
                            summaryItems.add(new ComponentSimple(R.string.payment_input_accountNumber, context.getString(R.string.payment_input_accountNumber), selectedProduct.getAccount().getAccountNumberWithBranchCode()));}
                        else if (selectedProduct.getCard()!=null){
                            try {
                                // The card number is held encrypted and is decrypted and spaced
                                // only for display; if that fails, the row is left out and the
                                // submit goes on.
                                String temp = INGApplication.getInstance().crypt.decrypt(selectedProduct.getCard().getCard().getCardNumber());
                                String cardNumber = AmountFormatter2.formatCardNumberSpaced(temp);
                                summaryItems.add(new ComponentSimple(R.string.payment_input_creditCard, context.getString(R.string.payment_input_creditCard), cardNumber));}
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "billCategory":
                        BillCategoryModel b = (BillCategoryModel) ((ComponentDropsideable) c).getValue();
                        // A missing category shows as an empty string rather than blocking the
                        // summary.
                        summaryItems.add(new ComponentSimple(R.string.payment_input_billCategory, context.getString(R.string.payment_input_billCategory), b != null ? b.getName() : ""));
                        break;

                    case "subscriptionInfo":
                        SubscriptionInfoComponent sic = (SubscriptionInfoComponent) c;
                        SubscriptionInfoComponent.SubscriptionInfo subscriptionInfo = sic.getValue();
                        // The sub company code and parameters are copied from the component even
                        // when its value is null; labels and the utility id need a non-null value.
                        billInfo.setSubCompanyCode(sic.subCompanyCode);
                        billInfo.setSubscriberNo(sic.parameters);

                        if(subscriptionInfo != null){
                            // assign labelList and subCompanyUtilityId from this component into billInfo
                            billInfo.setLabelList(subscriptionInfo.labels);
                            billInfo.setSubCompanyUtilityId(subscriptionInfo.subCompanyUtilityId);
                        }

                        summaryItems.add(new ComponentSimple(R.string.payment_input_subscriberInfo, context.getString(R.string.payment_input_subscriberInfo), subscriptionInfo != null ? subscriptionInfo.joinedValue : ""));
                        break;
                    case "billCompany":
                        BillCompanyListItemModel company = (BillCompanyListItemModel) ((ComponentDropsideable) c).getValue();

                        // assign company code
                        if (company != null) {
                            // The company code is copied only when a company is selected; the
                            // summary row falls back to an empty name.
                            billInfo.setCompanyCode(company.getCompanyCode());
                        }

                        summaryItems.add(new ComponentSimple(R.string.payment_input_billCompanyName, context.getString(R.string.payment_input_billCompanyName), company != null ? company.getShortName() : ""));
                        break;

                }
            }

            //check frame contract
            onBeforeRequest();
            // Starts the contract check before any order call; the presenter is passed as the
            // callback target, and its onCustomerFrameContract continues the flow.
            NetworkManager.getInstance().applicationService.getCustomerFrameContractStatus().enqueue(new CustomerFrameContractSuccessCallback(controller, this, this));
        } else if (tag.equals("TAG_CONFIRM")) {
            // Uses the product chosen in the input step; without that earlier submit
            // selectedProduct is null here.
            AccountListItem account = selectedProduct.getAccount();
            Card card = null;
            // Exactly one of fromAccount and card is normally set: an account selection leaves
            // card null, and a card selection leaves fromAccount null.
            Account fromAccount = account != null ? selectedProduct.getAccount().getAccount() : null;
            if (selectedProduct.getCard() != null) {
                card = selectedProduct.getCard().getCard();
            }
            // Includes the owner row added in onBillOrderExists, so the summary sent matches what
            // the confirm step displayed.
            String approvalResources = ApprovalResourceHelper.formComponentsToJson(context, summaryItems);

            ExecuteBillOrderEntryRequest request = new ExecuteBillOrderEntryRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setIdentification(identification);
            request.setFromAccount(fromAccount);
            request.setCreditCard(card);
            request.setBillInfo(billInfo);
            request.setParameters(parameters);
            request.setCreditCard(card);
            request.setApprovalResources(approvalResources);
            try {
                onBeforeRequest();
                // Paired with onAfterRequest in the catch, as in onReady.
                INGApplication.getInstance().apiClient.send(request, new BillOrderEntrySuccessCallback(controller, this), new BillOrderEntryErrorCallback(controller, this));
            } catch (Exception e) {
                onAfterRequest();
            }
        }
    }

    @Override
    public void onStepCancel(String tag) {
        // Only launches flagged as OX react to cancel; otherwise nothing happens here.
        if (isFromOx)
            ((BaseActivity)context).finishAndGotoDashboard();
    }

    /**
     * Shared by both paths: it runs directly from onReady, or from onReminderBillInfo once the
     * category, company and parameters have been replaced by the reminder's data.
     */
    private void buildFormSteps(){
        ComponentDropsideable drop = new ComponentDropsideable("billCategory", context.getString(R.string.payment_input_billCategory), context.getString(R.string.payment_input_billCategory), new BillCategoryDataSource(true));
        drop.setInputValidator(new ValidatorNotNull());
        // For example, a bundle with billCategoryId 5 and its description preselects a category
        // model (5, description); the default -1 leaves the dropdown empty.
        if (billCategoryId != -1) {
            drop.setValue(new BillCategoryModel(billCategoryId, billCategoryDescription));
        }
        if (isFromReminder)
            drop.setHidden(true);
        formComponents.add(drop);

        ComponentDropsideable billIssuer = new ComponentDropsideable("billCompany", context.getString(R.string.payment_input_billCompanyName), context.getString(R.string.payment_input_billCompanyName), new BillCompanyDataSource());
        billIssuer.setInputValidator(new ValidatorNotNull());
        billIssuer.setIsSearchable(true);
        billIssuer.setScopeChangeHandler(new BillCompanyScopeHandler());

        if (billCompany != null) {
            // The company model is turned into a dropdown item, with its name placed in the short
            // name field that the summary later displays.
            BillCompanyListItemModel item = new BillCompanyListItemModel();
            item.setCompanyCode(billCompany.getCompanyCode());
            item.setCompanyId(billCompany.getCompanyId());
            item.setShortName(billCompany.getName());
            billIssuer.setValue(item);
        }

        if (isFromReminder)
            billIssuer.setHidden(true);
        formComponents.add(billIssuer);

        SubscriptionInfoComponent sic = new SubscriptionInfoComponent("subscriptionInfo");
        // Handlers are attached before any preset value is set.
        sic.attachHandlers();

        // The preset needs a company with at least one sub company that has at least one utility,
        // plus non-null parameters; only index 0 of each list is used, so for a company with two
        // sub companies the second is ignored.
        if (billCompany != null && billCompany.getSubCompanies()!=null && billCompany.getSubCompanies().size()>0 && billCompany.getSubCompanies().get(0).getUtilities()!=null && billCompany.getSubCompanies().get(0).getUtilities().size()>0 && parameters!=null) {
            sic.setValue(new SubscriptionInfoComponent.SubscriptionInfo(billCompany.getSubCompanies().get(0).getSubCompanyCode(), billCompany.getSubCompanies().get(0).getUtilities().get(0).getSubCompanyUtilityId(), parameters, billCompany.getSubCompanies().get(0).isPartialPaymentAvailable(), SubscriptionInfoComponent.joinParameterValues(parameters), billCompany.getSubCompanies().get(0).getUtilities().get(0).getFields(), null));
        }

        if (isFromReminder)
            sic.setHidden(true);
        formComponents.add(sic);

        // open first step
        getFormView().openStep("TAG_INPUT", FormFragment.newInstance("TAG_INPUT", formComponents, null, FormFragment.SectionButton.continueButton()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results stop here; super has already seen every result.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // frame contract signed
            case 3237:
                onBeforeRequest();
                // The signed contract is recorded on the server, and onFrameContractSet then
                // resumes with the existence check.
                NetworkManager.getInstance().applicationService.setCustomerFrameContractStatus().enqueue(new SetFrameContractSuccessCallback(controller, this, this));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // For OX launches the home press finishes to the dashboard and is reported as
                // handled; otherwise the default handling decides.
                if (isFromOx)
                    ((BaseActivity) context).finishAndGotoDashboard();
                else
                    return super.onOptionsItemSelected(item);

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context) {
        // Regular launches are not flagged as OX.
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean isFromOx) {
        // The extras ask for a high authentication level, name this presenter class, and carry the
        // flag that onCreate reads back.
        return new Intent(context, CreateBillPaymentOrderActivity.class)
                .putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High})
                .putExtra("presenterClass", CreateBillPaymentOrderPresenter.class)
                .putExtra("TAG_IS_FROM_OX", isFromOx);
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_base;
    }

    @Override
    public String getTitle() {
        // Depends on context, so it is only valid after onCreate.
        return context.getString(R.string.makefeed_title);
    }
    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Odemeler_Fatura_Odemeleri_Otomatik_Odeme_Talimatlari_Giris;
    }

    @Override
    public final void onBillOrderExists(GetBillOrderExistsResponse resp) {
        getFormView().trackAdobeState("otomatik_fatura_talimati_yeni_confirm");

        // The response's parameters replace the ones gathered earlier, and those are the ones the
        // order entry request carries.
        identification = resp.getIdentification();
        parameters = resp.getParameters();

        // A null, empty or whitespace-only name becomes "-", so a name of "   " is shown as the
        // masked form of "-".
        String fullName = identification != null && identification.getFullName() != null && !identification.getFullName().isEmpty() && identification.getFullName().trim().length() > 0 ? identification.getFullName() : "-";

        summaryItems.add(new ComponentSimple(R.string.payment_input_ownerName, context.getString(R.string.payment_input_ownerName), AmountFormatter2.maskNameInitials(fullName)));
        // The confirm step reuses summaryItems, offering previous and confirm buttons.
        getFormView().openStep("TAG_CONFIRM", FormFragment.newInstance("TAG_CONFIRM", summaryItems, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()));
    }

    @Override
    public final void onBillOrderEntered(ExecuteBillOrderEntryResponse response) {
        getFormView().trackAdobeState("otomatik_fatura_talimati_yeni_success");
        trackAdobeState("payment_bill_orders_new_success", AdobeTracker.TrackingType.Adjust);
        SuccessPageInfo dialogDescription;

        // On the reminder path the page uses a completed title with the approved text as a
        // separate field; otherwise the approved text stands alone.
        if (isFromReminder)
            dialogDescription = new SuccessPageInfo(context.getString(R.string.dialog_common_completed), null, context.getString(R.string.dialog_orderApproved_description), null);
        else
            dialogDescription = new SuccessPageInfo(context.getString(R.string.dialog_orderApproved_description), null, null, null);

        LinkedList<SuccessAction> successItems = new LinkedList<>();

        ActivityLaunchAction activityButtonItem = new ActivityLaunchAction(context.getString(R.string.dialog_common_continue_async), PaymentBillActivity.class);
        EmptyItem emptyItem = new EmptyItem();

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.info = dialogDescription;
        builder.gifId = R.drawable.hareket_link;
        builder.title = getTitle();
        SuccessPageModel dialog = builder.build();

        // A positive approval id switches the image, shows the id as an approval code and adds an
        // approval-users action; 0 or below keeps the default page.
        if(response.getApprovalId() > 0) {
            dialog.gifId = R.drawable.tebrikler;
            dialog.info = new SuccessPageInfo(context.getString(R.string.payment_approval_code_full), null, context.getString(R.string.dialog_common_continue), String.valueOf(response.getApprovalId()));
            successItems.add(new ApprovalUsersSuccessAction(response.getApprovalId()));
        }

        AssistantLinkModel mca = null;

        // On the reminder path an assistant link replaces the continue button and the empty item,
        // which are passed as null.
        if (isFromReminder){
            mca = new AssistantLinkModel(context.getString(R.string.reminder_result_mca_description), context.getString(R.string.reminder_result_mca_title), new ArrayList<Class>(Arrays.asList(DefinitionMenuPresenter.class, ApplicationListPagePresenter.class, SuggestionsTabPresenter.class)), INGAssistantActivity.class);
            mca.theme = R.style.INGTheme_NoToolbar_NoActionBelow_MCA;
            mca.tabIndex = 1;
            mca.infoVisible = true;
            activityButtonItem = null;
            emptyItem = null;
        }

        SuccessActivity.launchWithButtons((Activity)context, dialog, activityButtonItem, emptyItem, isFromReminder ? mca : null, successItems, false, null, true);
    }


    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse resp) {
        // The two checks are separate: Required opens the contract screen, NotRequired goes
        // straight to the existence check, and any other status does nothing further.
        if(resp.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(context, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            getFormView().startActivityForResult(intent, 3237);
        }
        if (resp.getStatus() == FrameContractStatus.NotRequired)
            controller.checkBillOrderExists(billInfo, this);
    }

    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse resp) {
        // Runs the same existence check as the NotRequired path; the response content is not
        // inspected.
        controller.checkBillOrderExists(billInfo, this);
    }


    @Override
    public final void onReminderBillInfo(GetReminderBillInfoResponse resp) {
        // A null response or missing order info still leads to buildFormSteps, which then uses the
        // values onReady read from the bundle.
        if (resp != null) {
            billOrderInfo = resp.getBillOrderInfoModel();
            if (billOrderInfo != null) {
                billCategoryId = billOrderInfo.getBillType();
                billCategoryDescription = billOrderInfo.getBillTypeDescription();
                billCompany = billOrderInfo.getCompanyDetail();
                parameters = billOrderInfo.getBillSubscriberNo();
            }
        }

        buildFormSteps();
    }


}
