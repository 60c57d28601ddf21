/*
 * Runs the corporate payment screen as a set of top-level tabs: a payment form list, a payment
 * history list and, only when the application's isCorp flag is set, a regular-payment list. It
 * also drives an inner pager held by flowController, which back navigation steps through from page
 * 2 to 1 to 0. The form calls inquireMtvDebt or inquireTrafficFineDebt, and the presenter's
 * callbacks bring the results back to the debt-loaded handlers. The debt the user picks then goes
 * through submitMtvDebtList or submitTrafficFineDebtList, and the confirm response fills the
 * summary page; an execute response opens the success screen. The query and confirm requests, the
 * picked account or card and the installment number are kept in fields between these calls, so
 * each step expects the earlier one to have stored them.
 */
package com.dorvevel.ingmobil.activity.payment.corporate;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmTrafficFinePaymentRequest;
import com.dorvevel.networking.model.request.payment.GetMtvDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetTrafficFineDebtListRequest;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxDebtListItemModel;
import com.dorvevel.networking.model.vrg.TrafficFineDebtListItemModel;
import com.dorvevel.networking.model.vrg.TrafficFineOnlinePaymentRequest;

import java.util.ArrayList;
import java.util.LinkedList;

import android.support.v7.app.ActionBar;
import unnamed.ActivityLaunchAction;
import unnamed.AmountFormatter2;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.AuthLevelRequired;
import unnamed.DebtPaymentFragment;
import unnamed.DebtPaymentListener;
import unnamed.MenuListAdapter;
import unnamed.MtvConfirmCallback;
import unnamed.PresenterMtvDebtListCallback;
import unnamed.PresenterTrafficFineDebtListCallback;
import unnamed.TrafficFineConfirmCallback;
import unnamed.ErrorLogger;
import unnamed.PageEntry;
import unnamed.PaymentDebtListFragment;
import unnamed.PaymentPresenter;
import unnamed.PaymentSummaryFragment;
import unnamed.PaymentTabsFragment;
import unnamed.PaymentListFragment;
import unnamed.Refreshable;
import unnamed.RegularPaymentListFragment;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.SetPageOneHideInfoA;
import unnamed.SetPageOneHideInfoB;
import unnamed.SetPageTwoHideInfoA;
import unnamed.SetPageTwoHideInfoB;
import unnamed.SlidingDetailAdapter;
import unnamed.SuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.TabPagerAdapter;
import unnamed.TaxPagerFragment;

/**
 * The screen accepts None, Inserter and Executer levels, while the recorded-payments presenter in
 * this package asks for High in place of None.
 */
@AuthLevelRequired(authLevels = {
        AuthLevelTypeEnum.None,
        AuthLevelTypeEnum.Inserter,
        AuthLevelTypeEnum.Executer})
public class PaymentCorporateActivity extends BaseActivity implements DebtPaymentListener, Refreshable {

    // Replaced by every picker result that carries data, and null when the result has no account.
    // It is copied into both confirm requests, and the MTV summary also reads it for its IBAN row.
    public AccountListItem selectedAccount;
    // The card inside the picked CardModel, or null when the result has none. Both confirm
    // requests take it as it is, so a request carries whatever the last picker result held.
    public Card selectedCard;
    // Created in onCreate. Every network call made here goes through its paymentRequests, with a
    // callback built on it.
    public PaymentPresenter screenHelper;
    private RegularPaymentListFragment sgkFragment;
    private TabPagerAdapter pagerAdapter;
    // This class only reads it. The result handlers, onActivityResult and the confirm handlers use
    // its pager and fragments directly, so it must be set before any of them run.
    public TaxPagerFragment flowController;
    // Holds two or three entries, depending on isCorp. It is also walked by onPrepareOptionsMenu.
    private PageEntry[] tabs;
    private PagerSlidingTabStrip tabStrip;
    private NonSwipeableViewPager viewPager;
    // The last MTV debt query. submitMtvDebtList copies its period, plate, query type and slip
    // number, so an MTV inquiry must run before an MTV submit.
    public GetMtvDebtListRequest mtvDebtRequest;
    // The last traffic-fine query. submitTrafficFineDebtList copies its period, plate and query
    // type from it.
    public GetTrafficFineDebtListRequest trafficFineDebtRequest;
    // Stored by submitMtvDebtList so that onMtvPaymentConfirmed can build the summary rows from
    // what was sent.
    public ConfirmMtvPaymentRequest confirmMtvRequest;
    // Stored by submitTrafficFineDebtList for onTrafficFinePaymentConfirmed to read back.
    public ConfirmTrafficFinePaymentRequest confirmTrafficFineRequest;
    // Overwritten by each confirm response; the MTV handler narrows its id with an int cast.
    public int transactionId;
    public String recordName;
    private PaymentTabsFragment paymentListFragment;
    private PaymentListFragment corporatePaymentFragment;
    public Boolean flag=false;
    // Stored by inquireMtvDebt and copied into the MTV confirm request. On the summary, "1" is
    // shown as the single-payment label.
    private String mtvInstallmentNumber;

