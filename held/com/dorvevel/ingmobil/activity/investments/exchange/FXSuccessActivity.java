/*
 * Shows the result screen after an instant currency or gold exchange. onCreate reads the
 * transaction type and receipt from the launching intent, titles the action bar by type, adds a
 * menu entry that opens the receipt when one was passed, and wires two buttons: one starts a new
 * exchange of the same kind, the other returns to the dashboard. The views are grouped for a card
 * animation whose end clears the transaction session for the intent's type. onResume reports a buy
 * or sell success state from the same type.
 */
package com.dorvevel.ingmobil.activity.investments.exchange;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.fx.FXActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.gold.GoldExchangeActivity;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AnimationResource;
import unnamed.CardAnimator;
import unnamed.ColorUtils;
import unnamed.FXMenuAdapter;
import unnamed.FXMenuItem;
import unnamed.StatusBarStyler;
import unnamed.TransactionSessionCleaner;

public class FXSuccessActivity extends BaseActivity {

    private ListView listView;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout receiptLayout;
    private TextView newExchangeButton;
    private TextView dashboardButton;
    /**
     * Each inner list is a set of views animated together; onCreate builds just one group.
     */
    private List<List<View>> animationGroups;
    private AnimationResource successAnimation;
    private FXMenuAdapter adapter;
    private ArrayList<FXMenuItem> menuItems;
    /**
     * Stays null when the intent has no "receipt" extra; then the receipt layout is hidden and the
     * menu entry and subtitle are skipped.
     */
    Receipt receipt;
    /**
     * Null when the extra is missing; then no title is set, nothing is tracked and the
     * new-exchange button opens the gold screen.
     */
    TransactionType transactionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is styled only on versions above JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            StatusBarStyler styler = StatusBarStyler.create();
            styler.alpha = 80;
            styler.color = ColorUtils.getColor(this, 2131492879);
            styler.apply(this);
        }

        Intent intent = getIntent();

        if (intent != null) {
            ActionBar actionBar = getSupportActionBar();

            // The extras are read before any view is bound because the receipt decides which views
            // are shown and animated.
            Serializable extra = intent.getSerializableExtra("transactionType");
            if (extra != null) {
                transactionType = (TransactionType) extra;
            }

            if (actionBar != null) {
                // Only the four instant FX and gold types set a title; any other type keeps the
                // default one.
                if (transactionType == TransactionType.InstantFxBuy || transactionType == TransactionType.InstantFxSell) {
                    actionBar.setTitle(2131166254);
                } else if (transactionType == TransactionType.InstantGoldSell || transactionType == TransactionType.InstantGoldBuy) {
                    actionBar.setTitle(2131166559);
                }
            }

            extra = intent.getSerializableExtra("receipt");
            if (extra != null) {
                receipt = (Receipt) extra;
            }
        }

        titleText = (TextView) findViewById(R.id.success_title);
        subtitleText = (TextView) findViewById(R.id.success_date);
        listView = (ListView) findViewById(R.id.exchange_success_listview);
        // An empty header row pads the top of the list, so list positions are one ahead of adapter
        // positions.
        listView.addHeaderView(new View(this), null, true);
        titleText.setText(getResources().getString(2131166499));
        menuItems = new ArrayList<>();
        if (receipt != null) {
            // The click reads the receipt and type fields when tapped and forwards them under the
            // receipt_extra_* keys.
            menuItems.add(new FXMenuItem(getString(2131165513), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FXSuccessActivity.this, ReceiptActivity.class);
                    intent.putExtra("receipt_extra_receipt", receipt);
                    intent.putExtra("receipt_extra_transactiontype", transactionType);
                    startActivity(intent);
                }
            }));
        }
        adapter = new FXMenuAdapter(this, menuItems);
        receiptLayout = (LinearLayout) findViewById(R.id.exchange_success_receipt);
        if (receipt == null) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptLayout.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(adapter);
        listView.addFooterView(new View(this), null, true);
        newExchangeButton = (TextView) findViewById(R.id.success_new_exchange_btn);
        newExchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any type other than an FX buy or sell, null included, opens the gold screen;
                // finish drops this screen so Back does not return to it.
                Intent intent = transactionType == TransactionType.InstantFxBuy || transactionType == TransactionType.InstantFxSell ?
                        new Intent(FXSuccessActivity.this, FXActivity.class) :
                        new Intent(FXSuccessActivity.this, GoldExchangeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dashboardButton = (TextView) findViewById(R.id.success_dashboard_btn);
        dashboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FXSuccessActivity.this, DashboardActivity.class);
                // CLEAR_TOP closes the activities above an existing dashboard in the task instead
                // of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        if (receipt != null) {
            subtitleText.setText(receipt.getRegisterString());
        }

        try {
            successAnimation = new AnimationResource(getResources(), 2131099654);
        } catch (IOException e) {
            e.getMessage();
        }

        // The animator runs for the loaded animation's duration; on its end the type is read again
        // from the intent, not from the field, before the session is cleared.
        final CardAnimator cardAnimator = new CardAnimator(this, successAnimation.getDuration()) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (getIntent() != null && getIntent().hasExtra("transactionType")) {
                    TransactionType transactionType = (TransactionType) getIntent().getSerializableExtra("transactionType");
                    TransactionSessionCleaner.clear(FXSuccessActivity.this, transactionType);
                }
            }
        };

        // Group order is title, receipt layout only when a receipt exists, then the list.
        List<View> group0 = new ArrayList<>();
        group0.add(titleText);
        if (receipt != null) {
            group0.add(receiptLayout);
        }
        group0.add(listView);

        animationGroups = new ArrayList<>();
        animationGroups.add(group0);

        cardAnimator.setAnimationGroups(animationGroups);
        // The buttons are added outside the group: new exchange as a plain view, dashboard as a
        // sliding one.
        cardAnimator.addView(newExchangeButton);
        cardAnimator.addSlideView(dashboardButton);

    }

    @Override
    public int getContentView() {
        return 2130968648;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // FX and gold buys share one tracking state and sells share another; other or null types
        // are not tracked.
        if (transactionType == TransactionType.InstantFxBuy || transactionType == TransactionType.InstantGoldBuy) {
            trackAdobeState("exchange_buy_success");
        } else if (transactionType == TransactionType.InstantFxSell || transactionType == TransactionType.InstantGoldSell) {
            trackAdobeState("exchange_sell_success");
        }
    }
}
