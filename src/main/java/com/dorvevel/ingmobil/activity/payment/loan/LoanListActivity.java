/*
 * Lists the customer's loans. onCreate creates three LoanDetailListFragment instances, attaches a
 * LoanListPresenter to this activity as its LoanListView, and starts LoanRequester.requestLoanList
 * with the presenter as listener. The outcome arrives through the LoanListView methods below. A
 * single loan fills one pager page, separate groups become up to three tabs, an empty result hands
 * over to LoanApplicationActivity, and an error shows a message. onDestroy detaches the presenter
 * so it drops its link to the activity.
 */
package com.dorvevel.ingmobil.activity.payment.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AuthLevelRequired;
import unnamed.FragmentListAdapter;
import unnamed.LocaleUtils;
import unnamed.LoanDetailListFragment;
import unnamed.LoanListListener;
import unnamed.LoanListPresenter;
import unnamed.LoanListView;
import unnamed.LoanRequester;
import unnamed.PageEntry;
import unnamed.TabPagerAdapter;
import android.support.v7.app.ActionBar;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoanListActivity extends BaseActivity implements LoanListView {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * These are created once in onCreate and reused by whichever show method runs. Each one is
     * tied to a single loan group, the first also being the page for the single-loan case.
     */
    private LoanDetailListFragment firstTabFragment;
    private LoanDetailListFragment secondTabFragment;
    private LoanDetailListFragment thirdTabFragment;

    private LoanListPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_loan_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.loan_list_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        firstTabFragment = new LoanDetailListFragment();
        secondTabFragment = new LoanDetailListFragment();
        thirdTabFragment = new LoanDetailListFragment();

        viewPager = (ViewPager) findViewById(R.id.viewpager_loan_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.st_loan_list);

        // attach must run before the request is started so that results can reach this view. The
        // cast means LoanListPresenter must also implement LoanListListener, otherwise it throws
        // ClassCastException here.
        presenter = new LoanListPresenter();
        presenter.attach(this);
        LoanRequester.requestLoanList((LoanListListener) presenter);
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_KREDI_ODEME);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void showSingleLoan(LoanSummary loanSummary) {

        // With one loan a plain FragmentListAdapter holding only the first fragment is used, and
        // the tab strip is never given the pager. The summary is wrapped in a one-element
        // immutable list.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(firstTabFragment);
        viewPager.setAdapter(adapter);

        firstTabFragment.setLoanSummaries(Collections.singletonList(loanSummary));
    }

    @Override
    public void showEmpty() {
        // The isFinishing guard stops a second LoanApplicationActivity launch if this runs after
        // the activity has begun closing. The finish call removes the empty list from the back
        // stack, so backing out of the application screen does not return here.
        if (!isFinishing()) {
            Intent intent = new Intent(this, LoanApplicationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showLoanGroups(List<LoanSummary> irregularLoanSummaries, List<LoanSummary> npnAndDoubtfulLoanSummaries, List<LoanSummary> regularLoanSummaries, boolean hasBnplUser) {

        // A tab is added only for a non-empty list, in fixed order first, second, third. For
        // example, with sizes 2, 0 and 1 the pager gets two pages, index 0 for the first fragment
        // and index 1 for the third fragment, and the second fragment is never shown.
        List<PageEntry> pageEntries = new ArrayList<>();
        if (irregularLoanSummaries.size() > 0) {
            pageEntries.add(new PageEntry(firstTabFragment, getString(R.string.loan_tab_consumer)));
        }
        if (npnAndDoubtfulLoanSummaries.size() > 0) {
            pageEntries.add(new PageEntry(secondTabFragment, getString(R.string.loan_tab_car)));
        }
        if (regularLoanSummaries.size() > 0) {
            pageEntries.add(new PageEntry(thirdTabFragment, getString(R.string.loan_tab_house)));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), pageEntries.toArray(new PageEntry[pageEntries.size()]));
        viewPager.setAdapter(adapter);
        // There are at most three pages, so a limit of 4 keeps every page alive and no fragment is
        // torn down while swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        // Only the strip's visibility depends on hasBnplUser; it is wired to the pager in both
        // cases, so the pages stay swipeable even with the strip hidden.
        tabStrip.setVisibility(hasBnplUser ? View.VISIBLE : View.GONE);
        tabStrip.setViewPager(viewPager);

        // The same non-empty checks are used again, so a fragment that got no page also gets no
        // data.
        if (irregularLoanSummaries.size() > 0) {
            firstTabFragment.setLoanSummaries(irregularLoanSummaries);
        }
        if (npnAndDoubtfulLoanSummaries.size() > 0) {
            secondTabFragment.setLoanSummaries(npnAndDoubtfulLoanSummaries);
        }
        if (regularLoanSummaries.size() > 0) {
            thirdTabFragment.setLoanSummaries(regularLoanSummaries);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackAdobeState("loan_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In other locales nothing is inflated, but returning true still lets an empty menu be
        // handled.
        if (LocaleUtils.isTurkish()) {
            getMenuInflater().inflate(R.menu.menu_loan_list, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_pfm item opens HybridActivity through its newIntent factory; every other item
        // falls through to the default handling.
        if (item.getItemId() == R.id.action_pfm) {
            Intent intent = HybridActivity.newIntent(this);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    /**
     * The orange-limit callback is accepted but shows nothing on this screen.
     */
    @Override
    public void showOrangeLimit(GetCustomerOrangeLimitResponse orangeLimitResponse) {
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, so the presenter no longer refers to a
        // destroyed view.
        presenter.detach();
        super.onDestroy();
    }
}