    // Builds the top-level tabs: index 0 is the payment form list, index 1 the history, and index
    // 2 the regular-payment list only when isCorp is set. Sizing the array to 3 or 2 means no
    // entry is left null.
    @Override
    public void initViews() {
        // Asks for offers at this screen's interaction point before the tabs are built.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_KURUM_ODEME);

        boolean isCorp = INGApplication.getInstance().isCorp;
        // the SGK regular payments tab is only added when isCorp is set
        if(isCorp)
            tabs = new PageEntry[3];
        else
            tabs = new PageEntry[2];

        corporatePaymentFragment = new PaymentListFragment();
        tabs[0] = new PageEntry(corporatePaymentFragment, getResources().getString(R.string.corporatePaymentTitle));
        // The history fragment is kept in a field because onDebtsCleared reaches into its records
        // fragment later.
        paymentListFragment = PaymentTabsFragment.newInstance();
        tabs[1] = new PageEntry(paymentListFragment, getResources().getString(R.string.paymentHistory));
        if(isCorp) {
            sgkFragment = RegularPaymentListFragment.newInstance();
            tabs[2] = new PageEntry(sgkFragment, getResources().getString(R.string.SGKRegularPayment_EntryLinkText));
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_tabs_drawer_strip);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.activity_tabs_drawer_pager);
        // Setting the offscreen limit to the tab count (3 or 2) keeps every tab's fragment alive,
        // so a tab's state survives switching away from it and back.
        if(viewPager!=null)
            viewPager.setOffscreenPageLimit(tabs.length);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        // The adapter is set before the strip is attached, because the strip reads its tab titles
        // from the pager's adapter in setViewPager.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    // Lets each tab's content adjust the shared options menu every time the menu is prepared. Null
    // entries and entries without content are skipped, and returning true keeps the menu
    // displayed.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        for (PageEntry page : tabs) {
            if (page != null && page.content != null)
                page.content.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public int getContentView() {
        // The layout must contain the strip and pager ids that initViews looks up.
        return R.layout.activity_tabs_drawer;
    }

