/*
 * Runs a two-step form that inserts, updates or links an assistant rule's EFT transfer to an IBAN
 * or a card. onReady asks for the customer's frame contract status, and that callback builds the
 * input step, prefilled from the rule. Submitting that step either saves a ticked frame contract
 * or routes on through AssistantIntents. An activity result with request code 1002 and RESULT_OK
 * then copies the entered values into an IBAN or card confirm request, which ConfirmEftPresenter
 * sends. A confirm response opens a read-only summary step built from display fields filled during
 * that copy, and submitting the summary executes the transaction by its stored id.
 */
package com.dorvevel.ingmobil.activity.assistant.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSelectButton;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToCardRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToIbanRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteAssistantEftRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CustomerFrameContractCallback;
import unnamed.SetFrameContractCallback;
import unnamed.OaRuleDataHolder;
import unnamed.TransferTypeHandler;
import unnamed.ConfirmEftPresenter;
import unnamed.AdobeTracker;
import unnamed.AssistantIntents;
import unnamed.CustomerFrameContractApi;
import unnamed.EftDateService;
import unnamed.AmountFormatter2;

/**
 * Acts as the callback target for frame contract status, frame contract saving and
 * ConfirmEftPresenter results, so each network reply re-enters this presenter and moves the form
 * to its next step.
 */
public class AssistantActionEftPresenter extends NSteppedFormPresenter implements CustomerFrameContractCallback, SetFrameContractCallback, ConfirmEftPresenter.ConfirmView {

    /**
     * Set by showConfirmation from the confirm response and sent back in the execute request. It
     * stays 0 until a confirm response arrives.
     */
    private int transactionId;
    /**
     * Rule read from the arguments in onCreate. It supplies the descriptions, the hide-amount flag
     * and the prefill data, and is attached to both the confirm and the execute request.
     */
    private OaRuleModel rule;

    /**
     * Created only when the frame contract status is Required and null otherwise, which is why
     * onStepSubmit checks it for null before reading its value.
     */
    private ComponentCheckbox frameContractCheckbox;

    /**
     * Components of the input step as submitted. onActivityResult reads every entered value from
     * this list, so onStepSubmit must have stored it before the 1002 result arrives.
     */
    private LinkedList<FormComponentAdapter> formComponents;
    private Bundle arguments;
    private Context context;
    private String analyticsKey;
    private Map<String, Object> contextData;

    /**
     * The INSERT default is replaced in onCreate by the value stored under
     * paramAssistantPageActionType. UPDATE hides the type selector and changes the button, request
     * type and success text. LINK_SMART_ACTION locks the account selection.
     */
    private AssistantIntents.OperationType actionType = AssistantIntents.OperationType.INSERT;

    /**
     * Created with the presenter and not read by any method here.
     */
    private final EftDateService dateService = new EftDateService();

