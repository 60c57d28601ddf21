/*
 * Shows the details of one regular bill payment order taken from the launching intent and offers a
 * single button that cancels it. The cancel button first checks the session's auth level. If the
 * intent carried no list model, it cancels through BillCancelPresenter using the bill item.
 * Otherwise it cancels through RegularPaymentOrderPresenter using the model's fields. A successful
 * cancel arrives in onBillOrderCancelled or onIdSelected, which record the cancelled item, open
 * the result screen and close this activity. Closing always hands the recorded item back to the
 * caller, or no item if nothing was cancelled.
 */
package com.dorvevel.ingmobil.activity.payment.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

import java.util.ArrayList;
import java.util.Calendar;


import android.support.v7.app.ActionBar;
import unnamed.AuthLevelChecker;
import unnamed.BillCancelPresenter;
import unnamed.BillOrderCancelListener;
import unnamed.BillPaymentAdapter;
import unnamed.RegularPaymentOrderPresenter;
import unnamed.ErrorLogger;
import unnamed.IdSelectionListener;
import unnamed.ApprovalResourceHelper;
import unnamed.AmountFormatter2;
import unnamed.MenuListAdapter;
import unnamed.PaymentResultNavigator;

public class RegularPaymentDetailActivity extends BaseActivity implements BillOrderCancelListener, IdSelectionListener
{
    private static final String TAG = RegularPaymentDetailActivity.class.getName();
    private SectionButtonsView sectionButtonsView;
    private ArrayList<MenuListAdapter.ExternalMenuItem> detailItems;
    /**
     * Read from the "selectedRegularPayment" extra. It supplies every detail row and, when there
     * is no list model, the bill info and approval items for the cancellation.
     */
    BillPaymentAdapter.BillPaymentItem selectedRegularPayment;
    /**
     * Set only when the intent holds the "selectedRegularPaymentListItemModel" extra. Whether it
     * is null decides which presenter performs the cancellation.
     */
    RegularPaymentOrderListModel regularPaymentListItemModel;
    /**
     * Stays null until a cancellation callback copies selectedRegularPayment into it, so the
     * caller sees a null extra when nothing was cancelled.
     */
    private BillPaymentAdapter.BillPaymentItem returnedRegularPayment;

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        // Carries returnedRegularPayment, which is null unless onBillOrderCancelled or
        // onIdSelected ran first.
        intent.putExtra("selectedRegularPayment", returnedRegularPayment);
        // The result is OK even when nothing was cancelled. The extra is what tells the two cases
        // apart.
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Called right after finish so the closing animation replaces the default one and the
        // screen slides down.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
    }

    @Override
    public int getContentView()
    {
        return R.layout.activity_regular_payment_detail;
    }

    @Override
    public void initViews()
    {
        sectionButtonsView = (SectionButtonsView)findViewById(R.id.regular_payment_detail_buttons);
        sectionButtonsView.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {

            @Override
            public final void onForwardClicked()
            {

                // The level comes from the shared application session, not from this activity.
                AuthLevelTypeEnum aalt = INGApplication.getInstance().appSession.getAuthLevel();

                // None and Low are rejected before either cancel path, so both paths need a level
                // above Low.
                if(aalt == AuthLevelTypeEnum.None || aalt == AuthLevelTypeEnum.Low)
                {
                    showAuthorizationMessage();
                    return;
                }

                // With no list model, a level above Low is enough to cancel; the stricter High,
                // Executer or Inserter check applies only to the model path.
                if (regularPaymentListItemModel == null)
                    (new BillCancelPresenter(RegularPaymentDetailActivity.this)).cancelBillOrder(selectedRegularPayment.billInfo, ApprovalResourceHelper.toApprovalResourcesJson(RegularPaymentDetailActivity.this, ApprovalResourceHelper.createApprovalItems(RegularPaymentDetailActivity.this, selectedRegularPayment)));
                else
                if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{
                        AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer, AuthLevelTypeEnum.Inserter
                })) {
                    (new RegularPaymentOrderPresenter(RegularPaymentDetailActivity.this)).cancelBillOrder(regularPaymentListItemModel.getSubscriberNo(), regularPaymentListItemModel.getOrderEntryDate(), regularPaymentListItemModel.getAccount(), regularPaymentListItemModel.getCard(), regularPaymentListItemModel.getIdentification(), regularPaymentListItemModel.getCompanyID(), ApprovalResourceHelper.toApprovalResourcesJson(RegularPaymentDetailActivity.this, ApprovalResourceHelper.createApprovalItems(RegularPaymentDetailActivity.this, regularPaymentListItemModel)));
                    return;
                } else
                {
                    // A level that passed the first check but is none of High, Executer or
                    // Inserter gets the same message as None or Low.
                    showAuthorizationMessage();
                    return;
                }
            }

            @Override
            public final void onPreviousClicked()
            {
                // The previous button acts like the back key, so it returns whatever result has
                // been recorded so far.
                onBackPressed();
            }
        });
        NonScrollableListView nonscrollablelistview = (NonScrollableListView)findViewById(R.id.regular_payment_detail_list);
        // With a header view added, the positions ListView reports to item listeners are one
        // higher than indexes in detailItems.
        nonscrollablelistview.addHeaderView(new View(this), null, true);
        nonscrollablelistview.addFooterView(new View(this), null, true);
        Intent intent = getIntent();
        // If the extra is missing this is null, no rows are built, and the cancel button is still
        // shown.
        selectedRegularPayment = (BillPaymentAdapter.BillPaymentItem)intent.getSerializableExtra("selectedRegularPayment");
        if (intent.getExtras().containsKey("selectedRegularPaymentListItemModel"))
            regularPaymentListItemModel = (RegularPaymentOrderListModel)intent.getSerializableExtra("selectedRegularPaymentListItemModel");
        detailItems = new ArrayList();
        // Rows are added in display order: company, subscriber, customer, payment method, account,
        // optional amount, optional card, next payment date, limit.
        if (selectedRegularPayment != null)
        {
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_company, getString(R.string.bill_order_company), selectedRegularPayment.billName, (byte)0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_subscriber_no, getString(R.string.bill_order_subscriber_no), selectedRegularPayment.subscriberNo, (byte)0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_customer, getString(R.string.bill_order_customer), AmountFormatter2.formatName(selectedRegularPayment.identification.getFullName()), (byte)0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_payment_method, getString(R.string.bill_order_payment_method), selectedRegularPayment.institution, (byte)0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_account, getString(R.string.bill_order_account), AmountFormatter2.formatAccountNumber(selectedRegularPayment.account), (byte)0));
            // The amount row appears only when an amount is set.
            if (selectedRegularPayment.amount != null)
                detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.corp_loan_account_row, getString(R.string.corp_loan_account_row), AmountFormatter2.formatAmount(selectedRegularPayment.amount), (byte)0));
            // Any exception from decrypting or formatting leaves out only the card row; the rows
            // after it are still added.
            try
            {
                // The card number is stored encrypted
                if (selectedRegularPayment.card != null && selectedRegularPayment.card.getCardNumber() != null && !selectedRegularPayment.card.getCardNumber().isEmpty()
                        && !INGApplication.getInstance().crypt.decrypt(selectedRegularPayment.card.getCardNumber()).isEmpty())
                {
                    detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_card, getString(R.string.bill_order_card), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(selectedRegularPayment.card.getCardNumber())), (byte)0));
                }
            }
            catch(Exception exception)
            {
                exception.getMessage();
                ErrorLogger.logInfo();
            }
            // 01.01.1900 stands for an empty date
            Calendar calendar = Calendar.getInstance();
            // set leaves milliseconds at their current value. The comparison still works because
            // only the formatted day string is compared, so a dueDate equal to that formatted 1900
            // date shows "-".
            calendar.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            // equals is called on dueDate, so this line needs a non-null due date whenever a
            // payment item is present.
            if (selectedRegularPayment.dueDate.equals(DateConverter.formatDateDDMMYYYY(calendar.getTime())))
                detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_next_payment_date, getString(R.string.bill_order_next_payment_date), "-", (byte)0));
            else
                detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_next_payment_date, getString(R.string.bill_order_next_payment_date), selectedRegularPayment.dueDate, (byte)0));
            // A null amount or an amount of 0.0 shows "-" as the limit. Otherwise the same amount
            // shown in the amount row is repeated here.
            if (selectedRegularPayment.amount == null || selectedRegularPayment.amount.getValue() == 0.0D)
                detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_limit, getString(R.string.bill_order_limit), "-", (byte)0));
            else
                detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.bill_order_limit, getString(R.string.bill_order_limit), AmountFormatter2.formatAmount(selectedRegularPayment.amount), (byte)0));
        }
        nonscrollablelistview.setAdapter(new MenuListAdapter(this, detailItems));
        sectionButtonsView.setPreviousText("");
        sectionButtonsView.setForwardText(getText(R.string.bill_order_cancel).toString());
        // Only the forward button, labelled as cancel, is offered; the previous text is cleared.
        sectionButtonsView.setState(SectionButtonsView.ButtonState.FORWARD_ONLY);
    }

    @Override
    public final void onBillOrderCancelled(ExecuteBillOrderCancelResponse executebillordercancelresponse)
    {
        // This must be set before onBackPressed, which reads it when building the result intent.
        returnedRegularPayment = selectedRegularPayment;
        (new PaymentResultNavigator(this)).showPaymentResult(executebillordercancelresponse.getApprovalId());
        // Opening the result screen first and then finishing returns control to the caller once
        // the result screen is left.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The action bar is hidden whenever the support library provides one.
        ActionBar actionbarcompat = getSupportActionBar();
        if (actionbarcompat != null)
            actionbarcompat.hide();
    }

    @Override
    public final void onIdSelected(long id)
    {
        // Same flow as onBillOrderCancelled, except the approval id arrives directly instead of
        // inside a response.
        returnedRegularPayment = selectedRegularPayment;
        (new PaymentResultNavigator(this)).showPaymentResult(id);
        onBackPressed();
    }
}