    // The action bar, when present, shows the corporate payments title with an up arrow.
    // screenHelper is created here, and every request method in this class relies on it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.common_corporatePayments);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        screenHelper = new PaymentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the tracking key on every resume, including the return from the product picker.
        trackAdobeState("payments_corporate_start");
    }

    // Handles the product picker result. Both extras are read whatever the request code is, but
    // only code 669 updates the form. An account goes through setAccount; a card fills the form's
    // header views directly and clears branch and account, so the form then holds only the card.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no intent data, the previous account and card stay selected.
        if (data != null) {
            selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
            CardModel c = (CardModel) data.getSerializableExtra("creditCard");
            if (c != null)
                selectedCard = c.getCard();
            else
                selectedCard = null;

            switch (requestCode) {
                case 669: // account or card picked in SelectProductActivity
                    // When both extras are present, the account wins and the card branch is not
                    // run.
                    if (selectedAccount != null) {
                        flowController.taxClassFragment.setAccount(selectedAccount);
                    } else if (selectedCard != null) {
                        DebtPaymentFragment debtFragment = flowController.taxClassFragment;
                        debtFragment.branch = null;
                        debtFragment.account = null;
                        debtFragment.creditCard = c;
                        // Swaps the account row and the empty-account layout for the card header:
                        // title, subtitle and second header line become visible.
                        debtFragment.titleText.setVisibility(View.VISIBLE);
                        debtFragment.accountItemView.setVisibility(View.GONE);
                        debtFragment.emptyAccountLayout.setVisibility(View.GONE);
                        debtFragment.subtitleText.setVisibility(View.VISIBLE);
                        // c is always non-null on this branch, because selectedCard is only ever
                        // set from it.
                        if (c != null) {
                            debtFragment.headerTextB.setVisibility(View.VISIBLE);
                            debtFragment.titleText.setText(c.getCardBrand().getBrandName());
                            // If decryption fails, the error is logged and the subtitle keeps its
                            // previous text; the rest of the card header is still filled.
                            try {
                                debtFragment.subtitleText.setText(AmountFormatter2.formatCardNumberSpaced(
                                        INGApplication.getInstance().crypt.decrypt(c.getCard().getCardNumber())));
                            } catch (Exception e) {
                                e.getMessage();
                                ErrorLogger.logError();
                            }
                            // Credit cards get the credit label and the footer is hidden. Other
                            // card types leave the hint and footer as they were.
                            if (c.getCard().getCardType() == CardType.CREDITCARD) {
                                debtFragment.hintText.setText(debtFragment.getString(R.string.card_label_credit));
                                debtFragment.footerText.setVisibility(View.GONE);
                            } else {
                                debtFragment.getTAG();
                            }
                            debtFragment.headerTextA.setText(c.getCardBrand().getPrincipleName());
                            // The available limit is formatted to 2 decimals, and its currency
                            // symbol goes in the view next to it.
                            debtFragment.valueText.setText(AmountFormatter2.format(c.getAvailableLimit().getValue(), 2));
                            debtFragment.balanceText.setText(c.getAvailableLimit().getCurrency().getSymbol());
                            debtFragment.headerTextB.setText(c.getCardHolder().getFullName());
                        }
                        // Re-checks whether the form can be submitted, now that the payment source
                        // has changed.
                        debtFragment.updateSubmitState();
                    }
            }
        }
    }

    // Steps the inner pager back one page before leaving the screen. Page 2 goes to 1 and hides
    // the activity's menu. Page 1 goes to 0 and turns back on the menu, the tab paging and the tab
    // strip that the debt-loaded handlers switched off. Page 0, or a missing inner pager, falls
    // through to the default back behaviour.
    @Override
    public void onBackPressed() {
        if (flowController != null && flowController.pager != null) {

            if (flowController.pager.getCurrentItem() == 1) {
                flowController.pager.setCurrentItem(0);
                setActivityOptionsMenuVisibility(true);
                viewPager.setPagingEnabled(true);
                tabStrip.setVisibility(View.VISIBLE);
            } else if (flowController.pager.getCurrentItem() == 2) {
                flowController.pager.setCurrentItem(1);
                setActivityOptionsMenuVisibility(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    // Receives the MTV debt query result. A non-empty list goes to the debt-list fragment: the tab
    // strip is hidden, a fresh adapter is built from the response, a SetPageOneHideInfoA task is
    // posted to the inner pager, and tab paging is disabled until back restores it. A null
    // response, a null list or an empty list shows a toast instead and leaves the page as it is.
    @Override
    public final void onMtvDebtsLoaded(final GetMtvDebtListResponse response) {
        boolean success = false;
        if (response != null && response.getDebtList() != null && response.getDebtList().size() > 0) {
            success = true;
            hideTabStrip();
            PaymentDebtListFragment debtListFragment = flowController.fineFragment;
            debtListFragment.mtvDebtResponse = response;
            debtListFragment.debtPresenter = new SlidingDetailAdapter(debtListFragment.getActivity(), debtListFragment.buildMtvItems(response), 0);
            debtListFragment.debtListView.setAdapter(debtListFragment.debtPresenter);
            // Posting puts the task on the pager's message queue, so it runs after this handler
            // returns rather than in the middle of it.
            flowController.pager.post(new SetPageOneHideInfoA(flowController));
            viewPager.setPagingEnabled(false);
        }
        if (!success) {
            Toast.makeText(this, getString(R.string.error_no_debt_found_for_mtv), Toast.LENGTH_LONG).show();
        }
    }

    // Works like the MTV handler, with its own item builder, posted task and no-debt message. Its
    // response is stored in a separate field of the same list fragment.
    @Override
    public final void onTrafficFineDebtsLoaded(final GetTrafficFineDebtListResponse response) {
        boolean success = false;
        if (response != null && response.getDebtList() != null && response.getDebtList().size() > 0) {
            success = true;
            hideTabStrip();
            PaymentDebtListFragment debtListFragment = flowController.fineFragment;
            debtListFragment.trafficFineDebtResponse = response;
            debtListFragment.debtPresenter = new SlidingDetailAdapter(debtListFragment.getActivity(), debtListFragment.buildTrafficFineItems(response), 0);
            debtListFragment.debtListView.setAdapter(debtListFragment.debtPresenter);
            flowController.pager.post(new SetPageOneHideInfoB(flowController));
            viewPager.setPagingEnabled(false);
        }
        if (!success) {
            Toast.makeText(this, getString(R.string.error_no_debt_found_for_fine), Toast.LENGTH_LONG).show();
        }
    }

    // Resets the history tab's records only when both the tabs fragment and its records fragment
    // exist.
    @Override
    public final void onDebtsCleared() {
        if (paymentListFragment != null && paymentListFragment.recordsFragment != null)
            paymentListFragment.recordsFragment.resetRecords();
    }

    // No action is taken on this screen.
    @Override
    public final void onDebtsReset() {
    }

    // The recorded list is not used by this screen.
    @Override
    public final void onRecordedTransactionsLoaded(final ArrayList<RecordedTransactionModel> list) {
    }

    // Stores the installment list on the form when it is present. The submit state is refreshed
    // even for a null response, so the form keeps and reflects its earlier selection.
    @Override
    public final void onMtvInstallmentsLoaded(final GetMtvInstallmentListResponse response) {
        DebtPaymentFragment debtFragment = flowController.taxClassFragment;
        if (response != null && response.getInstallmentList() != null) {
            debtFragment.selectedItems = response.getInstallmentList();
        }
        debtFragment.updateSubmitState();
    }

    // Fills the summary page from confirmMtvRequest, taking only the transaction id and the
    // overdraft warning from the response. Rows go in a fixed order: account, IBAN, card,
    // taxpayer, plate, period/installment, term, tax, penalty, total, then the installment count
    // when one was given. It ends by posting SetPageTwoHideInfoA to the inner pager.
    @Override
    public final void onMtvPaymentConfirmed(final ConfirmMtvPaymentResponse response) {
        transactionId = (int) response.getTransactionId();
        ConfirmMtvPaymentRequest request = confirmMtvRequest;
        // Empty when no account was picked, so the IBAN row below is skipped.
        String iban = selectedAccount != null ? AmountFormatter2.formatIban(selectedAccount.getAccountIban()) : "";

        PaymentSummaryFragment summary = flowController.summaryFragment;
        summary.taxClassIndex = PaymentSummaryFragment.ActionType2.ACTION_PRIMARY;
        summary.setKmhWarning(response.isOverdraftFlag(), response.getOverdraftMessage());
        // A payment started from a saved record hides the save view and its header. A new payment
        // shows them, with the save view reset.
        if (request.isRecordedTransfer()) {
            summary.saveView.setVisibility(View.GONE);
            summary.headerView.setVisibility(View.GONE);
        } else {
            summary.saveView.setVisibility(View.VISIBLE);
            summary.headerView.setVisibility(View.VISIBLE);
            summary.saveView.reset();
        }
        summary.mtvResponse = response;
        summary.selectedItems = new ArrayList<>();
        if (request.getAccount() != null) {
            // Joins branch code, number, type and order. For example, branch 123, number 4567,
            // type X and order 1 give "123 - 4567 X-1".
            summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_account, summary.getString(R.string.payment_detail_account),
                    request.getAccount().getBranch().getCode() + " - " + request.getAccount().getNumber() + " "
                            + request.getAccount().getType() + "-" + request.getAccount().getOrder(), (byte) 0));
        }
        if (iban != null && !iban.isEmpty()) {
            summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_iban, summary.getString(R.string.payment_detail_iban), iban, (byte) 0));
        }
        if (request.getCreditCard() != null) {
            // If decryption fails, only the card row is dropped and the rest of the summary is
            // still built.
            try {
                summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_card_number, summary.getString(R.string.payment_detail_card_number),
                        AmountFormatter2.formatCardNumberSpaced(INGApplication.getInstance().crypt.decrypt(request.getCreditCard().getCardNumber())),
                        (byte) 0));
            } catch (Exception e) {
                summary.getTAG();
                e.getMessage();
                ErrorLogger.logError();
            }
        }
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.mtv_taxpayer),
                AmountFormatter2.formatName(request.getDebt().getIdentification().getFullName())));
        // Plate parts are joined with single spaces; for example 34, AB and 123 read "34 AB 123".
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.payment_detail_licence_plate),
                request.getPlateNo().getPlateNo1() + " " + request.getPlateNo().getPlateNo2() + " " + request.getPlateNo().getPlateNo3()));
        // The formatted period and the installment number are joined with " / ", so installment 2
        // ends the text with "/ 2".
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.mtv_period_installment),
                request.getDebt().getFormattedPeriod() + " / " + String.valueOf(request.getDebt().getInstallmentNo())));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.mtv_term), request.getDebt().getTerm()));
        // When the currency has no symbol, the amount ends with " TL" instead; the same fallback
        // is used for the penalty and the total.
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.mtv_tax_amount),
                summary.amountFormat.format(request.getDebt().getMainTaxAmount().getValue()) + " "
                        + (request.getDebt().getMainTaxAmount().getCurrency().getSymbol() != null
                        ? request.getDebt().getMainTaxAmount().getCurrency().getSymbol() : "TL")));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.corp_loan_delay_row),
                summary.amountFormat.format(request.getDebt().getPenaltyAmount().getValue()) + " "
                        + (request.getDebt().getPenaltyAmount().getCurrency().getSymbol() != null
                        ? request.getDebt().getPenaltyAmount().getCurrency().getSymbol() : "TL")));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.payment_detail_total),
                summary.amountFormat.format(request.getDebt().getTotalAmount().getValue()) + " "
                        + (request.getDebt().getTotalAmount().getCurrency().getSymbol() != null
                        ? request.getDebt().getTotalAmount().getCurrency().getSymbol() : "TL")));
        // Shown only for a non-empty installment number. "1" shows the single-payment label, and
        // any other value is shown as it is, so "3" stays "3".
        if (request.getMtvInstallmentNumber() != null && !request.getMtvInstallmentNumber().isEmpty()) {
            summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(summary.getString(R.string.mtv_installments),
                    request.getMtvInstallmentNumber().equals("1") ? summary.getString(R.string.mtv_single_payment) : request.getMtvInstallmentNumber()));
        }
        // The list was replaced above and the adapter is rebuilt over it, so rows from an earlier
        // confirm do not carry over.
        summary.paymentData = new MenuListAdapter(summary.getActivity(), summary.selectedItems);
        summary.listView.setAdapter(summary.paymentData);
        flowController.pager.post(new SetPageTwoHideInfoA(flowController));
    }

    // Builds the traffic-fine summary the same way, with ACTION_SECONDARY as its type and no IBAN
    // row. The debt details come from the nested online-payment request: debtor, plate, serial and
    // slip numbers, issue and notification dates, fine, late fee, discount and total. It ends by
    // posting SetPageTwoHideInfoB.
    @Override
    public final void onTrafficFinePaymentConfirmed(final ConfirmTrafficFinePaymentResponse response) {
        transactionId = response.getTransactionId();
        ConfirmTrafficFinePaymentRequest request = confirmTrafficFineRequest;
        if (selectedAccount != null) {
            AmountFormatter2.formatIban(selectedAccount.getAccountIban());
        }

        PaymentSummaryFragment summary = flowController.summaryFragment;
        summary.taxClassIndex = PaymentSummaryFragment.ActionType2.ACTION_SECONDARY;
        summary.setKmhWarning(response.isOverdraftFlag(), response.getOverdraftMessage());
        if (request.isRecordedTransfer()) {
            summary.saveView.setVisibility(View.GONE);
            summary.headerView.setVisibility(View.GONE);
        } else {
            summary.saveView.setVisibility(View.VISIBLE);
            summary.headerView.setVisibility(View.VISIBLE);
            summary.saveView.reset();
        }
        summary.trafficFineResponse = response;
        summary.selectedItems = new ArrayList<>();
        if (request.getAccount() != null) {
            summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_account, summary.getString(R.string.payment_detail_account),
                    request.getAccount().getBranch().getCode() + " - " + request.getAccount().getNumber() + " "
                            + request.getAccount().getType() + "-" + request.getAccount().getOrder(), (byte) 0));
        }
        if (request.getCreditCard() != null) {
            try {
                summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_card_number, summary.getString(R.string.payment_detail_card_number),
                        AmountFormatter2.formatCardNumberSpaced(INGApplication.getInstance().crypt.decrypt(request.getCreditCard().getCardNumber())),
                        (byte) 0));
            } catch (Exception e) {
                summary.getTAG();
                e.getMessage();
                ErrorLogger.logError();
            }
        }
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_debtor, summary.getString(R.string.traffic_fine_debtor),
                AmountFormatter2.formatName(request.getOnlinePayment().getDebt().getIdentification().getFullName()), (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_licence_plate, summary.getString(R.string.payment_detail_licence_plate),
                request.getPlateNo().getPlateNo1() + " " + request.getPlateNo().getPlateNo2() + " " + request.getPlateNo().getPlateNo3(),
                (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_serial_no, summary.getString(R.string.traffic_fine_serial_no),
                request.getOnlinePayment().getDebt().getSerialOrderNo(), (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_slip_no, summary.getString(R.string.traffic_fine_slip_no),
                request.getOnlinePayment().getDebt().getSlipNo(), (byte) 0));
        // Both dates are printed with DateConverter's day-month-year formatter.
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_issue_date, summary.getString(R.string.traffic_fine_issue_date),
                DateConverter.formatDateDDMMYYYY(request.getOnlinePayment().getDebt().getIssueDate()), (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_notification_date, summary.getString(R.string.traffic_fine_notification_date),
                DateConverter.formatDateDDMMYYYY(request.getOnlinePayment().getDebt().getNotificationDate()), (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_amount, summary.getString(R.string.traffic_fine_amount),
                summary.amountFormat.format(request.getOnlinePayment().getDebt().getMainTaxAmount().getValue()) + " "
                        + (request.getOnlinePayment().getDebt().getMainTaxAmount().getCurrency().getSymbol() != null
                        ? request.getOnlinePayment().getDebt().getMainTaxAmount().getCurrency().getSymbol() : "TL"),
                (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_late_fee, summary.getString(R.string.traffic_fine_late_fee),
                summary.amountFormat.format(request.getOnlinePayment().getDebt().getPenaltyAmount().getValue()) + " "
                        + (request.getOnlinePayment().getDebt().getPenaltyAmount().getCurrency().getSymbol() != null
                        ? request.getOnlinePayment().getDebt().getPenaltyAmount().getCurrency().getSymbol() : "TL"),
                (byte) 0));
        // The discount row uses the same "TL" fallback as the other amount rows.
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.traffic_fine_discount, summary.getString(R.string.traffic_fine_discount),
                summary.amountFormat.format(request.getOnlinePayment().getDebt().getDiscountAmount().getValue()) + " "
                        + (request.getOnlinePayment().getDebt().getDiscountAmount().getCurrency().getSymbol() != null
                        ? request.getOnlinePayment().getDebt().getDiscountAmount().getCurrency().getSymbol() : "TL"),
                (byte) 0));
        summary.selectedItems.add(new MenuListAdapter.ExternalMenuItem(R.string.payment_detail_total, summary.getString(R.string.payment_detail_total),
                summary.amountFormat.format(request.getOnlinePayment().getDebt().getTotalAmount().getValue()) + " "
                        + (request.getOnlinePayment().getDebt().getTotalAmount().getCurrency().getSymbol() != null
                        ? request.getOnlinePayment().getDebt().getTotalAmount().getCurrency().getSymbol() : "TL"),
                (byte) 0));
        summary.paymentData = new MenuListAdapter(summary.getActivity(), summary.selectedItems);
        summary.listView.setAdapter(summary.paymentData);
        flowController.pager.post(new SetPageTwoHideInfoB(flowController));
    }

    // On a non-null response, refreshes account data in the application session and opens the
    // result screen. A null response does nothing, and the summary page stays open.
    @Override
    public final void onMtvPaymentExecuted(final ExecuteMtvPaymentResponse response) {
        if (response != null) {
            INGApplication.getInstance().appSession.refreshAccountData(true, false);
            flowController.summaryFragment.saveView.getRecordName();
            showPaymentResult(response.getReceipt(), response.getApprovalId(), TransactionType.MtvPayment);
        }
    }

    // Does the same as the MTV execute handler, but labels the result as a traffic-fine payment.
    @Override
    public final void onTrafficFinePaymentExecuted(final ExecuteTrafficFinePaymentResponse response) {
        if (response != null) {
            INGApplication.getInstance().appSession.refreshAccountData(true, false);
            flowController.summaryFragment.saveView.getRecordName();
            showPaymentResult(response.getReceipt(), response.getApprovalId(), TransactionType.TrafficFinePayment);
        }
    }

    // Opens the product picker with the card list turned on, under request code 669, which
    // onActivityResult matches.
    @Override
    public final void onRefresh() {
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.TrafficFinePayment);
        intent.putExtra("cardListTransactionType", CardListTransactionType.MtvPayment);
        intent.putExtra("getCardList", true);
        startActivityForResult(intent, 669);
        // The picker slides up while this screen stays in place underneath.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    // The debt query the form's forward button sends (written from DebtPaymentFragment's calls);
    // the installment picked with a card goes into the confirm request.
    public void inquireMtvDebt(GetMtvDebtListRequest request, String installmentNumber) {
        // Both values are stored before the call, because the confirm step reads them after the
        // result comes back.
        mtvDebtRequest = request;
        mtvInstallmentNumber = installmentNumber;
        screenHelper.paymentRequests.queryMtvDebts(request.getQueryType(), request.getPeriodYear(), request.getPlateNo(),
                request.getSlipNo(), request.getBranch(), new PresenterMtvDebtListCallback(screenHelper));
    }

    // Stores the query for submitTrafficFineDebtList. It then sends the query with the
    // from-credit-card flag where the MTV query passes a branch.
    public void inquireTrafficFineDebt(GetTrafficFineDebtListRequest request) {
        trafficFineDebtRequest = request;
        screenHelper.paymentRequests.queryTrafficFineDebts(request.getQueryType(), request.getPeriodYear(), request.getPlateNo(),
                request.getSlipNo(), request.getFromCreditCard(), new PresenterTrafficFineDebtListCallback(screenHelper));
    }

    // The debt chosen on the list page goes to the confirm step (written from PaymentDebtListFragment's calls).
    public void submitMtvDebtList(GetMtvDebtListResponse response, MotorcycleTaxDebtListItemModel debt) {
        // Combines three sources: the picked account and card, the debt-list response (orgo ID,
        // reference, tax office) and the stored query (period, plate, query type, slip number).
        // The record name starts empty.
        ConfirmMtvPaymentRequest request = new ConfirmMtvPaymentRequest();
        request.setRecordName("");
        if (selectedAccount != null) request.setAccount(selectedAccount.getAccount());
        request.setCreditCard(selectedCard);
        request.setDebt(debt);
        request.setOrgoID(response.getOrgoID());
        request.setReference(response.getReference());
        request.setTaxOffice(response.getTaxOffice());
        request.setPeriodYear(mtvDebtRequest.getPeriodYear());
        request.setPlateNo(mtvDebtRequest.getPlateNo());
        request.setQueryType(mtvDebtRequest.getQueryType());
        request.setSlipNo(mtvDebtRequest.getSlipNo());
        request.setMtvInstallmentNumber(mtvInstallmentNumber);
        // Stored before the request is sent, because the confirm handler builds the summary from
        // this object.
        confirmMtvRequest = request;
        screenHelper.paymentRequests.confirmMtvPayment(request, new MtvConfirmCallback(screenHelper));
    }

    // Works like the MTV submit, except that the debt, orgo ID and reference go into a nested
    // online-payment request, and no slip number or installment number is copied.
    public void submitTrafficFineDebtList(GetTrafficFineDebtListResponse response, TrafficFineDebtListItemModel debt) {
        TrafficFineOnlinePaymentRequest onlinePayment = new TrafficFineOnlinePaymentRequest();
        onlinePayment.setDebt(debt);
        onlinePayment.setOrgoID(response.getOrgoID());
        onlinePayment.setReference(response.getReference());
        ConfirmTrafficFinePaymentRequest request = new ConfirmTrafficFinePaymentRequest();
        request.setRecordName("");
        if (selectedAccount != null) request.setAccount(selectedAccount.getAccount());
        request.setCreditCard(selectedCard);
        request.setPeriodYear(trafficFineDebtRequest.getPeriodYear());
        request.setPlateNo(trafficFineDebtRequest.getPlateNo());
        request.setQueryType(trafficFineDebtRequest.getQueryType());
        request.setTaxOffice(response.getTaxOffice());
        request.setOnlinePayment(onlinePayment);
        // Kept for onTrafficFinePaymentConfirmed, which reads every summary row from it.
        confirmTrafficFineRequest = request;
        screenHelper.paymentRequests.confirmTrafficFinePayment(request, new TrafficFineConfirmCallback(screenHelper));
    }

    // A saved payment tapped in the history tab opens the tax form filled from it (written from
    // PaymentRecordsFragment's call).
    public void fillFormComponent(RecordedTransactionModel model) {
        // Starts the shared stepped-form activity with the MTV presenter class and form data
        // converted from the saved record. It uses a plain start, so no result comes back here.
        Intent intent = new Intent(this, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", PaymentCorporateMTVPresenter.class);
        intent.putExtra("EXTRA_FILL_FORM_DATA", PaymentCorporateMTVPresenter.fromRecordedTransaction(this, model));
        startActivity(intent);
    }

    // Only hides the strip. onBackPressed shows it again when page 0 is reached.
    private void hideTabStrip() {
        tabStrip.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the recorded-transaction menu that both presenters in this package also name;
        // each tab's content then adjusts it in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.payment_recorded_transaction_options_menu, menu);
        return true;
    }

    // Picks the success layout. With a receipt, it shows the approved title, the receipt and share
    // actions, and the receipt's register string in bold. Otherwise, with a positive approval id,
    // it shows the approval-requested title, the id in bold, an approvers action and the approval
    // animation. With neither, the titles stay null and no actions are added. The buttons restart
    // this screen or go to the dashboard.
    private void showPaymentResult(final Receipt  receipt, final long approvalId, TransactionType transactionType) {
        final ActivityLaunchAction taskAgainLaunchAction = new ActivityLaunchAction(getString(R.string.payment_title), PaymentCorporateActivity.class);
        final ActivityLaunchAction continueLaunchAction = new ActivityLaunchAction(getString(R.string.globalDirectorate), DashboardActivity.class);

        String mainTitle = null;
        String additionalMessage = null;
        String additionalMessageBold = null;
        // The default animation, replaced only on the approval branch.
        int gifId = R.raw.success_animation;

        LinkedList<SuccessAction> actionsList = new LinkedList<SuccessAction>();
        if (receipt != null) {
            mainTitle = getString(R.string.common_payment_approved);
            additionalMessage = getString(R.string.msg_receipt_stored_in_oresum);
            actionsList.add(new ReceiptSuccessAction(receipt, transactionType, null));
            actionsList.add(new ShareReceiptSuccessAction(receipt, transactionType));
            additionalMessageBold = receipt.getRegisterString();
        } else if (approvalId > 0) {
            mainTitle = getString(R.string.approval_requested);
            additionalMessage = getString(R.string.msg_transaction_will_be_compete_when_authorization_request_completed_or_when_canceled);
            additionalMessageBold = String.valueOf(approvalId);
            actionsList.add(new ApprovalUsersSuccessAction(approvalId));
            gifId = R.raw.approval_animation;

        }

        SuccessPageInfo payCorpoSuccess = new SuccessPageInfo(mainTitle, null, additionalMessage, additionalMessageBold);

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = getString(R.string.common_corporatePayments);
        builder.isPrimaryHtml = false;
        builder.info = payCorpoSuccess;
        builder.gifId = gifId;
        SuccessPageModel model = builder.build();
        SuccessActivity.launchWithButtons(this, model, taskAgainLaunchAction, continueLaunchAction, null, actionsList, true, transactionType, true);
    }

}
