/*
 * Builds the cash-advance form: it shows a bound card, lets the user pick an account, enter an
 * amount and two of three CVV digits, and on forward posts a ConfirmCashAdvanceRequest on the
 * EventBus. Three flags (account selected, amount filled, CVV filled) are set by input callbacks
 * and setSelectedAccount, and updateConfirmButton enables forward only when all three are true.
 * The CVV position that is left out is drawn at random and passed to updateCvvHint, and
 * buildCardVerificationValues maps the entered digits back to their positions. bindCard may run
 * before the views exist; it then only stores the card, and onViewCreated renders it at the end.
 * When the instance is a CashAdvanceWithInstallmentFragment, the other container is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.cards.advance.AdvanceActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CVVView;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceRequest;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;

public class CashAdvanceFormFragment extends BaseFragment
{
    /**
     * Holder for the card-info views; it stays null until onViewCreated passes the authorization
     * check, and bindCard tests it to decide whether it can render yet.
     */
    protected CardViews cardViews;
    protected AccountItemView accountView;
    protected CVVView cvvView;
    protected SectionButtonsView buttonsView;
    protected AmountView amountView;
    protected AmountView limitAmountView;
    protected EventBus eventBus;
    /**
     * accountSelected, amountFilled and cvvFilled are the three gates read by updateConfirmButton;
     * each starts false, so no update enables forward until all three have been reported true.
     */
    protected boolean accountSelected;
    protected boolean amountFilled;
    protected boolean cvvFilled;
    /**
     * Last non-null card passed to bindCard; buildAmount and submitCashAdvance read it, so both
     * need a card bound first.
     */
    protected CardModel card;
    /**
     * Opens SelectProductActivity for this form's transaction type; the account row's click
     * listener runs it.
     */
    private Refreshable selectProductLauncher;
    private AccountListItem selectedAccount;
    private LinearLayout installmentContainer;
    private LinearLayout regularContainer;
    private TextView disabledIndexHint;
    
    public CashAdvanceFormFragment() {
        this.eventBus = EventBus.getDefault();
        this.accountSelected = false;
        this.amountFilled = false;
        this.cvvFilled = false;
        this.selectProductLauncher = new Refreshable() {
            @Override
            public final void onRefresh() {
                final Intent intent = new Intent(CashAdvanceFormFragment.this.getActivity(), SelectProductActivity.class);
                int requestCode = 0;
                // Request code by transaction type: CashAdvance gives 555,
                // CashAdvanceWithInstallment gives 556 and any other type gives -1.
                // CashAdvanceTabsFragment.onActivityResult routes 555 to the plain form and 556 to
                // the installment form, so these values must stay in step with it.
                pickRequestCode: {
                    if (CashAdvanceFormFragment.this.getTransactionType() != TransactionType.CashAdvance) {
                        if (CashAdvanceFormFragment.this.getTransactionType() == TransactionType.CashAdvanceWithInstallment) {
                            requestCode = 556;
                            break pickRequestCode;
                        }
                        requestCode = -1;
                    }
                    else {
                        requestCode = 555;
                    }
                }
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("transactionType", CashAdvanceFormFragment.this.getTransactionType());
                // The activity starts the request, not this fragment, so the result is delivered
                // through the activity with the same request code.
                CashAdvanceFormFragment.this.getActivity().startActivityForResult(intent, requestCode);
            }
        };
    }
    
    /**
     * The launcher reads this each time it runs, so an override changes both the request code and
     * the transactionType extra.
     */
    public TransactionType getTransactionType() {
        return TransactionType.CashAdvance;
    }
    
    @Override
    public int getContentView() {
        return R.layout.fragment_cash_advance_form;
    }
    
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // An unauthorized session stops here and leaves the view fields unset; bindCard's
        // cardViews check then skips rendering.
        if (!this.isAuthorized()) {
            return;
        }
        this.installmentContainer = (LinearLayout)view.findViewById(R.id.cash_advance_installment_container);
        this.regularContainer = (LinearLayout)view.findViewById(R.id.cash_advance_regular_container);
        // The subclass shows the installment container and hides the regular one.
        if (this instanceof CashAdvanceWithInstallmentFragment) {
            this.installmentContainer.setVisibility(View.VISIBLE);
            this.regularContainer.setVisibility(View.GONE);
        }
        else {
            this.installmentContainer.setVisibility(View.GONE);
            this.regularContainer.setVisibility(View.VISIBLE);
        }
        this.accountView = view.findViewById(R.id.cash_advance_account);
        this.accountView.setArrowVisible(true);
        this.accountView.setIconVisible(false);
        this.amountView = view.findViewById(R.id.cash_advance_amount);
        this.limitAmountView = view.findViewById(R.id.cash_advance_installment_amount);
        this.cvvView = view.findViewById(R.id.cash_advance_cvv);
        this.buttonsView = view.findViewById(R.id.cash_advance_buttons);
        this.disabledIndexHint = view.findViewById(R.id.cash_advance_cvv_hint);
        this.amountView.setPrecitionEnabled(false);
        this.limitAmountView.setPrecitionEnabled(false);
        view.findViewById(R.id.cash_advance_card_box).setBackgroundColor(this.getResources().getColor(R.color.cash_advance_card_background));
        view.findViewById(R.id.form_item_card_info_logo).setVisibility(View.GONE);
        this.cardViews = new CardViews();
        this.cardViews.cardImage = view.findViewById(R.id.cash_advance_card_image);
        this.cardViews.brandName = view.findViewById(R.id.form_item_card_info_brand);
        this.cardViews.maskedNumber = view.findViewById(R.id.form_item_card_info_number);
        this.cardViews.hiddenLabel = view.findViewById(R.id.form_item_card_info_limit);
        this.cardViews.principalName = view.findViewById(R.id.form_item_card_info_principle);
        this.cardViews.limitValue = view.findViewById(R.id.form_item_card_info_available_limit);
        this.cardViews.currencySymbol = view.findViewById(R.id.form_item_card_info_available_limit_currency);
        this.cardViews.cardHolderName = view.findViewById(R.id.form_item_card_info_holder);
        // nextInt(3) yields 0, 1 or 2, the CVV position left out; updateCvvHint turns it into the
        // matching hint.
        this.updateCvvHint(new SecureRandom().nextInt(3));
        this.selectedAccount = AccountUtils.findDefaultAccount(TransactionType.CashAdvance);
        // A default account, when one exists, is shown in the form and also passed to the hosting
        // activity's presenter and its selectedAccount field.
        if (this.selectedAccount != null) {
            this.setSelectedAccount(this.selectedAccount);
            // This cast requires the host to be an AdvanceActivity; any other host throws
            // ClassCastException.
            final AdvanceActivity advanceActivity = (AdvanceActivity)this.getActivity();
            final AccountListItem selectedAccount = this.selectedAccount;
            if (advanceActivity.presenter != null && selectedAccount != null) {
                advanceActivity.presenter.setSelectedAccount(selectedAccount);
            }
            advanceActivity.selectedAccount = selectedAccount;
        }
        // The amount and CVV callbacks store their filled state and recompute the forward button,
        // so filling or clearing either field toggles it at once.
        this.amountView.setOnDecimalAmountFilledListener((AmountView.OnAmountFilledListener)new AmountView.OnAmountFilledListener() {
            @Override
            public final void onAmountFilled(final boolean amountFilled) {
                CashAdvanceFormFragment.this.amountFilled = amountFilled;
                CashAdvanceFormFragment.this.updateConfirmButton();
            }
        });
        this.cvvView.setOnCVVInputChanged((CVVView.InputChangedListener)new CVVView.InputChangedListener() {
            @Override
            public final void onInputChanged(final boolean filled) {
                CashAdvanceFormFragment.this.cvvFilled = filled;
                CashAdvanceFormFragment.this.updateConfirmButton();
            }
        });
        view.findViewById(R.id.cash_advance_account_row).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                CashAdvanceFormFragment.this.selectProductLauncher.onRefresh();
            }
        });
        this.buttonsView.setOnSectionButtonsListener((SectionButtonsView.OnSectionButtonsListener)new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public final void onForwardClicked() {
                CashAdvanceFormFragment.this.submitCashAdvance();
            }
            
            @Override
            public final void onPreviousClicked() {
            }
        });
        final ScrollView scrollView = view.findViewById(R.id.cash_advance_scroll);
        // Posted to the view's queue, so the scroll to the top runs after the current setup rather
        // than during it.
        scrollView.post((Runnable)new Runnable() {
            @Override
            public final void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        // Renders a card stored by an earlier bindCard call that ran while the views did not exist
        // yet.
        this.bindCard(this.card);
    }
    
    /**
     * Builds the request from the account view's item, the bound card, the two CVV digits and the
     * amount, then posts it on the EventBus, where subscribers do the sending. A null account item
     * or card throws NullPointerException here.
     */
    protected void submitCashAdvance() {
        final ConfirmCashAdvanceRequest confirmCashAdvanceRequest = new ConfirmCashAdvanceRequest();
        confirmCashAdvanceRequest.setAccount(this.accountView.getAccountListItem().getAccount());
        confirmCashAdvanceRequest.setCreditCard(this.card.getCard());
        confirmCashAdvanceRequest.setCardVerificationValues(this.buildCardVerificationValues());
        confirmCashAdvanceRequest.setCashAdvanceAmount(this.buildAmount());
        this.eventBus.post(confirmCashAdvanceRequest);
    }
    
    /**
     * The value comes from the amount field and the currency from the card's getCardLimit, not
     * from the available limit that bindCard displays.
     */
    protected Amount buildAmount() {
        final Amount amount = new Amount();
        amount.setValue(this.amountView.getAmount());
        amount.setCurrency(this.card.getCardLimit().getCurrency());
        return amount;
    }
    
    /**
     * Example: "4*7" gives index 1, so positions 1 and 3 with values 4 and 7; "*12" gives
     * positions 2 and 3 with values 1 and 2. A text with no "*" (index -1) falls into the last
     * branch, the same as index 2. A text shorter than its branch needs returns the object with
     * nothing set.
     */
    protected final CardVerificationValues buildCardVerificationValues() {
        final CardVerificationValues cardVerificationValues = new CardVerificationValues();
        final String text = this.cvvView.getText();
        // "*" marks the CVV digit that is not asked for; the other two are sent with their 1-based positions
        final int index = text.indexOf("*");
        if (index == 0) {
            if (text.length() < 3) {
                return cardVerificationValues;
            }
            cardVerificationValues.setIndex1(2);
            cardVerificationValues.setIndex2(3);
            cardVerificationValues.setValue1(Character.getNumericValue(text.charAt(1)));
            cardVerificationValues.setValue2(Character.getNumericValue(text.charAt(2)));
        }
        else if (index == 1) {
            if (text.length() < 3) {
                return cardVerificationValues;
            }
            cardVerificationValues.setIndex1(1);
            cardVerificationValues.setIndex2(3);
            cardVerificationValues.setValue1(Character.getNumericValue(text.charAt(0)));
            cardVerificationValues.setValue2(Character.getNumericValue(text.charAt(2)));
        }
        else {
            if (text.length() < 2) {
                return cardVerificationValues;
            }
            cardVerificationValues.setIndex1(1);
            cardVerificationValues.setIndex2(2);
            cardVerificationValues.setValue1(Character.getNumericValue(text.charAt(0)));
            cardVerificationValues.setValue2(Character.getNumericValue(text.charAt(1)));
        }
        return cardVerificationValues;
    }
    
    /**
     * Fills the hint's {first} and {second} placeholders from the position left out: 0 gives 2 and
     * 3, 1 gives 1 and 3, and any other value gives 1 and 2, the same pairs as in
     * buildCardVerificationValues. cvvView and disabledIndexHint must already be found, so this
     * runs only after onViewCreated's lookups.
     */
    private void updateCvvHint(final int disabledIndex) {
        String hint = null;
        if (disabledIndex == 0) {
            hint = this.getString(R.string.cash_advance_cvv_hint).replace("{first}", "2").replace("{second}", "3");
        }
        else if (disabledIndex == 1) {
            hint = this.getString(R.string.cash_advance_cvv_hint).replace("{first}", "1").replace("{second}", "3");
        }
        else {
            hint = this.getString(R.string.cash_advance_cvv_hint).replace("{first}", "1").replace("{second}", "2");
        }
        this.cvvView.setDisabledIndex(disabledIndex);
        this.disabledIndexHint.setText((CharSequence)hint);
    }
    
    /**
     * Stores a non-null card and fills the card views only if they exist; a null argument leaves
     * both the stored card and the views untouched. Calling it before onViewCreated is allowed,
     * because onViewCreated renders the stored card at its end.
     */
    public final void bindCard(final CardModel card) {
        if (card != null) {
            this.card = card;
        }
        if (this.cardViews != null && card != null) {
            // Both amount fields get the available limit's currency symbol, or an empty string
            // when the limit or its currency is null.
            if (card.getAvailableLimit() != null && card.getAvailableLimit().getCurrency() != null) {
                this.amountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
                this.limitAmountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
            }
            else {
                this.amountView.setCurrency("");
                this.limitAmountView.setCurrency("");
            }
            this.cardViews.brandName.setText((CharSequence)card.getCardBrand().getBrandName());
            // If decryption or formatting throws, the masked-number text is cleared and a log
            // call is made.
            try {
                this.cardViews.maskedNumber.setText((CharSequence)AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber())));
            }
            catch (Exception ex) {
                ex.getMessage();
                ErrorLogger.logInfo();
                this.cardViews.maskedNumber.setText((CharSequence)"");
            }
            this.cardViews.hiddenLabel.setVisibility(View.GONE);
            this.cardViews.principalName.setText((CharSequence)card.getCardBrand().getPrincipleName());
            if (card.getAvailableLimit() != null) {
                this.cardViews.limitValue.setText((CharSequence)AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
            }
            else {
                this.cardViews.limitValue.setText((CharSequence)"");
            }
            if (card.getAvailableLimit() != null && card.getAvailableLimit().getCurrency() != null) {
                this.cardViews.currencySymbol.setText((CharSequence)card.getAvailableLimit().getCurrency().getSymbol());
            }
            else {
                this.cardViews.currencySymbol.setText((CharSequence)"");
            }
            this.cardViews.cardHolderName.setText((CharSequence)card.getCardHolder().getFullName());
        }
    }
    
    /**
     * Forward is enabled only when all three flags are true; the same result is returned to
     * callers.
     */
    protected boolean updateConfirmButton() {
        final boolean ready = this.accountSelected && this.amountFilled && this.cvvFilled;
        if (ready) {
            this.buttonsView.setState(SectionButtonsView.ButtonState.ENABLED);
        }
        else {
            this.buttonsView.setState(SectionButtonsView.ButtonState.DISABLED);
        }
        return ready;
    }
    
    /**
     * A null item clears accountSelected and disables forward; accountView must exist, so call
     * this only after onViewCreated has run.
     */
    public final void setSelectedAccount(final AccountListItem accountItem) {
        this.accountView.setAccountItem(accountItem);
        this.accountSelected = (accountItem != null);
        this.accountView.setIconVisible(false);
        this.updateConfirmButton();
    }
    
    /**
     * Reseeds a new SecureRandom, picks a new CVV position left out and disables forward; the
     * button stays disabled until an amount or CVV change or setSelectedAccount recomputes it.
     */
    public final void resetCvvHint() {
        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.setSeed(SecureRandom.getSeed(10000));
        this.updateCvvHint(secureRandom.nextInt(3));
        this.buttonsView.setState(SectionButtonsView.ButtonState.DISABLED);
    }
    
    /**
     * Groups the card-info views found in onViewCreated, so bindCard can test one reference for
     * readiness.
     */
    public static final class CardViews
    {
        ImageView cardImage;
        TextView brandName;
        TextView maskedNumber;
        TextView hiddenLabel;
        TextView principalName;
        TextView limitValue;
        TextView currencySymbol;
        TextView cardHolderName;
    }
}