    public AssistantActionEftPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle arguments) {
        super.onCreate(context, arguments);
        this.context = context;
        this.arguments = arguments;

        // Both values are cast from serialized extras, so the caller must store an OaRuleModel and
        // an OperationType under these keys.
        rule = (OaRuleModel) arguments.getSerializable("param_rule");
        actionType = (AssistantIntents.OperationType) arguments.getSerializable("paramAssistantPageActionType");
        // The analytics key and context data are optional. When they are absent they stay null,
        // and the later status updates on contextData are skipped.
        if (arguments.containsKey("KEY_FIREBASE_ANALYTICS"))
            analyticsKey = arguments.getString("KEY_FIREBASE_ANALYTICS");
        if (arguments.containsKey("KEY_CONTEXT_DATA"))
            contextData = (Map<String, Object>) arguments.getSerializable("KEY_CONTEXT_DATA");
    }

    @Override
    public String getTitle() {
        // Also reused as the title of the success screen in onConfirmed.
        return getContext().getString(R.string.text_assistant_smart_action);
    }

    @Override
    public void onReady() {
        // Tracking runs first. No form is shown until the frame contract reply reaches
        // onCustomerFrameContract, which builds the first step.
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);
        new CustomerFrameContractApi().getFrameContractStatus(this);
    }

    /**
     * Initialised with this presenter as its ConfirmView, so confirm and execute outcomes return
     * through onConfirmSuccess, onConfirmRequired, showCompositionResponse and onConfirmed.
     */
    private final ConfirmEftPresenter requestHandler = new ConfirmEftPresenter(this);

    @Override
    public void onCustomerFrameContract(GetCustomerFrameContractResponse response) {
        // Builds the input step in display order. onActivityResult finds components by tag rather
        // than by position, so reordering here changes only the layout.
        LinkedList<FormComponentAdapter> list = new LinkedList<>();

        ComponentAssistantRule assistantRule = new ComponentAssistantRule(rule.getRuleIfDescription(), rule.getRuleThenDescription());
        assistantRule.setShouldDrawSeparator(false);
        list.add(0, assistantRule);

        // This one separator instance is added to the list three times.
        ComponentSpaceSeparator oneSpace = new ComponentSpaceSeparator();
        oneSpace.setShouldDrawSeparator(false);
        list.add(oneSpace);

        /** from account */
        ComponentSectionTitle title = new ComponentSectionTitle("", getContext().getString(R.string.TRANSFER_TO_ACCOUNT));
        title.setShouldDrawSeparator(true);
        list.add(title);

        // Selects the default account and lists only accounts offered for EFT. Its value supplies
        // the sender account in onActivityResult.
        final ComponentProductSelection productSelection =
                new ComponentProductSelection("tag_product");
        productSelection.shouldSelectDefaultAccount(true);
        productSelection.setArrowVisible(true);
        productSelection.setAccountListTransactionType(TransactionType.EFT);
        productSelection.setInputValidator(new ValidatorNotNull());
        list.add(productSelection);

        // Linking a smart action keeps the account fixed, while the rule data still fills it
        // below.
        if (actionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
            productSelection.setEditable(false);
        }

        list.add(oneSpace);

        ComponentTextView textView = new ComponentTextView(getString(R.string.text_assistant_transfer_target));
        textView.setShouldDrawSeparator(false);
        list.add(textView);

        list.add(oneSpace);

        /** destination */
        ComponentSelectButton typeSpinner = null;
        // The IBAN/card selector is omitted for UPDATE. onActivityResult then decides the
        // destination type from whether the IBAN field holds text.
        if (!actionType.equals(AssistantIntents.OperationType.UPDATE)) {
            typeSpinner = new ComponentSelectButton(
                    "tag_trans_type", getContext().getString(R.string.regular_type_iban),
                    getString(R.string.text_assistant_type_card));
            typeSpinner.setShouldDrawSeparator(false);
            list.add(typeSpinner);

            list.add(new ComponentSpaceSeparator());
        }

        // One handler instance is shared by the IBAN and the card fields.
        TransferTypeHandler handler = new TransferTypeHandler();

        ComponentIbanEditText ibanSpace = new ComponentIbanEditText("tag_iban", getString(R.string.money_transfers_14));
        ibanSpace.setScopeChangeHandler(handler);
        ibanSpace.setInputValidator(new ValidatorNotNull());
        list.add(ibanSpace);

        ComponentCardNumberEditText cardNumberSpace = new ComponentCardNumberEditText("tag_card_no", getString(R.string.cards_card_number));
        // The card field starts hidden, so IBAN is the visible destination unless the rule data
        // holds a card.
        cardNumberSpace.setHidden(true);
        cardNumberSpace.setScopeChangeHandler(handler);
        cardNumberSpace.setInputValidator(new ValidatorNotNull());
        cardNumberSpace.setShouldSupportAmex(true);
        list.add(cardNumberSpace);

        ComponentEditText nameText =
                new ComponentEditText("tag_name", getString(R.string.text_assistant_receiver_name), "");
        nameText.setInputValidator(new ValidatorNotEmptyString());
        // The receiver name is capped at 50 characters and must not be empty.
        nameText.setMaxLength(50);
        list.add(nameText);

        // Stays null when the rule hides the amount. fillAmount then receives null, and the
        // confirm request keeps the null amount set in onActivityResult.
        ComponentAmountView amount = null;
        if (!rule.isHideAmount()) {
            amount = new ComponentAmountView("tag_amount",
                    getString(R.string.text_assistant_transfer_amount));
            amount.setInputValidator(new ValidatorAmountCheck());
            amount.setCurrency(new Currency(context.getString(R.string.txt_currency_TL)));
            list.add(amount);
        }

        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.eft_payment_type_rent));
        items.add(getString(R.string.eft_payment_type_office_rent));
        items.add(getString(R.string.eft_payment_type_other_rents));
        items.add(getString(R.string.payment_type_ecommerce));
        items.add(getString(R.string.payment_type_other));

        // Five labels are listed, and index 4 picks items.get(4), the payment_type_other label,
        // which is also passed as the final argument.
        ComponentDropSide paymentType = new ComponentDropSide<>("tag_payment_type", getString(R.string.payment_type), items, getString(R.string.payment_type), 4, getString(R.string.payment_type_other));
        list.add(paymentType);

        ComponentEditText descText = new ComponentEditText(
                "tag_desc", getString(R.string.FORM_DESCRIPTION), "");
        // The description is optional, is capped at 30 characters and carries no validator.
        descText.setMaxLength(30);
        list.add(descText);

        // The checkbox is added only when the contract status is Required, and it carries a
        // ValidatorTrue.
        if (FrameContractStatus.Required == response.getStatus()) {
            frameContractCheckbox = new ComponentCheckbox(
                    "tag_frame_contract", context.getString(R.string.CONTRACT_CHECKBOX), false);
            // The link opens ContractActivity for the customer frame contract with request code
            // 4658. onActivityResult ticks the box on RESULT_OK and clears it on any other result.
            frameContractCheckbox.setLinkClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox target) {
                    Intent frameContract = new Intent(context, ContractActivity.class);
                    frameContract.putExtra("activity_cont_type",
                            ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                    getFormView().startActivityForResult(frameContract, 4658);
                }
            });
            frameContractCheckbox.setCheckboxClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox target) {
                    // Each tap on the box flips its current value.
                    frameContractCheckbox.setValue(!frameContractCheckbox.getValue());
                }
            });
            frameContractCheckbox.setInputValidator(new ValidatorTrue());
            list.add(frameContractCheckbox);
        }
        /** fill in rule data */
        OaRuleDataHolder ruleDataHolder = new OaRuleDataHolder(rule, actionType);
        ruleDataHolder.fillSelection(productSelection);
        // The name is filled only when the rule holds one, so the empty default otherwise stays in
        // place.
        if (ruleDataHolder.fullName != null)
            nameText.setValue(ruleDataHolder.fullName);
        ruleDataHolder.fillAmount(amount);
        ruleDataHolder.fillDropSide(getContext(), paymentType);
        ruleDataHolder.fillText(descText);

        // A stored card number is decrypted for display. If decryption throws, the trace is
        // printed and the card is shown as stored. The selector is set to false, meaning card, the
        // IBAN field is hidden and the card field is shown.
        if (ruleDataHolder.card != null) {
            if (ruleDataHolder.card != null) {
                try {
                    String decrypted = INGApplication.getInstance().crypt.decrypt(ruleDataHolder.card.getCardNumber());
                    ruleDataHolder.card.setCardNumber(decrypted);
                    ruleDataHolder.card.setIsEncrypted(false);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                cardNumberSpace.setValue(ruleDataHolder.card);
            }
            if (typeSpinner != null)
                typeSpinner.setValue(false);
            ibanSpace.setHidden(true);
            cardNumberSpace.setHidden(false);
        } else if (ruleDataHolder.iban != null) {
            ibanSpace.setValue(ruleDataHolder.iban);
        }

        // UPDATE gets the secondary section button, every other action type the primary one.
        getFormView().openStep("tag_input",
                FormFragment.newInstance("tag_input", list, null, actionType == AssistantIntents.OperationType.UPDATE
                        ? AssistantIntents.createSecondarySectionButton()
                        : AssistantIntents.createPrimarySectionButton()));
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> formComponents, Bundle data) {
        // For the input step, the components are stored and then either a ticked frame contract is
        // saved, continuing in onFrameContractSet, or the flow routes on directly.
        if ("tag_input".equals(tag)) {
            this.formComponents = formComponents;
            if (frameContractCheckbox != null && frameContractCheckbox.getValue()) {
                new CustomerFrameContractApi().setFrameContractStatus(this);
            } else if (!AssistantIntents.routeScheduledPayment(rule, getContext())) {
                AssistantIntents.startContractActivity(getContext());
            }
        } else {
            // execute
            ExecuteAssistantEftRequest executeRequest =
                    new ExecuteAssistantEftRequest(transactionId, rule, actionType == AssistantIntents.OperationType.UPDATE ? OaTransactionType.Update : OaTransactionType.Insert);

            // Any other tag is the summary step. The request reuses the transactionId from
            // showConfirmation, and the flag is true only after an IBAN confirm, because the card
            // path sets toIban to null.
            requestHandler.execute(executeRequest, toIban != null);
        }
    }

    @Override
    public void onFrameContractSet(SetCustomerFrameContractResponse response) {
        if (!AssistantIntents.routeScheduledPayment(rule, getContext())) {
            AssistantIntents.startContractActivity(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1002 with RESULT_OK builds the confirm request. Every other result falls to
        // the else branch, which acts on 4658 alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // confirm
            /** get transaction type */
            boolean isIban = false;
            boolean ibanTypeSelected = false;
            // Example: for INSERT with the selector set to card (false) and an IBAN typed earlier,
            // isIban ends false because the selector overrides the text check below. In UPDATE
            // there is no selector, so a non-empty IBAN gives true.
            for (FormComponentAdapter c : formComponents) {
                if ("tag_trans_type".equals(c.getTag())) {
                    ibanTypeSelected = ((ComponentSelectButton) c).getValue();
                } else if ("tag_iban".equals(c.getTag())) {
                    ComponentIbanEditText ibanSpace = ((ComponentIbanEditText) c);
                    isIban = ibanSpace.getValue() != null && ibanSpace.getValue().getValue() != null && !ibanSpace.getValue().getValue().isEmpty();
                }
            }
            if (!actionType.equals(AssistantIntents.OperationType.UPDATE)) {
                isIban = ibanTypeSelected;
            }

            // The request subclass follows isIban. The amount is then nulled, so it stays null
            // when no tag_amount component exists.
            ConfirmAssistantEftRequest eftRequest;
            if (isIban) {
                eftRequest = new ConfirmAssistantEftToIbanRequest();
            } else {
                eftRequest = new ConfirmAssistantEftToCardRequest();
            }

            /** amount */
            eftRequest.setAmount(null);

            /** fill request object */
            for (FormComponentAdapter adapter : formComponents) {
                // Each branch fills the request and also stores the display text that
                // showConfirmation later reads.
                if ("tag_product".equals(adapter.getTag())) {
                    ComponentProductSelection s = (ComponentProductSelection) adapter;
                    eftRequest.setFromAccount(s.getValue().getAccount().getAccount());
                    // The raw account number goes into the request, while a formatted copy is kept
                    // for the summary.
                    fromAccount = AmountFormatter2.formatAccountNumber(s.getValue().getAccount().getAccount());
                } else
                if ("tag_iban".equals(adapter.getTag())) {
                    // Only the chosen destination is copied, and the other destination's display
                    // field is set to null, so the summary lists a single destination.
                    if (isIban) {
                        ComponentIbanEditText s = (ComponentIbanEditText) adapter;
                        ((ConfirmAssistantEftToIbanRequest) eftRequest).setToIban(s.getValue());
                        toIban = s.getValue().getFormattedValue();
                        maskedCardNumber = null;
                    }
                } else
                if ("tag_card_no".equals(adapter.getTag())) {
                    if (!isIban) {
                        ComponentCardNumberEditText s = (ComponentCardNumberEditText) adapter;
                        Card card = new Card();
                        try {
                            // The card is always sent with the encrypted flag set: a plain number
                            // is encrypted first, and an already encrypted one is copied. If
                            // encryption throws, the trace is printed and the new Card keeps no
                            // number.
                            if (!s.getValue().isEncrypted()) {
                                String crypted = INGApplication.getInstance().crypt.encrypt(s.getValue().getCardNumber());
                                card.setCardNumber(crypted);
                                card.setIsEncrypted(true);
                            } else {
                                card.setCardNumber(s.getValue().getCardNumber());
                                card.setIsEncrypted(true);
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        ((ConfirmAssistantEftToCardRequest) eftRequest).setToCreditCard(card);
                        // Masking uses the number held by the field, which is the decrypted one
                        // when decryption of the rule's card succeeded.
                        maskedCardNumber = AmountFormatter2.maskCardNumber16(s.getValue().getCardNumber());
                        toIban = null;
                    }
                } else if ("tag_name".equals(adapter.getTag())) {
                    ComponentEditText s = (ComponentEditText) adapter;
                    Identification identification = new Identification();
                    identification.setName(s.getValue());
                    eftRequest.setIdentification(identification);
                    recipientName = s.getValue();
                } else if ("tag_amount".equals(adapter.getTag())) {
                    ComponentAmountView s = (ComponentAmountView) adapter;
                    eftRequest.setAmount(s.getValue());
                    // The display amount is formatted with 2 decimals, while the request keeps the
                    // raw value.
                    amountText = AmountFormatter2.formatAmountWithDecimals(s.getValue(), 2);
                } else if ("tag_payment_type".equals(adapter.getTag())) {
                    ComponentDropSide paymentType = (ComponentDropSide) adapter;
                    // The payment type code is mapped back from the visible label, so the dropdown
                    // labels and paymentTypeFromLabel must use the same strings.
                    eftRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(getContext(),
                            paymentType.getValueText()));
                    paymentTypeText = paymentType.getValueText();
                } else if ("tag_desc".equals(adapter.getTag())) {
                    ComponentEditText s = (ComponentEditText) adapter;
                    eftRequest.setExplanation(s.getValue());
                    explanation = s.getValue();
                }
            }
            // The rule is attached to both request subclasses before confirming.
            eftRequest.setRule(rule);

            /** confirm transfer and present dialog */
            if (isIban) {
                requestHandler.confirm((ConfirmAssistantEftToIbanRequest) eftRequest);
            } else {
                requestHandler.confirm((ConfirmAssistantEftToCardRequest) eftRequest);
            }
        } else {
            // Request code 4658 is the frame contract screen opened from the checkbox link, and a
            // cancelled result unticks the box.
            if (requestCode == 4658)
                frameContractCheckbox.setValue(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * ################################################ ################################################
     * ./ confirm transfer
     */

    private String fromAccount, maskedCardNumber, toIban, amountText, paymentTypeText, recipientName, explanation;

    @Override
    public void onConfirmSuccess(ConfirmAssistantEftResponse response) {
        // Both the success and the confirm-required response lead to the same summary step.
        showConfirmation(response.getTransactionId(), response.getBranch().getBank().getName());
    }

    @Override
    public void onConfirmRequired(ConfirmAssistantEftResponse response) {
        showConfirmation(response.getTransactionId(), response.getBranch().getBank().getName());
    }

    /**
     * Reads the display fields written by onActivityResult, so it must run after that method.
     * trxId is kept for the execute call in onStepSubmit.
     */
    private void showConfirmation(int trxId, String branchName) {
        // The status in contextData moves to confirm here and to ok in onConfirmed, and each
        // change is tracked.
        if (contextData != null) contextData.put("status", "confirm");
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);
        transactionId = trxId;
        LinkedList<FormComponentAdapter> list = new LinkedList<>();

        /** from account */
        list.add(new ComponentSimple(
                getContext().getString(R.string.text_assistant_sender_account), fromAccount));

        /** source account */
        list.add(new ComponentSimple(
                getContext().getString(R.string.money_transfers_51), getAppSession().userName));

        /** destination branch */
        list.add(new ComponentSimple(
                getContext().getString(R.string.card_payment_bank), branchName.trim()));

        /** destination account */
        if (toIban != null)
            list.add(new ComponentSimple(
                    getContext().getString(R.string.text_assistant_receiver_iban), toIban));

        // After onActivityResult, only one of toIban and maskedCardNumber is non-null, so a single
        // destination row appears.
        if (maskedCardNumber != null)
            list.add(new ComponentSimple(
                    getContext().getString(R.string.card_payment_card_number), maskedCardNumber));

        /** beneficiary name */
        list.add(new ComponentSimple(
                getContext().getString(R.string.card_payment_card_holder), recipientName));

        /** amount */
        if (amountText != null)
            list.add(new ComponentSimple(
                    getContext().getString(R.string.card_payment_amount), amountText));

        /** payment type */
        list.add(new ComponentSimple(
                getContext().getString(R.string.payment_type), paymentTypeText));

        /** explanation */
        if (explanation != null && explanation.length() > 0)
            list.add(new ComponentSimple(
                    getContext().getString(R.string.FORM_DESCRIPTION), explanation));

        // Submitting this step reaches onStepSubmit with tag confirmFragment, which executes the
        // transaction.
        FormFragment confirmFragment = FormFragment.newInstance("confirmFragment", list, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        getFormView().openStep("confirmFragment", confirmFragment);
    }

    /**
     * Composition failures get no handling in this presenter.
     */
    @Override
    public void onCompositionFailure(CompositionResponse response) {
    }

    @Override
    public void showCompositionResponse(final CompositionResponse compositionResponse) {
        // Shows the header message of the response. On click, a ConfirmAssistantEftResponse
        // payload opens the summary as a normal confirm would, and other payloads do nothing
        // further.
        AssistantIntents.showConfirmDialog(context, compositionResponse.getHeader().getResponseMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (compositionResponse.getResponse() instanceof ConfirmAssistantEftResponse) {
                    ConfirmAssistantEftResponse response = (ConfirmAssistantEftResponse)compositionResponse.getResponse();
                    showConfirmation(response.getTransactionId(), response.getBranch().getBank().getName());
                }
            }
        });
    }

    @Override
    public void onConfirmed() {
        // The status is set to ok before the completed action is tracked.
        if (contextData != null) contextData.put("status", "ok");
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);
        // UPDATE ends with an OK button, numeric argument 1 and no transaction type. Other action
        // types offer a new transaction with argument 0 and TransactionType.InsertOARule.
        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(getContext(), this.arguments, getTitle(), getContext().getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS),
                    getContext().getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(getContext(), this.arguments, getTitle(), getContext().getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS),
                    getContext().getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * ################################################ ################################################
     * ./ other override
     */
    @Override
    public void onStepCancel(String tag) {
    }
}
