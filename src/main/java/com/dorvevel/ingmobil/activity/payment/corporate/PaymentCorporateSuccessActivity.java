/*
 * Shows the result screen after a corporate payment, built from the ExecuteResponse passed under
 * "corporatePaymentResponse". When the response carries a receipt, a receipt reference line and a
 * one-item action list for viewing it are shown. Otherwise both are hidden and the reference text
 * is empty. The new-payment and done buttons get their click listeners. A success GIF is then
 * loaded, and its duration times a staggered animator that animates the title, receipt block and
 * list as one group before the two buttons. Each resume reports the screen's state name through
 * trackAdobeState.
 */
package com.dorvevel.ingmobil.activity.payment.corporate;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.ExecuteResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import android.support.v4.content.ContextCompat;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.AmountFormatter2;
import unnamed.StaggeredAnimator;
import unnamed.StatusBarStyler;

public class PaymentCorporateSuccessActivity extends BaseActivity {
    private TextView titleText;
    private TextView receiptNumberText;
    private LinearLayout receiptContainer;
    private ListView listView;
    private ArrayList<ActionItem> actionItems;
    private ActionItemAdapter adapter;
    private TextView newPaymentButton;
    private TextView doneButton;
    private GifDrawable successAnimation;
    private List<List<View>> animatedViews;

    Intent intent;
    /**
     * Null when the extra is missing or the response has no receipt; this value decides which
     * views are shown below.
     */
    Receipt receipt;

    @Override
    public int getContentView() {
        return R.layout.activity_corporate_payment_success;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_kurum_odeme);
        }

        // JELLY_BEAN is API 16, so the status bar styling runs from API 17 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            StatusBarStyler statusBarStyler = StatusBarStyler.newInstance();
            statusBarStyler.gravity = Gravity.BOTTOM;
            statusBarStyler.color = ContextCompat.getColor(this, R.color.color_3);
            statusBarStyler.apply(this);
        }

        intent = getIntent();
        if(intent != null)
        {
            receipt = intent.getSerializableExtra("corporatePaymentResponse") != null ? ((ExecuteResponse) intent.getSerializableExtra("corporatePaymentResponse")).getReceipt() : null;
        }
        titleText = (TextView) findViewById(R.id.title_text);
        receiptNumberText = (TextView) findViewById(R.id.receipt_number_text);
        receiptContainer = (LinearLayout) findViewById(R.id.receipt_container);
        listView = (ListView) findViewById(R.id.list);

        // Joins the date, branch code, register and receipt number with hyphens; with branch code
        // 123, register 4 and receipt 567 this gives "<date>-123-4-567".
        String notificationDate = receipt != null ? AmountFormatter2.formatDate(receipt.getDateObj()) + "-" +
                receipt.getBranch().getCode() +
                "-" + receipt.getRegister() +
                "-" + receipt.getReceiptNo() : "";

        receiptNumberText.setText(notificationDate);

        actionItems = new ArrayList<ActionItem>();

        if (receipt != null) {
            actionItems.add(new ActionItem(getString(R.string.view_receipt), new CorporatePaymentReceiptClickListener(this)));
        }
        adapter = new ActionItemAdapter(PaymentCorporateSuccessActivity.this, actionItems);
        if (receipt == null) {
            receiptContainer.setVisibility(View.GONE);
            // INVISIBLE keeps the list's space in the layout, while GONE collapses the receipt
            // container.
            listView.setVisibility(View.INVISIBLE);
        } else {
            receiptContainer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

            // The empty header and footer views are added before setAdapter, which older ListView
            // versions require.
            listView.addHeaderView(new View(this), null, true);
            listView.addFooterView(new View(this), null, true);
        }
        listView.setAdapter(adapter);


        newPaymentButton = (TextView) findViewById(R.id.new_payment_button);
        newPaymentButton.setOnClickListener(new NewCorporatePaymentClickListener(this));
        doneButton = (TextView) findViewById(R.id.done_button);
        doneButton.setOnClickListener(new CorporatePaymentDoneClickListener(this));


        try {
            Resources res = getResources();
            successAnimation = new GifDrawable(res, R.drawable.result_success);
        } catch (IOException e) {
            String s = e.getMessage();
        }

        // The GIF's duration in milliseconds is handed to the animator as its timing base.
        int d = successAnimation.getDuration();

        StaggeredAnimator cardAnimator = new CorporatePaymentCardAnimator(this, this, d);

        List<View> group1 = new ArrayList<>();


        group1.add(titleText);
        group1.add(receiptContainer);
        group1.add(listView);
        animatedViews = new ArrayList<>();
        animatedViews.add(group1);
        // The order of these calls sets the sequence: the grouped views first, then the
        // new-payment button, then the done button through the delayed variant.
        cardAnimator.animateGroups(animatedViews);
        cardAnimator.animateView(newPaymentButton);
        cardAnimator.animateViewDelayed(doneButton);

    }


    @Override
    public void onResume() {
        super.onResume();
        trackAdobeState("payments_corporate_mtv_success");
    }
}
