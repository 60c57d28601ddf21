/*
 * Lets the user pick an account or a card as the form value and shows the choice either as an
 * account row or as a card face. Setters record which kinds of product to offer, along with
 * filters and display options. getView binds the views and calls showValueOnUI, which shows the
 * current value or, when asked, the default account. A tap starts SelectProductActivity with those
 * settings and this component's tag. onActivityResult accepts an answer only when it carries the
 * same tag, then stores and shows the account or card. Most display options are read only in
 * getView, so they must be set before the view is built.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;

import unnamed.AccountUtils;
import unnamed.AmountFormatter2;
import unnamed.ErrorLogger;

public class ComponentProductSelection extends FormComponentAdapter<ComponentProductSelection.ProductSelectionModel> implements View.OnClickListener, Serializable {

    /**
     * Which lists the chooser offers; the transaction-type and account-type setters only ever
     * switch these on, never off.
     */
    private boolean getAccountList, getCardList;
    private TransactionType transactionType;
    private CardListTransactionType cardListTransactionType;

    private boolean aliasVisible;
    private boolean ibanVisible;
    private boolean iconVisible;
    /**
     * Defaults to true; setEditable also overwrites it, so whichever of setEditable and
     * setArrowVisible is called last wins.
     */
    private boolean arrowVisible = true;
    private boolean selectDefaultAccount;
    private Long currencyCode;

    private AccountListItem excludedAccount;
    private String customerNoFilter;
    private String accountType;

    /**
     * When false, taps are ignored and no chooser opens.
     */
    private boolean editable = true;
    private transient AccountItemView accountItemView;
    /**
     * Set when the chooser is started; onActivityResult ignores results while it is false.
     */
    private boolean waitingForResult;

    private transient RelativeLayout cardLayout;
    private transient ImageView leftIcon;

    private transient ImageView arrowIcon;
    private transient TextView brandNameView;
    private transient TextView cardNumberView;
    private transient TextView cardHeaderView;
    private transient TextView limitView;
    private transient TextView principleNameView;
    private transient TextView currencySymbolView;
    private transient TextView holderNameView;
    private transient TextView cardTypeLabelView;

    /**
     * Read in getView to clear the background of the card's inner layout.
     */
    private boolean transparent;

    private boolean showVirtualCards = false;

    public ComponentProductSelection(String tag) {
        super(tag);
    }

    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.form_item_product_selection, parent, false);
        view.setOnClickListener(this);

        accountItemView = (AccountItemView) view.findViewById(R.id.aivAccount);
        accountItemView.setAliasVisible(aliasVisible);
        accountItemView.setIbanVisible(ibanVisible);
        accountItemView.setArrowVisible(arrowVisible);
        accountItemView.setIconVisible(iconVisible);


        // With both flags on, the empty-state text names products in general; with neither set,
        // the layout's own text stays.
        if(getAccountList && getCardList){
            accountItemView.setTvNonItemTitle(getActivity().getString(R.string.product_selection_no_product));
        } else if (getAccountList) {
            accountItemView.setTvNonItemTitle(getActivity().getString(R.string.product_selection_no_account));
        } else if (getCardList) {
            accountItemView.setTvNonItemTitle(getActivity().getString(R.string.product_selection_no_card));
        }

        cardLayout = (RelativeLayout) view.findViewById(R.id.cardLayout);
        brandNameView = (TextView) view.findViewById(R.id.tvProductCardBrand);
        cardNumberView = (TextView) view.findViewById(R.id.tvProductPrivateCardNumber);
        cardHeaderView = (TextView) view.findViewById(R.id.tvProductPrivateCardHeader);
        principleNameView = (TextView) view.findViewById(R.id.tvProductBankPrinciple);
        limitView = (TextView) view.findViewById(R.id.tvProductCardLimit);
        currencySymbolView = (TextView) view.findViewById(R.id.tvProductCardCurrencyCode);
        holderNameView = (TextView) view.findViewById(R.id.tvProductCardHolder);
        cardTypeLabelView = (TextView) view.findViewById(R.id.tvProductPrivateCardType);

        leftIcon = (ImageView) view.findViewById(R.id.ivProductAccountIconLeft);
        arrowIcon = (ImageView) view.findViewById(R.id.ivProductAccountArrow);

        // The card face starts hidden; showCardView reveals it and hides the account row when a
        // card is the value.
        cardLayout.setVisibility(View.GONE);
        if (transparent){
            cardLayout.findViewById(R.id.layout2).setBackgroundColor(Color.TRANSPARENT);
        }
        // Must run after all views are bound, because showAccountView and showCardView write into
        // them.
        showValueOnUI();

        return view;
    }

    public void shouldSelectDefaultAccount(boolean shouldAutoSelect) {
        this.selectDefaultAccount = shouldAutoSelect;
    }

    /**
     * A null type leaves getCardList as it was, so once it is true it stays true.
     */
    public void setCardListTransactionType(CardListTransactionType cardListTransactionType) {
        this.cardListTransactionType = cardListTransactionType;
        if (cardListTransactionType != null) {
            getCardList = true;
        }
    }

    public void setAccountListTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        if (this.transactionType != null) {
            getAccountList = true;
        }
    }

    /**
     * Null is ignored and the previous value is kept; this is why the value stays empty when no
     * default account is found.
     */
    public void setAccount(AccountListItem accountListItem) {
        if (accountListItem != null) {
            setValue(new ProductSelectionModel(accountListItem));
        }
    }

    public CardModel getCard() {
        if (getValue() != null)
            return getValue().getCard();
        else return null;
    }

    public void setCard(CardModel card) {
        if (card != null) {
            setValue(new ProductSelectionModel(card));
        }
    }

    public boolean getEditable() {
        return this.editable;
    }

    /**
     * Editing and the arrow go together, so a field that cannot be edited shows no arrow unless
     * setArrowVisible is called afterwards.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        this.arrowVisible = editable;
    }

    public void setAliasVisible(boolean visible) {
        this.aliasVisible = visible;
    }

    public void setIbanVisible(boolean visible) {
        this.ibanVisible = visible;
    }

    public void setIconVisible(boolean visible) {
        this.iconVisible = visible;
    }

    public void setArrowVisible(boolean visible) {
        arrowVisible = visible;
    }

    public void setCurrencyCode(Long currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
        if (this.accountType != null) {
            getAccountList = true;
        }
    }

    public void setExcludedAccount(AccountListItem item) {
        excludedAccount = item;
    }

    // Getters for Kotlin's property syntax (the assistant's Orange Extra rule form sets these as properties).
    public TransactionType getAccountListTransactionType() { return transactionType; }
    public boolean getIconVisible() { return iconVisible; }
    public boolean getArrowVisible() { return arrowVisible; }
    public Long getCurrencyCode() { return currencyCode; }
    public String getAccountType() { return accountType; }
    public AccountListItem getExcludedAccount() { return excludedAccount; }


    /**
     * Order matters: a stored account wins over a card, and the default account is looked up only
     * when no value is set. Example: with selectDefaultAccount true, a transaction type set and no
     * value, the default account becomes the value; if none is found, setAccount ignores the null
     * and showAccountView does nothing.
     */
    public void showValueOnUI() {
        if (getValue() != null && getValue().getAccount() != null) {
            showAccountView();
        }
        else if (getValue() != null && getValue().getCard() != null) {
            showCardView();
        }
        else if (selectDefaultAccount && transactionType != null) {
            AccountListItem defaultAccount = AccountUtils.findDefaultAccount(transactionType);

            setAccount(defaultAccount);
            showAccountView();
        }
    }

    @Override
    public void onClick(View view) {
        if (!editable) {
            return;
        }

        Intent intent = new Intent(getContext(), SelectProductActivity.class);

        // The extra keys must match what SelectProductActivity reads. The component tag is sent so
        // that, when several selection components share one screen, each can recognise its own
        // result.
        intent.putExtra("transactionType", transactionType);
        intent.putExtra("getAccountList", getAccountList);
        intent.putExtra("KEY_SHOW_VIRTUAL_CARDS", showVirtualCards);

        if (accountType != null) {
            intent.putExtra("accountType", accountType);
        }

        if (currencyCode != null) {
            intent.putExtra("accountCurrencyCode", currencyCode);
        }

        if (customerNoFilter != null){
            intent.putExtra("account_filter_customer_no", customerNoFilter);
        }

        if (excludedAccount != null) {
            intent.putExtra("excludeAccount", excludedAccount);
        }

        intent.putExtra("cardListTransactionType", cardListTransactionType);
        intent.putExtra("getCardList", getCardList);
        intent.putExtra("keyComponentTag", getTag());

        // 668 is the request code that onActivityResult checks again.
        startActivityForResult(intent, 668);
        this.waitingForResult = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All checks must hold: the chooser was started from here, the user confirmed, the
        // returned tag equals this component's tag, and the request code is 668. A cancelled
        // result or another component's answer leaves the value unchanged.
        if (waitingForResult && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("keyComponentTag") != null && data.getStringExtra("keyComponentTag").equals(getTag())) {
                if (requestCode == 668) {
                    AccountListItem selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                    CardModel selectedCard = (CardModel) data.getSerializableExtra("creditCard");
                    // An account in the result takes precedence; the card is used only when no
                    // account came back.
                    if (selectedAccount != null) {
                        setAccount(selectedAccount);
                        showAccountView();
                    } else if (selectedCard != null) {
                        setCard(selectedCard);
                        showCardView();
                    }
                }
            }
        }
    }

    /**
     * Needs the views bound by getView; does nothing while the value is null.
     */
    private void showAccountView() {
        if (getValue() != null) {
            cardLayout.setVisibility(View.GONE);

            accountItemView.setVisibility(View.VISIBLE);
            accountItemView.setAccountItem(getValue().getAccount());
        }
    }

    /**
     * Each constructor fills one field and leaves the other null, which showValueOnUI uses to
     * choose between the account view and the card view.
     */
    public static class ProductSelectionModel implements Serializable {

        private AccountListItem account;
        private CardModel card;

        public ProductSelectionModel(AccountListItem account) {
            this.account = account;
        }

        public ProductSelectionModel(CardModel card) {
            this.card = card;
        }

        public AccountListItem getAccount() {
            return account;
        }

        public CardModel getCard() {
            return card;
        }
    }

    public void showCardView() {

        // The cardLayout check makes this a no-op before getView has bound the views.
        if (getValue() != null && cardLayout != null) {
            cardLayout.setVisibility(View.VISIBLE);

            accountItemView.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            if(arrowVisible){
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }

            holderNameView.setVisibility(View.VISIBLE);

            if(arrowVisible){
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }

            if (getValue().getCard() != null && getValue().getCard().getCardBrand() != null
                    && getValue().getCard().getCardBrand() != null) {
                this.brandNameView.setText(getValue().getCard().getCardBrand().getBrandName());
            }
            // Decrypts the stored card number with the application's crypt helper; virtual cards
            // use the spaced format and other cards use formatCardNumber. Any exception here, such
            // as from a missing card model, is logged, and the remaining fields are still filled.
            try {
                if (getValue().getCard().getCard().getCardType().equals(CardType.VIRTUALCARD)) {
                    cardNumberView.setText(AmountFormatter2.formatCardNumberSpaced(INGApplication.getInstance().crypt.decrypt
                            (getValue().getCard().getCard().getCardNumber())));
                } else {
                    cardNumberView.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt
                            (getValue().getCard().getCard().getCardNumber())));
                }

            }catch (Exception e){
                e.getMessage();
                ErrorLogger.logError();
            }

            String cardLabel = "";
            // Only credit and debit cards get a type label and a header height of 5 pixels; other
            // types leave both as they were.
            if (getValue().getCard() != null && getValue().getCard().getCard() != null && getValue().getCard().getCard().getCardType() == CardType.CREDITCARD) {
                cardLabel = getContext().getString(R.string.card_label_credit);
                cardTypeLabelView.setText(cardLabel);
                cardHeaderView.setHeight(5);
            } else if (getValue().getCard() != null && getValue().getCard().getCard() != null && getValue().getCard().getCard().getCardType() == CardType.DEBITCARD) {
                cardLabel = getContext().getString(R.string.card_label_debit);
                cardTypeLabelView.setText(cardLabel);
                cardHeaderView.setHeight(5);
            }else {
                String cardLabelTag = ComponentProductSelection.class.getSimpleName();
            }

            if (getValue().getCard() != null && getValue().getCard().getAvailableLimit() != null) {
                // The available limit is shown with 2 decimal places, and its currency symbol only
                // when a currency is present.
                limitView.setText(AmountFormatter2.formatDecimal(getValue().getCard().getAvailableLimit().getValue(), 2));
                if (getValue().getCard().getAvailableLimit().getCurrency() != null) {
                    currencySymbolView.setText(getValue().getCard().getAvailableLimit().getCurrency().getSymbol());
                }
            }

            if (getValue().getCard() != null && getValue().getCard().getCardBrand() != null) {
                principleNameView.setText(getValue().getCard().getCardBrand().getPrincipleName());
            }

            if (getValue().getCard() != null && getValue().getCard().getCardHolder() != null) {
                holderNameView.setText(getValue().getCard().getCardHolder().getFullName());
            }
        }
    }

    public void setCustomerNoFilter(String customerNoFilter) {
        this.customerNoFilter = customerNoFilter;
    }

    /**
     * Clears the value, and the account row as well when the views are bound.
     */
    public void reset() {
        setValue(null);
        if (accountItemView != null) {
            accountItemView.clearAccountItem();
        }
    }

    public void setTransparent(boolean isTransparent) {
        transparent = isTransparent;
    }

    public boolean getIsShowVirtualCards(){
        return showVirtualCards;
    }

    /**
     * Sent to the chooser under KEY_SHOW_VIRTUAL_CARDS on the next tap.
     */
    public void setIsShowVirtualCards(boolean isShow){
        showVirtualCards = isShow;
    }
}
