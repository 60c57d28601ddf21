/*
 * Turns a server-sent component model into a configured form component, choosing the component
 * class by the model's component type. The model's value, if any, is serialized with Gson and
 * parsed back as the typed value that component needs, which becomes its initial value. The
 * currency field is shared across calls on one factory. An account component that falls back to a
 * default account records that account's currency, and a later Amount component with a value uses
 * it. So the order of calls, account before amount, changes the result.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CreditCardSpendingMapCategoryModel;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Date;

public final class FormComponentFactory
{
  private Context context;
  /**
   * Set only when an account component takes a default account, and never cleared afterwards. A
   * later Amount component with a value takes this currency in place of the amount's own.
   */
  private Currency currency;
  
  public FormComponentFactory(Context context)
  {
    this.context = context;
  }
  
  /**
   * Same as createComponentFor with no context string, so the investment-specific amount settings
   * never apply.
   */
  public FormComponentAdapter createComponent(OaComponentModel componentModel) { return createComponentFor(null, componentModel); }
  

  /**
   * The String parameter shadows the Context field, which is why the Android context is reached
   * through this.context. Returns null for a null model or type, for Undefined, for any type
   * without a case, and for Sms or TextField models that have no value.
   */
  public FormComponentAdapter createComponentFor(String context, OaComponentModel componentModel)
  {
    FormComponentAdapter vComponentAdapter = null;
    
    if ((componentModel != null) && (componentModel.getOaComponentType() != null))
    {

      // DateTypeAdapter is registered so Date fields in the value survive the round trip below.
      Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
      // Serializing whatever object the model holds and parsing it again below lets Gson rebuild
      // it as the exact model class each case needs.
      String componentValueJson = gson.toJson(componentModel.getComponentValue());
      
      switch (componentModel.getOaComponentType())
      {
      case Undefined: 
        break;
      case FromAccount: 
        ComponentProductSelection componentProductSelection;
        
        componentProductSelection = new ComponentProductSelection("tagFromAccount");
        componentProductSelection.setAccountListTransactionType(TransactionType.fromKey((String)componentModel.getComponentFilter()));
        componentProductSelection.setInputValidator(new ValidatorNotNull());
        componentProductSelection.setArrowVisible(true);
        
        // A value sent with the model wins over the default account, and in that branch the shared
        // currency is left as it was.
        if (componentModel.getComponentValue() != null) {
          componentProductSelection.setValue(new ComponentProductSelection.ProductSelectionModel(gson.fromJson(componentValueJson, AccountListItem.class)));
        }
        else if (AccountUtils.findDefaultAccount(TransactionType.fromKey((String)componentModel.getComponentFilter())) != null) {
          ComponentProductSelection.ProductSelectionModel defaultAccount = new ComponentProductSelection.ProductSelectionModel(AccountUtils.findDefaultAccount(TransactionType.fromKey((String)componentModel.getComponentFilter())));
          componentProductSelection.setValue(defaultAccount);
          
          currency = defaultAccount.getAccount().getAccount().getCurrency();
        }
        vComponentAdapter = componentProductSelection;
        break;
      
      // Same flow as FromAccount under its own tag, including writing the shared currency when the
      // default account is used.
      case ToAccount: 
        componentProductSelection = new ComponentProductSelection("tagToAccount");
        componentProductSelection.setAccountListTransactionType(TransactionType.fromKey((String)componentModel.getComponentFilter()));
        componentProductSelection.setInputValidator(new ValidatorNotNull());
        componentProductSelection.setArrowVisible(true);
        
        if (componentModel.getComponentValue() != null) {
          componentProductSelection.setValue(new ComponentProductSelection.ProductSelectionModel(gson.fromJson(componentValueJson, AccountListItem.class)));
        }
        else if (AccountUtils.findDefaultAccount(TransactionType.fromKey((String)componentModel.getComponentFilter())) != null) {
          ComponentProductSelection.ProductSelectionModel defaultAccount = new ComponentProductSelection.ProductSelectionModel(AccountUtils.findDefaultAccount(TransactionType.fromKey((String)componentModel.getComponentFilter())));
          componentProductSelection.setValue(defaultAccount);
          
          currency = defaultAccount.getAccount().getAccount().getCurrency();
        }
        vComponentAdapter = componentProductSelection;
        break;
      
      // Cards have no default-account fallback, so without a value the selection starts empty and
      // the currency field is untouched.
      case CardModel: 
        componentProductSelection = new ComponentProductSelection("tagCard");
        componentProductSelection.setInputValidator(new ValidatorNotNull());
        componentProductSelection.setCardListTransactionType(CardListTransactionType.fromKey((String)componentModel.getComponentFilter()));
        componentProductSelection.setArrowVisible(true);
        componentProductSelection.setIsShowVirtualCards(Boolean.valueOf(true));
        if (componentModel.getComponentValue() != null) {
          componentProductSelection.setValue(new ComponentProductSelection.ProductSelectionModel(gson.fromJson(componentValueJson, CardModel.class)));
        }
        vComponentAdapter = componentProductSelection;
        break;
      
      case Amount: 
        ComponentAmountView componentAmountView = new ComponentAmountView("tagAmount", this.context.getString(R.string.text_assistant_amount));
        componentAmountView.setInputValidator(new ValidatorAmountCheck());
        componentAmountView.setScopeChangeHandler(new NotifyChannelHandler());
        // The string is compared with equals on the constant's side only after a null check. The
        // investment context allows four fraction digits and swaps in its own hint.
        if ((context != null) && (context.equals("NT_Investment"))) {
          componentAmountView.setAmountFractionSize(4);
          componentAmountView.setHint(this.context.getString(R.string.text_assistant_investment_amount_hint));
        }
        
        if (componentModel.getComponentValue() != null) {
          componentAmountView.setValue(gson.fromJson(componentValueJson, Amount.class));
          // The currency is set only when a value exists. It comes from the shared field if an
          // earlier account component filled it, or else from the parsed amount.
          if (currency != null) {
            componentAmountView.setCurrency(currency);
          }
          else {
            componentAmountView.setCurrency(componentAmountView.getValue().getCurrency());
          }
        }
        vComponentAdapter = componentAmountView;
        break;
      
      case Email: 
        ComponentEmail componentEmail = new ComponentEmail("tagEmail");
        if (componentModel.getComponentValue() != null) {
          String eMail = gson.fromJson(componentValueJson, String.class);
          // The parsed email is applied, and the box checked, only if it is non-empty and passes
          // AmountFormatter2.isValidEmail. Otherwise the component is returned blank.
          if ((eMail != null) && (!eMail.isEmpty()) && (AmountFormatter2.isValidEmail(eMail))) {
            componentEmail.setEmail(gson.fromJson(componentValueJson, String.class));
            componentEmail.setChecked(Boolean.valueOf(true));
          }
        }
        vComponentAdapter = componentEmail;
        break;
      case Sms: 
        ComponentCheckbox componentCheckbox = new ComponentCheckbox("tagSms", this.context.getString(R.string.text_assistant_sms), false);
        // Unlike Push, the SMS checkbox is returned only when the model has a value. Without one
        // the factory returns null.
        if (componentModel.getComponentValue() != null) {
          componentCheckbox.setValue(gson.fromJson(componentValueJson, Boolean.class));
          vComponentAdapter = componentCheckbox;
        }
        break;
      
      case Push: 
        // The Push checkbox is always returned; its value is set only when one is sent.
        componentCheckbox = new ComponentCheckbox("tagPush", this.context.getString(R.string.text_assistant_push), true);
        if (componentModel.getComponentValue() != null) {
          componentCheckbox.setValue(gson.fromJson(componentValueJson, Boolean.class));
        }
        vComponentAdapter = componentCheckbox;
        break;
      
      case Currency: 
        // The component filter is passed as a String to the data provider, and "1" is used when no
        // filter is sent.
        ComponentDropSide componentDropSide = new ComponentDropSide("tagCurrency", this.context.getString(R.string.text_assistant_currency), this.context.getString(R.string.text_assistant_currency), new FormCurrencyDataProvider(componentModel.getComponentFilter() != null ? (String)componentModel.getComponentFilter() : "1"));
        
        componentDropSide.setInputValidator(new ValidatorNotNull());
        componentDropSide.setIsSearchable(true);
        
        if (componentModel.getComponentValue() != null) {
          componentDropSide.setValue(gson.fromJson(componentValueJson, Currency.class));
          // Asks the drop-side to apply the value again after its view is built.
          componentDropSide.setTriggerSetValueAfterViewGeneration(true);
        }
        
        vComponentAdapter = componentDropSide;
        break;
      
      case CardSpendingType: 
        componentDropSide = new ComponentDropSide("tagCardSpendingType", this.context.getString(R.string.text_assistant_card_spending_type), this.context.getString(R.string.text_assistant_card_spending_type), new SpendingCategoryDataProvider());
        
        componentDropSide.setInputValidator(new ValidatorNotNull());
        componentDropSide.setIsSearchable(true);
        
        if (componentModel.getComponentValue() != null) {
          componentDropSide.setValue(gson.fromJson(componentValueJson, CreditCardSpendingMapCategoryModel.class));
        }
        vComponentAdapter = componentDropSide;
        break;
      
      case TextField: 
        ComponentTextView textView;
        
        // The value is cast straight to String, so a non-string value throws a ClassCastException.
        // With no value nothing is returned.
        if (componentModel.getComponentValue() != null) {
          textView = new ComponentTextView((String)componentModel.getComponentValue());
          vComponentAdapter = textView;
        }
        break;
      case OrangeAccountInterestType: 
        componentDropSide = new ComponentDropSide("tagOrangeAccountInterestType", this.context.getString(R.string.text_assistant_interest_type), this.context.getString(R.string.text_assistant_interest_type), new InterestTypeOptionsProvider());
        
        componentDropSide.setInputValidator(new ValidatorNotNull());
        componentDropSide.setIsSearchable(true);
        
        if (componentModel.getComponentValue() != null) {
          componentDropSide.setValue(gson.fromJson(componentValueJson, Parameter.class));
        }
        
        vComponentAdapter = componentDropSide;
      }
      
    }
    
    // Null for every unmatched or value-less case noted above, so callers must handle a null
    // component.
    return vComponentAdapter;
  }
}
