/*
 * Result screen shown after a cash advance succeeds. It reads a transaction type, a receipt and a
 * transaction id from the launching intent; with a receipt it lists view-receipt and share actions
 * and shows a receipt number, and without one it hides the list and the actions. Two buttons start
 * another cash advance through card selection or return to the dashboard. Views enter in a
 * staggered animation paced by a GIF's duration, and when it ends the screen navigates on by
 * transaction type if one was given.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.transaction.ViewShareReceiptActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import unnamed.ClickableItemAdapter;
import unnamed.ErrorLogger;
import android.support.v4.content.ContextCompat;
import unnamed.StaggeredAnimator;
import unnamed.TransactionNavigator;

public class CashAdvanceSuccessActivity extends BaseActivity {

    private TextView titleView;
    private TextView receiptNumberView;
    private ListView listView;
    private ClickableItemAdapter adapter;
    private TextView selectCardButton;
    private TextView homeButton;
    private LinearLayout actionsLayout;

    private ArrayList<ClickableItemAdapter.Item> items;
    private GifDrawable successAnimation;
    private List<List<View>> animatedViews;
    /**
     * Stays null when the intent lacks the transactionType extra.
     */
    TransactionType transactionType;
    Receipt receipt;
    /**
     * Defaults to 0 when the intent has no EXTRA_TRANSACTION_ID.
     */
    int transactionId;

    @Override
    public int getContentView() {
        return R.layout.activity_advanceresultstate_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blur is applied only on API levels above Jelly Bean.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            blurBackground.alpha = 80;
            blurBackground.tintColor = ContextCompat.getColor(this, R.color.blurBackgroundTransactionsColor);
            blurBackground.applyBackground(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            ActionBar actionBar = getSupportActionBar();
            Serializable type = intent.getSerializableExtra("transactionType");
            if (type != null)
                transactionType = (TransactionType) type;

            if (actionBar != null)
                actionBar.setTitle(R.string.transaction_status);

            Serializable out = intent.getSerializableExtra("receipt");
            if (out != null)
                receipt = (Receipt) out;

            transactionId = intent.getIntExtra("EXTRA_TRANSACTION_ID", 0);
        }

        titleView = (TextView) findViewById(R.id.successMessage);
        receiptNumberView = (TextView) findViewById(R.id.receiptNumber);
        listView = (ListView) findViewById(R.id.resultList);
        actionsLayout = (LinearLayout) findViewById(R.id.endActionsLayout);

        titleView.setText(getResources().getString(R.string.succees_cash_advance));

        items = new ArrayList<>();
        // Both items need the receipt, so without one the adapter gets an empty list.
        if (receipt != null) {
            items.add(new ClickableItemAdapter.Item(getString(R.string.view_receipt),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CashAdvanceSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("EXTRA_TRANSACTION_ID", transactionId);
                            startActivity(intent);
                        }
                    }));
            items.add(new ClickableItemAdapter.Item(getString(R.string.share),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(CashAdvanceSuccessActivity.this, receipt, transactionType);
                        }
                    }));
        }

        adapter = new ClickableItemAdapter(this, items);

        if (receipt == null) {
            // The actions layout collapses, while the list stays INVISIBLE and keeps its space in
            // the layout.
            actionsLayout.setVisibility(View.GONE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            actionsLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // Empty header and footer views surround the items only when a receipt exists.
            listView.addHeaderView(new View(this), null, true);
            listView.addFooterView(new View(this), null, true);
        }

        listView.setAdapter(adapter);

        selectCardButton = (TextView) findViewById(R.id.selectCardButton);
        selectCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CashAdvanceSuccessActivity.this, SelectCardActivity.class);
                intent.putExtra("KEY_TRANSACTION_TYPE", CardListTransactionType.CashAdvance);
                // Request code 1003 is the one onActivityResult handles.
                startActivityForResult(intent, 1003);
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
            }
        });
        homeButton = (TextView) findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CashAdvanceSuccessActivity.this, DashboardActivity.class);
                // CLEAR_TOP with NEW_TASK returns to the dashboard and drops the screens above it,
                // and finish closes this one too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        if (receipt != null) {
            // Joins the formatted date, branch code, register and receipt number with hyphens;
            // with branch 12, register 3 and receipt 456 the result is the date followed by
            // -12-3-456.
            String receiptNo = String.format("%s-%s-%s-%s", DateConverter.formatDateDDMMYYYY(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo()));
            receiptNumberView.setText(receiptNo);
        }

        try {
            Resources res = getResources();
            successAnimation = new GifDrawable(res, R.raw.done);
        } catch (IOException e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        // The GIF's duration sets the pace the StaggeredAnimator uses for the entrance animation.
        int duration = successAnimation.getDuration();

        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(this, duration) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Reads the type again from the intent, not from the field, and navigates only
                // when the extra is present.
                if (getIntent() != null && getIntent().hasExtra("transactionType")) {
                    TransactionType transactionType = (TransactionType) getIntent().getSerializableExtra("transactionType");
                    TransactionNavigator.navigate(CashAdvanceSuccessActivity.this, transactionType);
                }
            }
        };

        // Views in this group animate in order: title, actions (only with a receipt), then list.
        List<View> animatedViewGroup1 = new ArrayList<>();
        animatedViewGroup1.add(titleView);
        if (receipt != null) {
            animatedViewGroup1.add(actionsLayout);
        }
        animatedViewGroup1.add(listView);

        animatedViews = new ArrayList<>();
        animatedViews.add(animatedViewGroup1);
        staggeredAnimator.animateGroups(animatedViews);
        // The two buttons animate on their own, the home button delayed after the card button.
        staggeredAnimator.animateView(selectCardButton);
        staggeredAnimator.animateViewDelayed(homeButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1003:
                try {
                    // The result code is not checked; only a selected card triggers navigation. A
                    // null data intent throws here, and the catch just logs it.
                    if (data.getSerializableExtra("KEY_SELECTED_CARD") != null) {
                        // Starts a fresh cash advance for the chosen card with 0 as the third
                        // argument, then closes this screen.
                        Intent intent = AdvanceActivity.createIntent(this, (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD"), 0);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                    ErrorLogger.logInfo();
                }
                break;
            default:
                break;
        }
    }
}
