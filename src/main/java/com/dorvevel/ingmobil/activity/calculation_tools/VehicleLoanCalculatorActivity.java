/*
 * Shows a two-tab vehicle loan calculator, new and used, each tab being a separate
 * VehicleLoanCalculatorFragment in a ViewPager controlled by a PagerSlidingTabStrip. initViews
 * fills the tab array before building the adapter, which keeps a reference to that array. Whenever
 * a page is requested or selected, createFragment tells its fragment through setUseMainList
 * whether it is the first tab. onPrepareOptionsMenu passes the menu to each tab's fragment.
 */
package com.dorvevel.ingmobil.activity.calculation_tools;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;

import unnamed.VehicleLoanCalculatorFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;

public class VehicleLoanCalculatorActivity
extends BaseActivity {
    private CalculatorPagerAdapter pagerAdapter;
    /**
     * Index 0 is the new-vehicle tab and index 1 the used-vehicle tab; the adapter reads this
     * array, so it must be filled before the adapter is created.
     */
    CalculatorTab[] tabs;

    @Override
    public int getContentView() {
        return R.layout.activity_vehicle_loan_calculator;
    }

    @Override
    public void initViews() {
        this.tabs = new CalculatorTab[2];
        this.tabs[0] = new CalculatorTab(VehicleLoanCalculatorFragment.newInstance(), this.getString(R.string.vehicle_loan_tab_new));
        this.tabs[1] = new CalculatorTab(VehicleLoanCalculatorFragment.newInstance(), this.getString(R.string.vehicle_loan_tab_used));
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.calculator_tabs);
        ViewPager viewPager = (ViewPager)this.findViewById(R.id.bill_pager);
        // The adapter gets the array reference itself, so it sees the same CalculatorTab objects
        // as the activity.
        this.pagerAdapter = new CalculatorPagerAdapter(this.getSupportFragmentManager(), this.tabs);
        viewPager.setAdapter(this.pagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The returned fragment is discarded; the call is made only to set the selected
                // fragment's setUseMainList flag again.
                VehicleLoanCalculatorActivity.this.pagerAdapter.createFragment(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.vehicle_loan_calculator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        CalculatorTab[] calculatorTabs = this.tabs;
        // Null tabs or fragments are skipped, each remaining fragment receives the same Menu, and
        // returning true keeps the menu displayed.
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
        public final VehicleLoanCalculatorFragment createFragment(int position) {
            // Example: position 0 calls setUseMainList(TRUE) and position 1 calls
            // setUseMainList(FALSE); the stored fragment is returned either way, and an index
            // outside the array throws ArrayIndexOutOfBoundsException.
            if (position == 0) {
                this.tabs[position].fragment.setUseMainList(Boolean.TRUE);
            } else {
                this.tabs[position].fragment.setUseMainList(Boolean.FALSE);
            }
            return this.tabs[position].fragment;
        }

        @Override
        public final int getCount() {
            return this.tabs.length;
        }

        /**
         * The pager obtains its pages through createFragment, so the flag is also set whenever a
         * page is first supplied, not only on selection.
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
     * Fixed pairing of one fragment and its title; the final fields mean a tab's fragment is never
     * swapped after construction.
     */
    public final class CalculatorTab {
        final VehicleLoanCalculatorFragment fragment;
        final String title;

        public CalculatorTab(VehicleLoanCalculatorFragment vehicleLoanFragment, String title) {
            this.fragment = vehicleLoanFragment;
            this.title = title;
        }
    }

}
