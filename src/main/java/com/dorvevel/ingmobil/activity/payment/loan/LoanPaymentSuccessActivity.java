/*
 * Shows a confirmation screen after a loan payment, using a receipt and a partial-payment flag
 * from the launching intent. onCreate applies a blurred background and wires the receipt, share,
 * loan-list and dashboard controls. It then picks the status message and runs a staggered entry
 * animation timed by a GIF, whose end hands control to TransactionNavigator. It also asks the
 * shared application session to refresh account data.
 */
package com.dorvevel.ingmobil.activity.payment.loan;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.transaction.ViewShareReceiptActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;
import unnamed.TransactionNavigator;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public class LoanPaymentSuccessActivity extends BaseActivity {
    /**
     * Holds a single group made of the status text and the content layout; onCreate builds it and
     * passes it to the animator.
     */
    private List<List<View>> animatedViewGroups;
    private Receipt receipt;
    private TextView loanListLink;
    private LinearLayout contentLayout;
    private TextView dashboardLink;
    private IngButtonView receiptButton;
    private IngButtonView shareButton;
    private TextView statusText;
    /**
     * Boxed so it can stay null when the intent has no partial-payment extra; null is treated as a
     * full payment.
     */
    private Boolean isPartialPayment;
    /**
     * Loaded in onCreate; its duration sets the length of the staggered animation.
     */
    private GifDrawable animation;

    @Override
    public int getContentView() {
        return R.layout.loan_payment_success_layout;
    }

    /**
     * onCreate dereferences these fields when it attaches listeners and animates views, so they
     * must be bound before that code runs.
     */
    @Override
    public void initViews() {
        this.receiptButton = findViewById(R.id.receipt_button);
        this.shareButton = findViewById(R.id.share_button);
        this.loanListLink = findViewById(R.id.more_channel);
        this.dashboardLink = findViewById(R.id.back_to_home);
        this.statusText = findViewById(R.id.status_text);
        this.contentLayout = findViewById(R.id.content_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Blur is applied only on API levels above JELLY_BEAN (16), so from 17 up; older devices
        // keep the layout's own background.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            blurBackground.alpha = 80;
            blurBackground.tintColor = getResources().getColor(R.color.blur_tint_color);
            blurBackground.applyBackground(this);
        }

        ActionBar actionBarCompat = getSupportActionBar();

        if (actionBarCompat != null) {
            actionBarCompat.setTitle(getString(R.string.loan_payment));
        }

        Intent intent = getIntent();

        if (intent != null) {

            // All four click listeners are attached only when a receipt extra is present; without
            // it the buttons and links have no handlers.
            if (intent.getSerializableExtra("extra_loan_payment_receipt") != null) {

                receipt = (Receipt) intent.getSerializableExtra("extra_loan_payment_receipt");
                receiptButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Intent receiptIntent = new Intent(LoanPaymentSuccessActivity.this, ReceiptActivity.class);
                        // ReceiptActivity receives the receipt, the LoanPayment type and an
                        // explanation string under its own extra keys.
                        receiptIntent.putExtra("receipt_extra_receipt", receipt);
                        receiptIntent.putExtra("receipt_extra_transactiontype", TransactionType.LoanPayment);
                        receiptIntent.putExtra("receipt_extra_explanation", getString(R.string.loan_payment_success_explanation));
                        startActivity(receiptIntent);
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        ViewShareReceiptActivity.Companion.start(LoanPaymentSuccessActivity.this, receipt, TransactionType.LoanPayment);
                    }
                });

                loanListLink.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Intent loansActivityIntent = new Intent(LoanPaymentSuccessActivity.this, LoanListActivity.class);
                        startActivity(loansActivityIntent);
                        // Finishing here removes the success screen, so going back from the loan
                        // list does not return to it.
                        finish();
                    }
                });

                dashboardLink.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Intent homeIntent = new Intent(LoanPaymentSuccessActivity.this, DashboardActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the current task, so the
                        // dashboard becomes its root and this screen is dropped without a finish
                        // call.
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeIntent);
                    }
                });
            }

            // A boolean extra is stored boxed, so a non-null serializable read means the flag was
            // sent, and only then is isPartialPayment set. With the extra set to true the
            // partial-payment message is shown; with no extra the field stays null and the
            // full-payment message is shown.
            if (intent.getSerializableExtra("extra_is_partial_payment") != null) {

                isPartialPayment = intent.getBooleanExtra("extra_is_partial_payment", false);
            }

            if (statusText != null) {

                if (Boolean.TRUE.equals(isPartialPayment)) {

                    statusText.setText(getString(R.string.loan_partial_payment_success_message));

                } else {

                    statusText.setText(getString(R.string.loan_payment_success_message));
                }
            }
        }

        try {

            animation = new GifDrawable(getResources(), R.animator.loan_payment_success_animator);

        } catch (IOException e) {

            e.getMessage();
            ErrorLogger.logInfo();
        }

        // The animator is built with the GIF's duration, and when its animation ends control
        // passes to TransactionNavigator for the LoanPayment type.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(this, animation.getDuration()) {
            @Override
            public void onAnimationEnd(Animation animation) {

                super.onAnimationEnd(animation);
                TransactionNavigator.navigate(LoanPaymentSuccessActivity.this, TransactionType.LoanPayment);
            }
        };

        List<View> viewGroup = new ArrayList<>();
        viewGroup.add(statusText);
        viewGroup.add(contentLayout);

        animatedViewGroups = new ArrayList<>();
        animatedViewGroups.add(viewGroup);

        // The status text and content layout go in as one group, the loan-list link goes in alone,
        // and the dashboard link goes through the delayed variant.
        staggeredAnimator.animateGroups(animatedViewGroups);
        staggeredAnimator.animateView(loanListLink);
        staggeredAnimator.animateViewDelayed(dashboardLink);

        // Asks the shared session to refresh account data once the success screen has been set up.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reports the payments_loan_success state on every resume, not only on the first display.
        trackAdobeState("payments_loan_success");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the transfer_success menu; returning true lets it be shown.
        getMenuInflater().inflate(R.menu.transfer_success, menu);
        return true;
    }
}
