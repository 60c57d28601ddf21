/*
 * Shows the two dashboard choices as swipeable explanation pages and saves the one on screen as
 * the user's dashboard. Two maps translate between pager pages and dashboard numbers. Each page
 * change or save runs updateOptions, which marks the saved page and enables confirm only when the
 * saved and visible pages differ. Confirming or dismissing sends the visible page's dashboard to
 * DashboardSelectionPresenter, which reports back through onSelectionSaved.
 */
package com.dorvevel.ingmobil.activity.my_page.dashboard_selection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;

import java.util.HashMap;
import java.util.Map;

import android.support.v7.app.ActionBar;
import unnamed.DashboardSelectionPresenter;
import unnamed.DashboardSelectionView;
import unnamed.ExplanationDialogFragment;
import unnamed.FragmentListAdapter;

public class DashboardSelectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, DashboardSelectionView, ExplanationDialogFragment.DismissListener
{

	private DashboardSelectionPresenter presenter;

	/**
	 * Page 0 saves dashboard 1, page 1 saves dashboard 2.
	 */
	private Map<Integer, Integer> pageToDashboardMap;
	/**
	 * Dashboards 0 and 1 both map to page 0, so a stored 0 shows the first page as chosen; a value
	 * outside 0 to 2 leaves selectedDashboard at its default page 0.
	 */
	private Map<Integer, Integer> dashboardToPageMap;

	/**
	 * Despite its name this holds a page index, the page of the saved dashboard, so it can be
	 * compared with currentPage directly.
	 */
	private int selectedDashboard = 0;
	private int currentPage = 0;

	private View confirmButton;
	private ExplanationDialogFragment[] options = new ExplanationDialogFragment[2];

	@Override
	public int getContentView() {
		return R.layout.activity_dashboard_selection;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		pageToDashboardMap = new HashMap<Integer, Integer>();
		pageToDashboardMap.put(0, 1);
		pageToDashboardMap.put(1, 2);

		dashboardToPageMap = new HashMap<Integer, Integer>();
		dashboardToPageMap.put(0,0);
		dashboardToPageMap.put(1,0);
		dashboardToPageMap.put(2, 1);

		presenter = new DashboardSelectionPresenter(this);

		// Example: a stored option 2 gives selectedDashboard 1 while currentPage starts at 0, so
		// the confirm button starts enabled.
		if (dashboardToPageMap.containsKey(DashboardSelectionPresenter.getSelectedDashboardOption())) {
			selectedDashboard = dashboardToPageMap.get(DashboardSelectionPresenter.getSelectedDashboardOption());
		}

		confirmButton = findViewById(R.id.savechoice_button);

		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
		options[0] = ExplanationDialogFragment.newInstance(
				getString(R.string.kategori), getString(R.string.dashboard_selection_default_message),
				getString(R.string.dashboard_selection_default_highlight_message), R.drawable.illus_account
		);
		options[1] = ExplanationDialogFragment.newInstance(
				getString(R.string.cards_category), getString(R.string.dashboard_selection_productless_message),
				getString(R.string.dashboard_selection_productless_highlight_message), R.drawable.illus_kards
		);
		adapter.addFragment(options[0]);
		adapter.addFragment(options[1]);

		ViewPager pager = (ViewPager)findViewById(R.id.messagePager);
		pager.setAdapter(adapter);

		SquarePageIndicator pagerIndicator = (SquarePageIndicator)findViewById(R.id.pagerindicator);
		pagerIndicator.setStrokeColor(getResources().getColor(R.color.planned_tab_text_color));
		pagerIndicator.setFillColor(getResources().getColor(R.color.orange));
		pagerIndicator.setPageColor(getResources().getColor(R.color.gna_tab_text_color_selected));
		pagerIndicator.setSnap(true);
		pagerIndicator.setRadius(getResources().getDimension(R.dimen.ptrLayoutHeaderPaddingWithRefreshControl));
		pagerIndicator.setViewPager(pager);

		pager.addOnPageChangeListener(this);

		// Runs after confirmButton and both option fragments exist, since updateOptions touches
		// them.
		updateOptions();

		trackAdobeState("my_page_choose_dashboard");
	}

	private void updateOptions()
	{
		for (int i = 0; i < options.length; i++)
		{
			options[i].selected = (selectedDashboard == i);
		}

		// Saving the page already chosen would change nothing, so the button is dimmed and loses
		// its listener.
		if (selectedDashboard == currentPage)
		{
			confirmButton.setAlpha(0.5f);
			confirmButton.setOnClickListener(null);
		}
		else
		{
			confirmButton.setAlpha(1.0f);
			confirmButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					// Reads currentPage at click time, not when the listener was set.
					presenter.updateDashboardSelection(pageToDashboardMap.get(currentPage));
				}
			});
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;

		updateOptions();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onSelectionSaved(int dashboard) {
		// Example: onSelectionSaved(1) maps to page 0; if page 0 is on screen the button then
		// dims.
		if (dashboardToPageMap.containsKey(dashboard)) {
			selectedDashboard = dashboardToPageMap.get(dashboard);
		}

		updateOptions();
	}

	@Override
	public final void onDismissClicked() {
		// Dismissing on a page other than the saved one saves that page's dashboard too, the same
		// as confirming.
		if (selectedDashboard != currentPage) {
			presenter.updateDashboardSelection(pageToDashboardMap.get(currentPage));
		}
	}
}
