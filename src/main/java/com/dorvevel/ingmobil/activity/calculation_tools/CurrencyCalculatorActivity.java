/*
 * Shows a two-tab currency calculator, buy and sell, where each tab holds its own
 * AmountEntryFragment inside a ViewPager that a PagerSlidingTabStrip controls. initViews builds
 * the tab array first, because both the adapter and the keypad wiring read it. One KeypadFragment
 * is shared by the tabs: its keypadListener points at page 0's fragment at start, and the
 * page-change listener moves it to the fragment of each newly selected page. Each time a fragment
 * is requested through createFragment it is told whether it sits on the first tab.
 * onPrepareOptionsMenu hands the menu to every tab's fragment.
 */
package com.dorvevel.ingmobil.activity.calculation_tools;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;

import unnamed.AmountEntryFragment;
import unnamed.KeypadFragment;
import unnamed.KeypadActivityListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;

public class CurrencyCalculatorActivity
extends BaseActivity {
    /**
     * One keypad serves both tabs; only the target in its keypadListener changes when pages
     * switch.
     */
    private KeypadFragment keypadFragment;
    private CalculatorPagerAdapter pagerAdapter;
    /**
     * Index 0 is the buy tab and index 1 the sell tab; the adapter keeps a reference to this same
     * array, so it must be filled before the adapter is built.
     */
    CalculatorTab[] tabs;

    @Override
    public int getContentView() {
        return R.layout.activity_currency_calculator;
    }

    @Override
    public void initViews() {
        this.tabs = new CalculatorTab[2];
        this.tabs[0] = new CalculatorTab(AmountEntryFragment.newInstance(), this.getResources().getString(R.string.currency_calculator_tab_buy));
        this.tabs[1] = new CalculatorTab(AmountEntryFragment.newInstance(), this.getResources().getString(R.string.currency_calculator_tab_sell));
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.calculator_tabs);
        ViewPager viewPager = (ViewPager)this.findViewById(R.id.bill_pager);
        // The adapter receives the array reference itself, so the activity and adapter read the
        // same CalculatorTab objects.
        this.pagerAdapter = new CalculatorPagerAdapter(this.getSupportFragmentManager(), this.tabs);
        viewPager.setAdapter(this.pagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        // Only onPageSelected does any work; the scroll callbacks are left empty.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The keypad always feeds the fragment of the visible tab.
                CurrencyCalculatorActivity.this.keypadFragment.keypadListener = CurrencyCalculatorActivity.this.pagerAdapter.createFragment(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        // The keypad is created after the adapter because its listener is taken from the adapter.
        this.keypadFragment = KeypadFragment.newInstance();
        KeypadActivityListener listener = new KeypadActivityListener(){};

        this.keypadFragment.activityListener = listener;
        // No page selection has happened yet, so the keypad is aimed at the first tab here;
        // createFragment(0) also sets that fragment's first-tab flag to TRUE.
        this.keypadFragment.keypadListener = this.pagerAdapter.createFragment(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.currency_calculator_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Null tabs or null fragments are skipped, every remaining fragment gets the same Menu,
        // and returning true keeps the menu displayed.
        CalculatorTab[] calculatorTabs = this.tabs;
        int count = calculatorTabs.length;
        int index = 0;
        while (index < count) {
            CalculatorTab calculatorTab = calculatorTabs[index];
            if (calculatorTab != null && calculatorTab.fragment != null) {
                calculatorTab.fragment.setOptionsMenu(menu);
            }
            ++index;
        }
        return true;
    }

    public final class CalculatorPagerAdapter
    extends FragmentPagerAdapter {
        private CalculatorTab[] tabs;

        public CalculatorPagerAdapter(FragmentManager fragmentManager, CalculatorTab[] calculatorTabs) {
            super(fragmentManager);
            this.tabs = null;
            this.tabs = calculatorTabs;
        }

        // Tells the fragment whether it sits on the first tab before handing it out.
        public final AmountEntryFragment createFragment(int position) {
            // Example: position 0 calls setShowFirstValue(TRUE) and position 1 calls
            // setShowFirstValue(FALSE); the stored instance is returned both times, and a position
            // outside the array throws ArrayIndexOutOfBoundsException.
            if (position == 0) {
                this.tabs[position].fragment.setShowFirstValue(Boolean.TRUE);
            } else {
                this.tabs[position].fragment.setShowFirstValue(Boolean.FALSE);
            }
            return this.tabs[position].fragment;
        }

        @Override
        public final int getCount() {
            return this.tabs.length;
        }

        /**
         * The pager obtains its pages here, so the first-tab flag is applied again then, and the
         * page it shows is the same instance the keypad is pointed at.
         */
        @Override
        public final Fragment getItem(int position) {
            return this.createFragment(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.tabs[position].title;
        }
    }

    /**
     * Pairs one fragment with its tab title; the fields are package-visible so the menu loop and
     * the adapter read them directly.
     */
    public final class CalculatorTab {
        AmountEntryFragment fragment;
        String title;

        public CalculatorTab(AmountEntryFragment amountEntryFragment, String title) {
            this.fragment = amountEntryFragment;
            this.title = title;
        }
    }

}
