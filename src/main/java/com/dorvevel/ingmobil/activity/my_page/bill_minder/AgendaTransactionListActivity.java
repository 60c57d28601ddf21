/*
 * Shows one month's bill-reminder transactions split across three tabs: paid, unpaid and awaiting.
 * onCreate builds the three list fragments and the pager, creates the ReminderService, then
 * loadSelectedMonthTransactions turns the intent's month and year extras into a first-to-last-day
 * date range and asks the service for it. The service answers through showTransactions, which
 * sorts the list by status into the fragments. It can also call refreshAfterUpdate, which marks
 * the activity result for refresh and reloads the same month. The views used here are looked up in
 * initViews.
 */
package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.ReminderTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PageEntry;
import unnamed.TabPagerAdapter;
import unnamed.ReminderListFragment;
import unnamed.ReminderService.TransactionListCallback;
import unnamed.ReminderService;
import unnamed.ReminderService.AgendaView;

public class AgendaTransactionListActivity extends BaseActivity implements TransactionListCallback, AgendaView {
    /**
     * Intent extra keys for the month to show. The month is read as 1-based, and both extras
     * default to the current month and year when absent.
     */
    public static String selectedMonthExtra = "SELECTED_MONTH";
    public static String selectedYearExtra = "SELECTED_YEAR";

    @Override
    public int getContentView() {
        return R.layout.activity_agenda_transaction_list;
    }

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ProgressBar progressBar;

    private ReminderListFragment paidFragment;
    private ReminderListFragment unpaidFragment;
    private ReminderListFragment awaitingFragment;

    private List<ReminderTransaction> paidTransactions;
    private List<ReminderTransaction> unpaidTransactions;
    private List<ReminderTransaction> awaitingTransactions;

    private int selectedMonth;
    private int selectedYear;
    private ReminderService presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each fragment is created once and kept in a field, so each later showTransactions call
        // can hand it a new list without rebuilding the pager.
        paidFragment = ReminderListFragment.newInstance(false);
        unpaidFragment = ReminderListFragment.newInstance(true);
        awaitingFragment = ReminderListFragment.newInstance(false);

        // Tab order is paid, unpaid, awaiting. refreshAfterUpdate relies on this, since its jump
        // to page 0 lands on the paid tab.
        TabPagerAdapter reminderPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new PageEntry[]{
                new PageEntry(paidFragment, getString(R.string.reminder_transactions_paid)),
                new PageEntry(unpaidFragment, getString(R.string.reminder_transactions_unpaid)),
                new PageEntry(awaitingFragment, getString(R.string.reminder_transactions_awaiting))
        });

        // The pager and tab strip are wired only when initViews found both views; otherwise no
        // adapter is set.
        if (viewPager != null && tabStrip != null) {
            viewPager.setAdapter(reminderPagerAdapter);
            // With exactly three pages, a limit of 3 keeps every page attached, so each tab's
            // fragment stays alive while the user is on another tab.
            viewPager.setOffscreenPageLimit(3);
            tabStrip.setViewPager(viewPager);
        }

        presenter = new ReminderService();

        // Needs presenter assigned first, since the load calls presenter.loadTransactions.
        loadSelectedMonthTransactions();
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        progressBar = (ProgressBar) findViewById(R.id.inline_progress_bar);
        setTitle(getString(R.string.reminder_transactions_title));
    }

    /**
     * Computes the date range as an offset from today rather than setting month and year directly.
     * For example, today 15 March 2025 and extras month 2, year 2024 give monthDiff -1 and
     * yearDiff -1, so the start is 1 Feb 2024 00:00:00 and the end is 29 Feb 2024 23:59:59.
     */
    private void loadSelectedMonthTransactions() {
        // The selected month is 1-based, like currentMonth below
        selectedMonth = getIntent().getIntExtra(selectedMonthExtra, Calendar.getInstance().get(Calendar.MONTH) + 1);
        selectedYear = getIntent().getIntExtra(selectedYearExtra, Calendar.getInstance().get(Calendar.YEAR));

        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        int monthDiff = selectedMonth - currentMonth;
        int yearDiff = selectedYear - currentYear;

        Calendar startDate = Calendar.getInstance();
        // Calendar.add clamps the day of month when the target month is shorter, for example 31
        // March minus one month gives 28 or 29 February. The day is then overwritten below anyway.
        startDate.add(Calendar.MONTH, monthDiff);
        startDate.add(Calendar.YEAR, yearDiff);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, monthDiff);
        endDate.add(Calendar.YEAR, yearDiff);
        // The maximum is read after the shift, so it is the length of the selected month,
        // including leap-year February.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);

        // This activity is passed as the callback, so results arrive in showTransactions and
        // refreshAfterUpdate, and failures in onError.
        presenter.loadTransactions(startDate.getTime(), endDate.getTime(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showWaitingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);

        showErrorMessage(error, true);
    }

    @Override
    public final void showTransactions(final List<ReminderTransaction> transactions) {
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        paidTransactions = new ArrayList<>();
        unpaidTransactions = new ArrayList<>();
        awaitingTransactions = new ArrayList<>();

        // Transactions whose status is none of Paid, Unpaid or Awaiting are not shown on any tab.
        for (ReminderTransaction transaction : transactions) {
            switch (transaction.getTransactionStatus()) {
                case Paid:
                    paidTransactions.add(transaction);
                    break;
                case Unpaid:
                    unpaidTransactions.add(transaction);
                    break;
                case Awaiting:
                    awaitingTransactions.add(transaction);
                    break;
            }
        }

        paidFragment.setTransactions(paidTransactions);
        unpaidFragment.setTransactions(unpaidTransactions);
        awaitingFragment.setTransactions(awaitingTransactions);
    }

    @Override
    public final void refreshAfterUpdate() {
        progressBar.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0, true);
        viewPager.setVisibility(View.GONE);

        // Sets the refresh flag under CalendarFragment's extra key as an OK result, so the
        // activity that opened this one can tell the data changed.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(CalendarFragment.EXTRA_SHOULD_REFRESH, true);
        setResult(Activity.RESULT_OK, returnIntent);

        // Reloads with the same intent extras, so the same month is fetched again.
        loadSelectedMonthTransactions();
    }
}
