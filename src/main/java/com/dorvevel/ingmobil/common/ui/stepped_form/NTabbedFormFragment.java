/*
 * Shows several form presenters as swipeable tabs. The presenter classes come from the arguments
 * and are created once by reflection, with the host activity as their view. The pager adapter asks
 * each presenter for its initial fragment and its title. A page change, by swipe or by the local
 * broadcast from sendChangeSelectedTabIntent, updates currentTab, hides the keyboard, refreshes
 * the menu and tracks that tab's Adobe key. Submit and cancel events go to every presenter. The
 * receiver is registered only between onResume and onPause.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.FormStep;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;

public class NTabbedFormFragment extends BaseFragment implements ViewPager.OnPageChangeListener, NSteppedFormView {
    public static final String PARAM_PRESENTER_CLASSES = "presenters";
    public static final String TAG = "TabbedFormFragment";

    public static final String BROADCAST_ACTION = "com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment.BROADCAST_ACTION";
    public static final String PARAM_BROADCAST_ACTION_TYPE = "PARAM_BROADCAST_ACTION_TYPE";
    public static final String PARAM_TAB_INDEX = "PARAM_TAB_INDEX";
    public static final String ACTION_SELECT_TAB = "ACTION_SELECT_TAB";

    /**
     * Kept when the view is recreated, because onViewCreated builds the presenters only while this
     * is null.
     */
    protected NSteppedFormPresenter[] mPresenters;

    private ViewPager viewPager;
    private boolean initialStateTracked = false;
    private int currentTab;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Does nothing here, because the presenters built by this fragment get the activity as their
     * view, not this fragment. finish below is the same.
     */
    @Override
    public void openStep(String tag, FormStep step) {

    }

    @Override
    public void finish() {

    }

    final class FormPagerAdapter extends FragmentStatePagerAdapter {

        public FormPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final FormStep getItem(int position) {
            // onReady runs each time the pager creates this page. Because the offscreen limit
            // equals the tab count, each page is normally created once per adapter.
            mPresenters[position].onReady();
            // The initial step must be a BaseFragment or null, otherwise this cast throws.
            BaseFragment fragment = (BaseFragment) mPresenters[position].getInitialFragment();
            NSteppedFormPresenter mPresenter = mPresenters[position];
            if (fragment != null && mPresenter != null) {
                AuthLevelTypeEnum[] authNecessary = mPresenter.getAuthLevel();
                // A null or empty auth array leaves the fragment's auth level unset. The Masak and
                // USA flags are set whenever there is a fragment.
                if (authNecessary != null && authNecessary.length > 0)
                    fragment.setAuthLevel(mPresenter.getAuthLevel());
                fragment.setCheckMasakAuth(mPresenter.checkMasakAuth());
                fragment.setCheckUsaAuth(mPresenter.checkUsaAuth());
            }

            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return mPresenters[position].getTitle();
        }

        @Override
        public final int getCount() {
            return mPresenters.length;
        }

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tabbed_form;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!getArguments().containsKey(PARAM_PRESENTER_CLASSES)) {
            throw new RuntimeException("PARAM_PRESENTER_CLASSES must be provided to TabbedFormFragment.");
        }

        if (mPresenters == null) {
            mPresenters = initializePresenters();
        }

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.fragment_tabbed_form_tab_strip);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_tabbed_form_view_pager);

        viewPager.setAdapter(new FormPagerAdapter(getChildFragmentManager()));
        tabStrip.setViewPager(viewPager);
        // Defaults to 0 when "currentTab" is absent.
        currentTab = getArguments().getInt("currentTab");
        viewPager.setCurrentItem(currentTab);

        viewPager.addOnPageChangeListener(this);

        // Only the first view creation tracks the starting tab. Later recreations skip it because
        // the flag stays true.
        if (!initialStateTracked) {
            mPresenters[currentTab].trackAdobeCurrentState();
            initialStateTracked = true;
        }

        if (mPresenters != null && mPresenters.length > 0) {
            // Example: with 3 tabs the limit is 3, so every tab's fragment stays alive while
            // switching.
            viewPager.setOffscreenPageLimit(mPresenters.length);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so tab-select broadcasts are handled only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tabSelectReceiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tabSelectReceiver);
    }

    public static void sendChangeSelectedTabIntent(Context context, int tabIndex) {
        Intent broadcastIntent = new Intent(BROADCAST_ACTION);
        broadcastIntent.putExtra(PARAM_BROADCAST_ACTION_TYPE, ACTION_SELECT_TAB);
        broadcastIntent.putExtra(PARAM_TAB_INDEX, tabIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    private BroadcastReceiver tabSelectReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String actionType = intent.getStringExtra(PARAM_BROADCAST_ACTION_TYPE);

            // Other action types are ignored.
            if (actionType.equals(ACTION_SELECT_TAB)) {
                if (!intent.getExtras().containsKey(PARAM_TAB_INDEX)) {
                    throw new RuntimeException(ACTION_SELECT_TAB + " intent requires an integer defining the tab index with the parameter " +
                            PARAM_TAB_INDEX + ".");
                }

                // The -1 default is never used, because the key was checked above.
                Integer tabIndex = intent.getIntExtra(PARAM_TAB_INDEX, -1);
                viewPager.setCurrentItem(tabIndex, true);
            }
        }
    };

    public static NTabbedFormFragment newInstance(ArrayList<Class<? extends NSteppedFormPresenter>> presenterClasses, int currentTab, Bundle intent) {
        Bundle args = new Bundle();
        // putAll runs after these entries, so a key of the same name in the extra bundle
        // overwrites "presenters" or "currentTab".
        args.putSerializable(PARAM_PRESENTER_CLASSES, presenterClasses);
        args.putInt("currentTab", currentTab);
        if (intent != null)
            args.putAll(intent);
        NTabbedFormFragment fragment = new NTabbedFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NSteppedFormPresenter[] getPresenters() {
        return mPresenters;
    }


    @Override
    public void onPageSelected(int position) {
        currentTab = position;

        AmountFormatter2.hideKeyboard(getActivity());

        // Lets the host rebuild its options menu for the newly selected tab.
        getActivity().invalidateOptionsMenu();

        String adobeState = mPresenters[position].getAdobeKey();
        if (adobeState != null) {
            mPresenters[position].trackAdobeState(adobeState, mPresenters[position].getAnalyticsProduct());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void trackAdobeState(String adobePath) {
        ((BaseActivity) getActivity()).trackAdobeState(adobePath);
    }

    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
        // Every presenter receives the same tag, so each must ignore tags that are not its own.
        // onStepCancel below works the same way.
        for (NSteppedFormPresenter mPresenter : mPresenters) {
            mPresenter.onStepSubmit(tag, components, bundle);
        }
    }

    public void onStepCancel(String tag) {
        for (NSteppedFormPresenter mPresenter : mPresenters) {
            mPresenter.onStepCancel(tag);
        }
    }

    protected NSteppedFormPresenter[] initializePresenters() {
        ArrayList<Class<? extends NSteppedFormPresenter>> presenterClasses = (ArrayList<Class<? extends NSteppedFormPresenter>>) getArguments().getSerializable(PARAM_PRESENTER_CLASSES);
        NSteppedFormPresenter[] mPresenters = new NSteppedFormPresenter[presenterClasses.size()];

        for (int i = 0; i < presenterClasses.size(); i++) {
            Class<? extends NSteppedFormPresenter> presenterClass = presenterClasses.get(i);

            try {
                // Presenters that are SteppedFormPresenter subclasses need a SteppedFormView
                // constructor. All others need an NSteppedFormView one.
                Constructor<? extends NSteppedFormPresenter> cons = SteppedFormPresenter.class.isAssignableFrom(presenterClass)
                        ? presenterClass.getConstructor(SteppedFormView.class) : presenterClass.getConstructor(NSteppedFormView.class);
                // Tab presenters get the host activity as their view, so it must implement
                // NSteppedFormView (SteppedFormView for a SteppedFormPresenter). Any failure aborts
                // with RuntimeException.
                mPresenters[i] = cons.newInstance(getActivity());
                // Every presenter receives the same full arguments bundle, including the presenter
                // list and "currentTab".
                mPresenters[i].onCreate(getActivity(), getArguments());
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Class couldn't be initialised: " + presenterClass.getName());
            }
        }

        return mPresenters;
    }

    public int getSelectedPage() {
        return currentTab;
    }


}
