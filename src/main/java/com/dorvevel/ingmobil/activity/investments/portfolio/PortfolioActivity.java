/*
 * Hosts a two-tab pager of portfolio lists, with funds on tab 0 and bonds on tab 1. Tab 0 is shown
 * unless the launching Intent names another index. Each tab wraps a PortfolioListFragment in a
 * PageEntry. When a page is selected, that fragment's screen name and analytics type are passed to
 * trackAdobeState. The options menu is inflated here and then handed to every tab's content.
 */
package com.dorvevel.ingmobil.activity.investments.portfolio;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;

import android.support.v7.app.ActionBar;
import unnamed.BondPortfolioFragment;
import unnamed.FundPortfolioFragment;
import unnamed.PageEntry;
import unnamed.PortfolioListFragment;
import unnamed.TabPagerAdapter;

public class PortfolioActivity extends BaseActivity {

    private TabPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    PageEntry[] tabs;

    private int selectedTab = 0;

    /**
     * The tab value is used directly as the pager position, so only 0 for funds or 1 for bonds
     * matches a page.
     */
    public static Intent createIntent(Context ctx, int tab) {
        Intent intent = new Intent(ctx, PortfolioActivity.class);
        intent.putExtra("param_current_tab", tab);
        return intent;
    }

    @Override
    public void initViews() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.portfolio_info_header_title);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            // getIntExtra falls back to 0, the fund tab, when the extra is absent.
            selectedTab = getIntent().getIntExtra("param_current_tab", 0);
        }


        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);

        // The titles come from each fragment's own title resource, and the array order decides the
        // tab order.
        tabs = new PageEntry[2];

        PortfolioListFragment fundFragment = new FundPortfolioFragment();
        tabs[0] = new PageEntry(fundFragment, getString(fundFragment.getTitleResId()));
        PortfolioListFragment bondFragment = new BondPortfolioFragment();
        tabs[1] = new PageEntry(bondFragment, getString(bondFragment.getTitleResId()));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        // With only two pages, a limit of 2 keeps both fragments alive, so the menu calls in
        // onPrepareOptionsMenu reach both of them.
        viewPager.setOffscreenPageLimit(2);

        tabStrip.setViewPager(viewPager);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The content is cast to PortfolioListFragment because only that type provides the
                // screen name and analytics type.
                trackAdobeState(((PortfolioListFragment) tabs[i].content).getScreenName(), ((PortfolioListFragment) tabs[i].content).getAnalyticsType());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The first tracking call reports the fragment of the initially shown page. The
        // page listener is attached after setCurrentItem, so it does not report the initial page.
        PortfolioListFragment initialFragment = (PortfolioListFragment) tabs[viewPager.getCurrentItem()].content;
        trackAdobeState(initialFragment.getScreenName(), initialFragment.getAnalyticsType());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The same menu is given to every tab. Entries with no content are skipped.
        for (PageEntry tab : tabs) {
            if (tab != null && tab.content != null) tab.content.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_main, menu);
        return true;
    }

    @Override public int getContentView() {
        return R.layout.activity_portfolio;
    }
}
