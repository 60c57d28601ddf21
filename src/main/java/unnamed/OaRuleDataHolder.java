/*
 * Pulls the typed values of an assistant rule out of its parameter and action component lists, so
 * form components can be pre-filled from them. The constructor walks the parameters first, then
 * the actions. Both lists write some of the same fields (amount, fromAccount, cardModel), so a
 * value in an action overrides one from a parameter. Each value goes through a Gson round trip
 * that yields null rather than failing on malformed JSON. The fill methods then copy non-null
 * fields into the given components.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.OABank;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaComponentType;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Date;

public final class OaRuleDataHolder
{
  public Amount amount;
  public Currency currency;
  public String fullName;
  public String text;
  public Card card;
  public Reminder reminder;
  public IBAN iban;
  public OABank bank;
  public RecordedTransactionModel recordedTransaction;
  public TransactionType transactionType;
  public CardModel cardModel;
  public AccountListItem fromAccount;
  public AccountListItem toAccount;
  /**
   * Replaced by the constructor argument, which must be non-null because it is read right away.
   */
  private OaRuleModel ruleModel = new OaRuleModel();
  private PaymentType paymentType;
  
  public OaRuleDataHolder(OaRuleModel ruleModel) { this(ruleModel, null); }
  
  private final Gson gson;
  /**
   * The operation type matters only for one action branch, where LINK_SMART_ACTION takes the
   * source account from the related rule.
   */
  public OaRuleDataHolder(OaRuleModel ruleModel, AssistantIntents.OperationType operationType)
  {
    this.ruleModel = ruleModel;
    gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
    // Null or typeless components are skipped. Types without a case here, such as ToAccount, are
    // ignored in the parameter list.
    if (this.ruleModel.getParameterList() != null) {
      for (OaComponentModel component : this.ruleModel.getParameterList()) {
        if ((component != null) && (component.getOaComponentType() != null)) {
          switch (component.getOaComponentType()) {
          case Reminder: 
            reminder = parseComponentValue(component, Reminder.class);
            break;
          case Currency: 
            currency = parseComponentValue(component, Currency.class);
            break;
          case Amount: 
            amount = parseComponentValue(component, Amount.class);
            break;
          case FromAccount: 
            fromAccount = parseComponentValue(component, AccountListItem.class);
            // The filter string is parsed as JSON into a TransactionType, which fillSelection
            // later applies to the account list.
            if ((component.getComponentFilter() instanceof String)) {
              transactionType = gson.fromJson((String)component.getComponentFilter(), TransactionType.class);
            }
            
            break;
          case CardModel: 
            cardModel = parseComponentValue(component, CardModel.class);
          }
          

        }
      }
    }
    // The case numbers are positions in the OaComponentType declaration order, so reordering that
    // enum changes which field each action fills.
    if (this.ruleModel.getActionList() != null) {
      for (OaComponentModel component : this.ruleModel.getActionList()) {
        if ((component != null) && (component.getOaComponentType() != null)) {
          // action components are dispatched on the ordinal of their OaComponentType
          switch (component.getOaComponentType().ordinal()) {
          case 0: 
            break;
          case 4: 
            amount = parseComponentValue(component, Amount.class);
            break;
          case 14: 
            paymentType = parseComponentValue(component, PaymentType.class);
            break;
          case 1: 
            // With a related rule and LINK_SMART_ACTION, the account comes from the related rule's
            // parameters. If they hold no FromAccount, the value set from this rule's parameters
            // is kept.
            if ((this.ruleModel != null) && (this.ruleModel.getRelatedRule() != null) && (operationType == AssistantIntents.OperationType.LINK_SMART_ACTION))
            {
              if (this.ruleModel.getRelatedRule().getParameterList() != null) {
                for (OaComponentModel parameter : this.ruleModel.getRelatedRule().getParameterList()) {
                  if ((parameter != null) && (parameter.getOaComponentType() == OaComponentType.FromAccount)) {
                    fromAccount = parseComponentValue(parameter, AccountListItem.class);
                    // This break leaves the for loop, not the switch, so only the first matching
                    // FromAccount parameter is used.
                    break;
                  }
                }
              }
            }
            else {
              fromAccount = parseComponentValue(component, AccountListItem.class);
            }
            break;
          case 2: 
            toAccount = parseComponentValue(component, AccountListItem.class);
            break;
          case 3: 
            cardModel = parseComponentValue(component, CardModel.class);
            break;
          case 13: 
            text = parseComponentValue(component, String.class);
            break;
          case 18: 
            iban = parseComponentValue(component, IBAN.class);
            break;
          case 19: 
            Identification identification = parseComponentValue(component, Identification.class);
            if (identification != null) {
              fullName = identification.getFullName();
            }
            break;
          case 20: 
            card = parseComponentValue(component, Card.class);
            break;
          
          case 22: 
            recordedTransaction = parseComponentValue(component, RecordedTransactionModel.class);
            break;
          case 24: 
            bank = parseComponentValue(component, OABank.class);
          }
          

        }
      }
    }
  }
  
  /**
   * Returns null when the component or its value is null, or when the re-serialized JSON doesn't
   * parse as toClass. Callers treat null as absent.
   */
  private <T> T parseComponentValue(OaComponentModel component, Class<T> toClass)
  {
    T value = null;
    if ((component != null) && (component.getComponentValue() != null)) {
      try {
        String finalJson = gson.toJson(component.getComponentValue());
        value = gson.fromJson(finalJson, toClass);
      }
      catch (JsonSyntaxException ignore) {}
    }
    

    return value;
  }
  
  public PaymentType getPaymentType() {
    // The default is stored on first read, so later calls and fillDropSide see the same
    // OtherPayments value when no action supplied one.
    if (paymentType == null) {
      paymentType = PaymentType.OtherPayments;
    }
    return paymentType;
  }
  
  /**
   * Unlike the other fill methods, this one expects a non-null selection. Each of the two settings
   * is applied only if it was found.
   */
  public void fillSelection(ComponentProductSelection selection) {
    if (fromAccount != null) {
      selection.setValue(new ComponentProductSelection.ProductSelectionModel(fromAccount));
    }
    if (transactionType != null) {
      selection.setAccountListTransactionType(transactionType);
    }
  }
  
  public void fillAmount(ComponentAmountView amountView) {
    if ((amount != null) && (amountView != null)) {
      amountView.setValue(amount);
    }
  }
  
  public void fillText(ComponentEditText editText) {
    if ((text != null) && (editText != null)) {
      editText.setValue(text);
    }
  }
  
  /**
   * The drop-side gets a display label, not the PaymentType itself, built by
   * AssistantIntents.paymentTypeLabel from the payment type or its default.
   */
  public void fillDropSide(Context context, ComponentDropSide<String> dropSide) {
    if (dropSide != null) {
      dropSide.setValue(AssistantIntents.paymentTypeLabel(context, getPaymentType()));
    }
  }
}
