/*
 * Shows one cheque portfolio in full, received as a Serializable extra put there by start().
 * initViews fills the header views the same way the list row does. It then appends title/value
 * rows separated by dividers to detailContainer, with one set of rows for collection and guarantee
 * portfolios and another for cheque books. addRow and addDivider only inflate views against
 * detailContainer, and the caller adds them in order. A button opens ChequeDetailActivity for the
 * same portfolio.
 */
package com.dorvevel.ingmobil.activity.cheques;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.cheque.ChequeBook;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;

import java.text.NumberFormat;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.ViewUtils;

public class ChequePortfolioDetailActivity extends BaseActivity {

    /**
     * Receives every generated row and divider; this is a different view from the
     * details_container looked up in initViews.
     */
    private LinearLayout detailContainer;
    private ChequePortfolio portfolio;

    /**
     * Entry point for callers: the portfolio travels under the "CHEQUE_PORTFOLIO" key that
     * initViews reads back, so both places must use the same key.
     */
    public static void start(Context source, ChequePortfolio portfolio) {
        Intent intent = new Intent(source, ChequePortfolioDetailActivity.class);
        intent.putExtra("CHEQUE_PORTFOLIO", portfolio);
        source.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cheque_portfolio_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reusable_menu_inner_page, menu);
        return true;
    }

    @Override
    public void initViews() {
        // getExtras() is null when the activity is started without extras; start() always supplies
        // this one.
        portfolio = (ChequePortfolio) getIntent().getExtras().getSerializable("CHEQUE_PORTFOLIO");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.activity_title_cheques);
        }

        detailContainer = (LinearLayout) findViewById(R.id.detail_container);
        TextView typeText = (TextView) findViewById(R.id.title_tv);
        TextView startNumberText = (TextView) findViewById(R.id.start_cheque_no_tv);
        TextView endNumberText = (TextView) findViewById(R.id.end_cheque_no_tv);
        TextView amountText = (TextView) findViewById(R.id.amount_tv);
        TextView currencyText = (TextView) findViewById(R.id.currency_tv);
        View detailsContainer = findViewById(R.id.details_container);
        typeText.setText(portfolio.getTypeDisplayValue());

        if (portfolio.getType() == ChequeTypeEnum.Collection
                || portfolio.getType() == ChequeTypeEnum.Guarantee) {
            startNumberText.setText(getString(R.string.cheque_count, portfolio.getChequeCount()));
            amountText.setText(NumberFormat.getNumberInstance(new Locale("tr", "TR"))
                    .format(portfolio.getTotalAmount().getValue()));
            currencyText.setText(portfolio.getTotalAmount().getCurrency().getSymbol());

            // Each row is bracketed by dividers, so the six rows here give seven dividers, added
            // in exactly this divider-row-divider order.
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.processed_cheque_count, "" + portfolio.getProcessedCount()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.exchanged_cheque_count, "" + portfolio.getExchangeCount()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.in_portfolio_cheque_count, "" + portfolio.getInPortfolioCount()));
            detailContainer.addView(addDivider());
            // These amounts go through AmountFormatter2 with 2 decimals, while the header amount
            // above uses the tr-TR number format.
            detailContainer.addView(addRow(R.string.total_proceed, AmountFormatter2.formatAmountWithDecimals(portfolio.getProcessedAmount(), 2)));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.total_exchanged_amount, AmountFormatter2.formatAmountWithDecimals(portfolio.getExchangeAmount(), 2)));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.total_remaining, AmountFormatter2.formatAmountWithDecimals(portfolio.getInPortfolioAmount(), 2)));
            detailContainer.addView(addDivider());
        } else {
            // Cheque books hide the amount/count block and show the numbered range, so
            // getChequeBook() must be non-null here.
            detailsContainer.setVisibility(View.GONE);
            ChequeBook chequeBook = portfolio.getChequeBook();
            startNumberText.setText(getString(R.string.start_cheque_no_format, chequeBook.getStartingChequeNumber()));
            endNumberText.setText(getString(R.string.end_cheque_no_format, chequeBook.getEndingChequeNumber()));

            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.account, AmountFormatter2.formatAccountNumber(portfolio.getChequeBook().getAccount())));
            detailContainer.addView(addDivider());
            // The IBAN row and its trailing divider are added only when a value is present, giving
            // seven rows or six; getIban() itself must still be non-null.
            if (portfolio.getChequeBook().getIban().getValue() != null) {
                detailContainer.addView(addRow(R.string.iban, AmountFormatter2.formatIban(portfolio.getChequeBook().getIban().getValue())));
                detailContainer.addView(addDivider());
            }
            // Concatenating with "" turns each value into text for the row, so for example 25
            // becomes "25".
            detailContainer.addView(addRow(R.string.start_cheque_no, "" + portfolio.getChequeBook().getStartingChequeNumber()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.end_cheque_no, "" + portfolio.getChequeBook().getEndingChequeNumber()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.remaining_cheque_count, "" + portfolio.getUnusedChequeCount()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.pay_cheque_count, "" + portfolio.getPaidChequeCount()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.return_cheque_count, "" + portfolio.getUnpaidChequeCount()));
            detailContainer.addView(addDivider());
            detailContainer.addView(addRow(R.string.payment_stop_cheque_count, "" + portfolio.getBlockedChequeCount()));
            detailContainer.addView(addDivider());
        }

        // The listener reads the portfolio field, which initViews has set before any click can
        // arrive.
        findViewById(R.id.attendance_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChequeDetailActivity.start(ChequePortfolioDetailActivity.this, portfolio);
            }
        });
    }

    /**
     * Inflates with detailContainer as parent but attachToRoot false, so the row takes that
     * container's layout params yet comes back unattached for the caller to add. Both TextViews
     * are filled before the row is passed to ViewUtils.setEnabledRecursively with false.
     */
    private View addRow(int titleRes, String value) {
        View row = getLayoutInflater().inflate(R.layout.view_detail_row, detailContainer, false);
        ((TextView) row.findViewById(R.id.title)).setText(getString(titleRes));
        ((TextView) row.findViewById(R.id.value)).setText(value);
        ViewUtils.setEnabledRecursively((ViewGroup) row, false);
        return row;
    }

    /**
     * Uses the same unattached inflation as addRow; each call returns a new divider, because a
     * view can be added to only one parent.
     */
    private View addDivider() {
        return getLayoutInflater().inflate(R.layout.view_basic_default_divider, detailContainer, false);
    }
}
