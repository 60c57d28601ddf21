/*
 * Hosts credit card payment as four tabs in a view pager: paying the user's own card, another ING
 * card, a card at another bank, and a recorded payment. initViews builds the four fragments and
 * the pager. onCreate then hands an optional card from the intent to the first tab.
 * onActivityResult routes picker results back to the input fragment of the matching tab by request
 * code. Back presses step the current tab back to its input step before closing the screen, and
 * the tab strip is hidden or shown when a fragment reports a paging change.
 */
package com.dorvevel.ingmobil.activity.cards.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.io.Serializable;

import unnamed.TabPagerAdapter;
import unnamed.PageEntry;
import unnamed.CreditCardPaymentFragment;
import unnamed.CardPaymentOtherBankFragment;
import unnamed.CardPaymentOtherIngFragment;
import unnamed.CreditCardEftFragment;
import unnamed.CreditCardEftInputFragment;
import unnamed.CardAction;
import unnamed.TransactionUtils;
import unnamed.UiExtensionsKt;
import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;

public class CardPaymentsActivity extends BaseActivity implements CreditCardPaymentFragment.OnPagingChangedListener {

    /**
     * Card paid in the first tab, set either from the launching intent or from a card picker
     * result with request code 1002.
     */
    private CardModel card;

    private PagerSlidingTabStrip tabStrip;
    public NonSwipeableViewPager viewPager;
    /**
     * Tab entries in fixed order: 0 own card, 1 other ING card, 2 other bank, 3 recorded;
     * onBackPressed switches on the same indices.
     */
    PageEntry[] sections;

    /**
     * True when launched with KEY_FROM_STATEMENT_POSTPONE; it is only copied into the first tab's
     * scheduled flag.
     */
    private boolean fromStatementPostpone;

    /**
     * Fragment references kept so that results and back presses can reach each tab directly
     * instead of looking it up through the adapter.
     */
    private CreditCardPaymentFragment mineFragment;
    private CardPaymentOtherIngFragment otherIngFragment;
    private CardPaymentOtherBankFragment otherBankFragment;
    private CreditCardEftFragment recordedFragment;

    public static void start(Context context, CardModel card) {
        context.startActivity(createIntent(context, card));
    }

    /**
     * The card extra is added only for a non-null card; without it, onCreate tracks the launch as
     * coming from the dashboard.
     */
    public static Intent createIntent(Context context, CardModel card){
        Intent intent = UiExtensionsKt.createIntent(context, CardPaymentsActivity.class);
        if (card != null) {
            intent.putExtra("EXTRA_CARD_MODEL", card);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        CardModel card = (CardModel) getIntent().getSerializableExtra("EXTRA_CARD_MODEL");

        // mineFragment is used here without a null check, so initViews must already have built it
        // by this point. A card marks the launch as coming from the card list and sets the first
        // tab's saveTemplate flag.
        if (card != null) {
            this.card = card;
            mineFragment.setCard(this.card);
            mineFragment.saveTemplate = true;
            trackAdobeState("card_payments_from_card_list");
        }else{
            trackAdobeState("card_payments_from_dashboard");
        }

    }

    @Override
    public void initViews() {
        // Requests offers for this screen's interaction point before the views are built.
        this.getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_KK_BORC_ODEME);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerTabStrip);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        fromStatementPostpone = getIntent().getBooleanExtra("KEY_FROM_STATEMENT_POSTPONE", false);

        sections = new PageEntry[4];

        mineFragment = new CreditCardPaymentFragment();
        // The first tab starts in scheduled mode when the screen was opened from statement
        // postponement.
        mineFragment.scheduled = fromStatementPostpone;
        sections[0] = new PageEntry(mineFragment, getResources().getString(R.string.title_credit_card_payment_mine));

        otherIngFragment = new CardPaymentOtherIngFragment();
        sections[1] = new PageEntry(otherIngFragment, getResources().getString(R.string.title_credit_card_payment_other));

        otherBankFragment = new CardPaymentOtherBankFragment();
        sections[2] = new PageEntry(otherBankFragment, getResources().getString(R.string.title_credit_card_payment_other_bank));

