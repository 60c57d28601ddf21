/*
 * Runs a two-page card transfer flow in a vertical pager, with the transfer form on page 0 and a
 * summary on page 1. Form fragments post request objects on the default EventBus, and the matching
 * onEvent handlers pass them to CardTransferPresenter. The activity gives itself to that presenter
 * and implements its view callbacks, so the same instance shows the summary, installment options,
 * errors or the receipt. transactionType is set whenever a summary is shown and is later sent to
 * the success screen. onActivityResult fills the form from a picked recorded transaction, or adds
 * brokerage fields and sends the last EFT-to-IBAN request again.
 */
package com.dorvevel.ingmobil.activity.cards.transfers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.transfers.TransferSuccessActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.NewValuesForTakasbankActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedItemFragment;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.CashAdvanceAmountView;
import unnamed.CashAdvanceRequest;
import unnamed.ErrorLogger;
import unnamed.FragmentListAdapter;
import unnamed.OnBlurFinishedListener;
import unnamed.OpenRecordedListEvent;
import unnamed.ReceiptCancelListener;
import unnamed.ReceiptConfirmListener;
import unnamed.SectionSubmitListener;
import unnamed.StringHolder;
import unnamed.SummaryFragment;
import unnamed.CardTransferTabsFragment;
import unnamed.EftToCardFragment;
import unnamed.EftToIbanFragment;
import unnamed.MoneyOrderFromCardFragment;
import unnamed.RecordedTransactionFragment;
import unnamed.TransactionUtils;
import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;