        recordedFragment = new CreditCardEftFragment();
        sections[3] = new PageEntry(recordedFragment, getResources().getString(R.string.title_credit_card_payment_recorded));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), sections);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of three keeps every page instantiated wherever the user is, so
        // the fragment references used by onActivityResult and onBackPressed stay attached.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(true);

        // Bound only after the adapter is set, so the strip can build one tab per section.
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Closes the soft keyboard on each tab switch, so a field focused on the previous
                // tab does not leave it open over the new one.
                AmountFormatter2.hideKeyboard(CardPaymentsActivity.this);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Lets every tab adjust the shared menu, skipping empty slots and entries without content.
        // Returning true keeps the menu shown.
        for (PageEntry pageEntry : sections) {
            if (pageEntry != null && pageEntry.content != null) {
                pageEntry.content.setOptionsMenu(menu);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored. Request codes 1021 to 1024 each carry a
        // selectedAccount extra for the own card, other ING, recorded and other bank tabs
        // respectively. Each extra is applied only if that tab's input fragment exists.
        if (data != null) {
            switch (requestCode) {
                case 1021: {
                    Serializable account = data.getSerializableExtra("selectedAccount");
                    if (account != null && mineFragment != null && mineFragment.inputFragment != null) {
                        mineFragment.inputFragment.setAccount((AccountListItem) account);
                    }
                    break;
                }
                case 1022: {
                    Serializable account = data.getSerializableExtra("selectedAccount");
                    if (account != null && otherIngFragment != null && otherIngFragment.inputsFragment != null) {
                        otherIngFragment.inputsFragment.showAccount((AccountListItem) account);
                    }
                    break;
                }
                case 1023: {
                    Serializable account = data.getSerializableExtra("selectedAccount");
                    if (account != null && recordedFragment != null && recordedFragment.inputsFragment != null) {
                        recordedFragment.inputsFragment.setSelectedAccount((AccountListItem) account);
                    }
                    break;
                }
                case 1024: {
                    Serializable account = data.getSerializableExtra("selectedAccount");
                    if (account != null && otherBankFragment != null && otherBankFragment.inputFragment != null) {
                        otherBankFragment.inputFragment.setAccount((AccountListItem) account);
                    }
                    break;
                }
                case 1025: {
                    // Rebuilds the recorded transaction from its bundle and fills the recorded
                    // tab's inputs with it.
                    RecordedTransactionModel recordModel =
                            TransactionUtils.recordFromBundle(
                                    data.getBundleExtra("selectedTransactionBundle"));
                    if (recordedFragment != null && recordedFragment.inputsFragment != null) {
                        // Show the chosen recorded transaction instead of the manual entry fields
                        CreditCardEftInputFragment inputs = recordedFragment.inputsFragment;
                        inputs.selectedTransaction = recordModel;
                        inputs.recordedTransactionLayout.setVisibility(View.VISIBLE);
                        inputs.manualEntryLayout.setVisibility(View.GONE);
                        inputs.bankSelectionLayout.setVisibility(View.GONE);
                        inputs.recipientLayout.setVisibility(View.GONE);
                        inputs.recordedTransactionLayout.setVisibility(View.VISIBLE);
                        inputs.recordNameText.setText(recordModel.getRecordName());
                        inputs.bankNameText.setText(recordModel.getEftBranch().getBank().getName());
                        String cardNumber = AmountFormatter2.convertViaConverter(recordModel.getToCard().getCardNumber(),
                                INGApplication.getInstance().crypt);
                        // Only a 16-character number gets card grouping. Any other length, for
                        // example a 15-digit number, is shown as converted.
                        String displayedCardNumber = cardNumber.length() == 16
                                ? AmountFormatter2.formatCardNumber(cardNumber) : cardNumber;
                        inputs.cardNumberText.setText(displayedCardNumber);
                        inputs.recordedInfoText.setText(R.string.card_payment_recorded_info);
                        inputs.amountText.setText(AmountFormatter2.formatDecimal(recordModel.getAmount().getValue(), 2));
                        inputs.currencyText.setText(recordModel.getAmount().getCurrency().getSymbol());
                        inputs.recipientNameText.setText(recordModel.getToName());
                        // The amount view gets the raw value and the currency, while amountText
                        // shows the value with two decimals.
                        inputs.amountView.setAmount(String.valueOf(recordModel.getAmount().getValue()));
                        inputs.amountView.setCurrency(recordModel.getAmount().getCurrency().getSymbol());
                        inputs.descriptionText.setText(recordModel.getDescription());
                        // Called last, so the button state reflects the transaction and fields set
                        // above.
                        inputs.updateButtonState();
                    }
                    break;
                }
                case 1002: {
                    // Card picker result: replaces the current card and passes it to the first
                    // tab.
                    Serializable cardModel = data.getSerializableExtra("KEY_SELECTED_CARD");
                    if (cardModel != null) {
                        card = (CardModel) cardModel;
                        mineFragment.setCard(card);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onPagingChanged(boolean enabled) {
        if (tabStrip == null) return;
        if(enabled){
            tabStrip.setVisibility(View.GONE);
        } else {
            tabStrip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_transfer once; each tab then adjusts it in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_transfer, menu);
        return true;
    }

    @Override
    public int getContentView() {
        // This layout must contain the pagerTabStrip and viewPager ids that initViews looks up.
        return R.layout.activity_pager;
    }

    @Override
    public void onBackPressed() {
        // On any tab, back closes the screen only from the Inputs step. From any later step it
        // returns that tab to its inputs and keeps the screen open. The other-bank fragment holds
        // its step in a field named state rather than currentStep.
        switch(viewPager.getCurrentItem()){
            case 0:
                if(mineFragment.currentStep == CardAction.Inputs){
                    finish();
                } else {
                    mineFragment.resetToInputs();
                }
                break;
            case 1:
                if(otherIngFragment.currentStep == CardAction.Inputs){
                    finish();
                } else {
                    otherIngFragment.returnToInputs();
                }
                break;
            case 2:
                if(otherBankFragment.state == CardAction.Inputs){
                    finish();
                }else{
                    otherBankFragment.backToInputs();
                }
                break;
            case 3:
                if(recordedFragment.currentStep == CardAction.Inputs){
                    finish();
                } else {
                    recordedFragment.returnToInputs();
                }
                break;
        }
    }

    @Override
    public String[] getAdobeKeys() {
        // Four keys, listed in the same order as the tabs built in initViews.
        return new String[]{"cards_payment_mine", "cards_payment_other_ing", "cards_payment_other_bank", "cards_payment_recorded"};
    }
}