/**
 * Only opens at the High auth level. The one instance is the presenter's view and also the
 * summary's submit, confirm and cancel listener, so every path in the flow lands back in these
 * methods.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class CardTransferActivity extends BaseActivity implements CashAdvanceAmountView, SectionSubmitListener, ReceiptConfirmListener, ReceiptCancelListener {

    /**
     * Page index 0 is the form and 1 is the summary, which is the order the adapter gets in
     * initViews; onKeyDown and onError depend on this order.
     */
    private VerticalViewPagerWithEasing viewPager;
    private CardTransferTabsFragment cardFormFragment;
    private SummaryFragment confirmationFragment;

    /**
     * Built in initViews only after the intent has card data, so it stays null when the activity
     * finishes early.
     */
    CardTransferPresenter presenter;

    /**
     * May be null when the theme has no support action bar; every use below checks for that first.
     */
    ActionBar actionBarHelper;

    /**
     * The card the transfer is drawn from; it is set from the launch intent and may be replaced by
     * a request-code 1005 result.
     */
    private CardModel selectedCard;
    /**
     * Holds the last EFT-to-IBAN request seen on the bus, so the request-code 2000 result can add
     * brokerage fields and send the same request again.
     */
    private ConfirmEftFromCreditCardToIbanRequest eftRequest;
    /**
     * Registered at the end of initViews and unregistered in onDestroy, so onEvent handlers only
     * fire while the activity is alive.
     */
    private EventBus eventBus = EventBus.getDefault();


    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_card_transfer;
    }

    /**
     * Builds the pager before reading the intent, because the form fragment has to exist before it
     * is given the card. Bus registration comes last, so a missing or bad extra ends the activity
     * before any event can reach a null presenter.
     */
    @Override
    public void initViews() {

        actionBarHelper = getSupportActionBar();
        if (actionBarHelper != null) {
            actionBarHelper.setTitle(com.dorvevel.ingmobil.R.string.card_transfer_title);
            actionBarHelper.setDisplayHomeAsUpEnabled(true);
        }


        viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.cards_eft_view_pager);
        // Fragments are added in page order: the form first (index 0) and the summary second
        // (index 1).
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        cardFormFragment = new CardTransferTabsFragment();
        adapter.addFragment(cardFormFragment);
        confirmationFragment = new SummaryFragment();
        adapter.addFragment(confirmationFragment);
        viewPager.setAdapter(adapter);


        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // The card is expected under the fully qualified class name as the extra key.
        Serializable data = intent.getSerializableExtra(CardTransferActivity.class.getName());

        if (data == null) {
            finish();
            return;
        }
        presenter = new CardTransferPresenter(this);

        // A non-CardModel extra makes the cast throw; the error is logged and the activity closes
        // rather than run without a card.
        try {
            selectedCard = (CardModel) data;
            cardFormFragment.setCardModel(selectedCard);
            presenter.setSelectedCardModel(selectedCard);
        } catch (Exception e) {
            String tag = e.getMessage();
            ErrorLogger.logInfo();
            finish();
            return;
        }

        eventBus.register(this);

        trackAdobeState("cards_eft_to_card");
    }

    /**
     * Both fragments are handed the same menu each time it is prepared, so each can show or hide
     * its own items; returning true keeps the menu displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (cardFormFragment != null)
            cardFormFragment.setOptionsMenu(menu);
        if (confirmationFragment != null)
            confirmationFragment.setOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dorvevel.ingmobil.R.menu.menu_info, menu);
        return true;
    }

    /**
     * Handles results by request code: 1005 replaces the card, 113 fills the recorded-transfer
     * tab, and 2000 sends the EFT request again with brokerage data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1005) {
            // Any exception in this branch is logged and swallowed, so the flow goes on with
            // whatever card state was reached.
            try {
                if (data.getSerializableExtra("KEY_SELECTED_CARD") != null) {
                    selectedCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
                    presenter.setSelectedCardModel(selectedCard);
                    cardFormFragment.setCardModel(selectedCard);
                }
            } catch (Exception e) {
                String tag = e.getLocalizedMessage();
                ErrorLogger.logInfo();
            }
        } else if (requestCode == 113) {
            // Code 113 matches the RecordedTransactionsListActivity launched from the
            // OpenRecordedListEvent handler; the chosen record comes back as a bundle.
            if (data != null) {
                Bundle selectedTransaction = data.getBundleExtra("selectedTransactionBundle");
                RecordedTransactionModel customerRecordedTransaction = TransactionUtils.recordFromBundle(selectedTransaction);
                cardFormFragment.setRecordedModel(customerRecordedTransaction);
                RecordedTransactionFragment recordedFragment = cardFormFragment.recordedTransfersFragment;
                recordedFragment.fromRecorded = true;
                recordedFragment.amountView.requestFocus();
                recordedFragment.recordedTransaction = customerRecordedTransaction;
                recordedFragment.recordedPaymentType = customerRecordedTransaction.getPaymentType();
                // Finds the list position of the recorded payment type. For example, with
                // paymentTypes [A, B, C] and a recorded B, the index becomes 1 and
                // selectedPaymentType is B. If there is no match, paymentTypeIndex keeps its
                // earlier value.
                if (recordedFragment.recordedPaymentType != null) {
                    for (int index = 0; index < recordedFragment.paymentTypes.size(); index++) {
                        if (recordedFragment.paymentTypes.get(index).equals(recordedFragment.recordedPaymentType)) {
                            recordedFragment.paymentTypeIndex = index;
                            break;
                        }
                    }
                    recordedFragment.selectedPaymentType = recordedFragment.paymentTypes.get(recordedFragment.paymentTypeIndex);
                }
                // The label shown is read at paymentTypeIndex, so the label list is expected to
                // line up with paymentTypes.
                recordedFragment.paymentTypeText.setText(recordedFragment.paymentTypeLabels.get(recordedFragment.paymentTypeIndex).toString());
                // A null or empty description leaves whatever explanation text is already there.
                if (customerRecordedTransaction.getDescription() != null && !"".equals(customerRecordedTransaction.getDescription())) {
                    recordedFragment.explanationEditText.setText(customerRecordedTransaction.getDescription());
                }
                RecordedItemFragment itemFragment = recordedFragment.recordedItemFragment;
                itemFragment.transaction = customerRecordedTransaction;
                itemFragment.populateViews();
                Amount amount = customerRecordedTransaction.getAmount();
                // With a stored amount, its double is shown as text (150.0 becomes "150.0") and
                // focus moves on to the explanation. Without one, focus stays on the amount so the
                // user types it.
                if (amount != null) {
                    double value = amount.getValue();
                    recordedFragment.amountView.setAmount(String.valueOf(value));
                    recordedFragment.explanationEditText.requestFocus();
                } else {
                    recordedFragment.amountView.requestFocus();
                }
                // If conversion throws, the exception is dropped and the card number stays as it
                // was stored.
                try {
                    // the stored target card number is converted back before use
                    recordedFragment.recordedTransaction.getToCard().setCardNumber(AmountFormatter2.convertViaConverter(recordedFragment.recordedTransaction.getToCard().getCardNumber(), INGApplication.getInstance().crypt));
                } catch (Exception e) {
                    recordedFragment.getTAG();
                    e.getMessage();
                }
                recordedFragment.getProcessType();
            }
        } else if (requestCode == 2000) {
            // Code 2000 comes from the screen that onError opens; with no data or no bundle,
            // nothing is sent.
            Bundle infoForBrokerageCompany = data != null ? data.getBundleExtra("KEY_REQUEST_CODE_FOR_TAKASBANK") : null;
            if (infoForBrokerageCompany != null) {
                String brokerageName = infoForBrokerageCompany.getString("KEY_BROKERAGE_NAME");
                String brokerageIdentity = infoForBrokerageCompany.getString("KEY_BROKERAGE_IDENTITY");
                String brokerageAccount = infoForBrokerageCompany.getString("KEY_BROKERAGE_ACCOUNT");
                eftRequest.setBrokerageCustomerName(brokerageName);
                eftRequest.setBrokerageCustomerIdentity(brokerageIdentity);
                eftRequest.setBrokerageCustomerAccount(brokerageAccount);
                // Marks the request as carrying brokerage data, then sends the stored request
                // through the presenter again.
                eftRequest.setBrokeragePage(true);
                presenter.confirmEftFromCreditCardToIban(eftRequest);
            }
        }
    }

    /**
     * Keeps a copy before forwarding, because a later error may need this same request to be sent
     * again.
     */
    @SuppressWarnings("unused")
    public void onEvent(ConfirmEftFromCreditCardToIbanRequest eventData) {
        eftRequest = eventData;
        presenter.confirmEftFromCreditCardToIban(eventData);
    }

    /**
     * The held string is passed to executeCardTransfer as its first argument, with null as the
     * second.
     */
    @SuppressWarnings("unused")
    public void onEvent(StringHolder pin) {
        presenter.executeCardTransfer(pin.value, null);
    }

    /**
     * Forwards the money-order-to-IBAN confirmation to the presenter unchanged.
     */
    @SuppressWarnings("unused")
    public void onEvent(ConfirmMoneyOrderFromCreditCardToIbanRequest eventData) {
        presenter.confirmMoneyOrderFromCreditCardToIban(eventData);
    }

    /**
     * Forwards the card-to-card EFT confirmation to the presenter unchanged.
     */
    @SuppressWarnings("unused")
    public void onEvent(ConfirmEftFromCreditCardToCreditCardRequest request) {
        presenter.confirmEftFromCreditCardToCreditCard(request);
    }

    /**
     * Asks the presenter for installments; the answer comes back through showInstallmentOptions.
     */
    @SuppressWarnings("unused")
    public void onEvent(CashAdvanceRequest cashAdvanceRequest) {
        presenter.getInstallments(cashAdvanceRequest);
    }

    /**
     * Opens the recorded list limited to FromCreditCard transfers with an upward slide; the pick
     * comes back with request code 113.
     */
    @SuppressWarnings("unused")
    public void onEvent(OpenRecordedListEvent event) {
        Intent intent = new Intent(CardTransferActivity.this, RecordedTransactionsListActivity.class);
        intent.putExtra("transferType", RecordedTransferTypeEnum.FromCreditCard);
        startActivityForResult(intent, 113);
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    /**
     * The record-tab state picks a recorded or a plain card-to-card type. The summary is then
     * filled from the presenter's repository, the pager moves to page 1, and the activity menu is
     * hidden.
     */
    @Override
    public final void showEftToCreditCard() {
        if (confirmationFragment != null && cardFormFragment != null) {
            confirmationFragment.setRecordState(cardFormFragment.isRecordedTabSelected(), cardFormFragment.getRecordedModel());
            if (cardFormFragment.isRecordedTabSelected()) {
                transactionType = TransactionType.RecordedEFTFromCreditCardToCreditCard;
            } else {
                transactionType = TransactionType.EFTFromCreditCardToCreditCard;
            }
        }
        confirmationFragment.showSummary(presenter.getRepository());
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);
        if (actionBarHelper != null)
            actionBarHelper.setTitle(getString(com.dorvevel.ingmobil.R.string.card_transfer_eft_to_card_summary));
    }

    @Override
    public final void showInstallmentConfirm() {
    }

    /**
     * Error code "34335" opens NewValuesForTakasbankActivity for more values, and its result (code
     * 2000) sends the request again. Any other error shows a dialog whose click returns to the
     * form page with its menu and title.
     */
    @Override
    public void onError(INGError error) {
        if (error != null && error.getErrorCode().equals("34335")) {
            Intent intent = new Intent(CardTransferActivity.this, NewValuesForTakasbankActivity.class);
            startActivityForResult(intent, 2000);
        } else {
            showErrorMessage(error, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    viewPager.setCurrentItem(0);
                    setActivityOptionsMenuVisibility(true);
                    if (actionBarHelper != null)
                        actionBarHelper.setTitle(com.dorvevel.ingmobil.R.string.card_transfer_title);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the summary returns to the form, restores the menu and title and clears the
        // presenter's data. On the form page the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, true);
                setActivityOptionsMenuVisibility(true);
                if (actionBarHelper != null)
                    actionBarHelper.setTitle(com.dorvevel.ingmobil.R.string.card_transfer_title);
                presenter.resetData();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Waits until the background blur is done before leaving. It then refreshes account data,
     * opens the success screen with the type, receipt and current title, and finishes, so back
     * does not return to this flow.
     */
    @Override
    public final void showReceipt(final Receipt response) {
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public final void onFinished() {
                INGApplication.getInstance().appSession.refreshAccountData(true, false);
                Intent intent = new Intent(CardTransferActivity.this, TransferSuccessActivity.class);
                // A type set when a summary was shown takes priority; the presenter's type is used
                // only when no summary method ran.
                if (transactionType != null) {
                    intent.putExtra("transferType", transactionType);
                } else {
                    intent.putExtra("transferType", presenter.getTransactionType());
                }
                intent.putExtra("executeResponse", response);
                if (actionBarHelper != null) {
                    intent.putExtra("extra_title", actionBarHelper.getTitle());
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Works like showEftToCreditCard but with the card-to-IBAN EFT types and summary title.
     */
    @Override
    public final void onCancelled() {
        if (confirmationFragment != null && cardFormFragment != null) {
            confirmationFragment.setRecordState(cardFormFragment.isRecordedTabSelected(), cardFormFragment.getRecordedModel());
            if (cardFormFragment.isRecordedTabSelected()) {
                transactionType = TransactionType.RecordedEFTFromCreditCardToIBAN;
            } else {
                transactionType = TransactionType.EFTFromCreditCardToIBAN;
            }
        }
        confirmationFragment.showSummary(presenter.getRepository());
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);
        if (actionBarHelper != null)
            actionBarHelper.setTitle(getString(com.dorvevel.ingmobil.R.string.card_transfer_eft_to_iban_summary));
    }

    /**
     * Works like showEftToCreditCard but with the intra-bank card-to-IBAN types and the
     * money-order summary title.
     */
    @Override
    public final void onConfirmed() {
        if (confirmationFragment != null && cardFormFragment != null) {
            confirmationFragment.setRecordState(cardFormFragment.isRecordedTabSelected(), cardFormFragment.getRecordedModel());
            if (cardFormFragment.isRecordedTabSelected()) {
                transactionType = TransactionType.RecordedIntraBankFromCreditCardToIBAN;
            } else {
                transactionType = TransactionType.IntraBankFromCreditCardToIBAN;
            }
        }
        confirmationFragment.showSummary(presenter.getRepository());
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);
        if (actionBarHelper != null)
            actionBarHelper.setTitle(getString(com.dorvevel.ingmobil.R.string.card_transfer_money_order_summary));
    }

    @Override
    public final void showAmountRange(Amount min, Amount max) {

    }

    /**
     * Routes by the form's inner pager index: 0 is card EFT, 1 is IBAN EFT, 2 is money order and 3
     * is recorded. For example, [1, 3, 6] arriving while index 1 is shown is added to the IBAN
     * fragment, and its installment button is then clicked to open the choice.
     */
    @Override
    public final void showInstallmentOptions(int[] installmentNumbers) {
        int fragmentNumber = cardFormFragment.pager.getCurrentItem();
        if (fragmentNumber == 0) {
            EftToCardFragment eftToCardFragment = cardFormFragment.eftToCardFragment;
            // Values are appended to the fragment's existing list; nothing in this method clears
            // that list first.
            for (int installmentNumber : installmentNumbers) {
                eftToCardFragment.installmentOptions.add(installmentNumber);
            }
            eftToCardFragment.installmentButton.performClick();
        } else if (fragmentNumber == 1) {
            EftToIbanFragment eftToIbanFragment = cardFormFragment.eftToIbanFragment;
            for (int installmentNumber : installmentNumbers) {
                eftToIbanFragment.installmentOptions.add(installmentNumber);
            }
            eftToIbanFragment.installmentButton.performClick();
        } else if (fragmentNumber == 2) {
            MoneyOrderFromCardFragment havaleToFragment = cardFormFragment.havaleToIbanFragment;
            for (int installmentNumber : installmentNumbers) {
                havaleToFragment.installments.add(installmentNumber);
            }
            havaleToFragment.installmentLayout.performClick();
        } else if (fragmentNumber == 3) {
            RecordedTransactionFragment recordedTransfersFragment = cardFormFragment.recordedTransfersFragment;
            for (int installmentNumber : installmentNumbers) {
                recordedTransfersFragment.installments.add(installmentNumber);
            }
            // On the recorded tab, the submit control is clicked only when at least one
            // installment came back.
            if (installmentNumbers.length != 0)
                recordedTransfersFragment.submitLayout.performClick();
        }
    }

    /**
     * Package-private and null until a summary method sets it; showReceipt reads it.
     */
    TransactionType transactionType;
}
