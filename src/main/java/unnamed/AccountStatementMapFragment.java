/*
 * Shows an account's spending for one calendar month and lets the user pick another of the last
 * twelve months from a drop-side list. onCreateView binds the views and wires the date button, and
 * onViewCreated then builds the month list, selects the current month and enables the button, so
 * the button's handler relies on both having run. A new choice hides the list, shows progress and
 * sends a spending-map request through the host ExpenditureMapActivity's presenter, whose
 * callbacks handle the reply. The host must be a BaseActivity, and an ExpenditureMapActivity when
 * a month is chosen, since both casts are unchecked.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.user_operations.GetAccountStatementSpendingMapRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class AccountStatementMapFragment extends BaseFragment {
	public UnicaItemView unicaItemView;
	public UnicaOfferModel unicaOfferModel;
	public UnicaInteractionPoint unicaInteractionPoint;
	private RelativeLayout headerLayout;
	private LinearLayout contentLayout;
	private ProgressBar progressBar;
	private ListView spendingListView;
	private LinearLayout dateFilterButton;
	private TextView periodLabel;
	/**
	 * Twelve month ranges, index 0 being the current month and each next index one month earlier;
	 * null until onViewCreated runs.
	 */
	private ArrayList<DateRange> periods;
	/**
	 * Index into periods of the shown month; passed to the picker as the preselected row and
	 * compared with each new choice to skip reloading.
	 */
	private int selectedPeriodIndex;
	private DateRange selectedPeriod;

	@Override
	public int getContentView() {
		return R.layout.fragment_my_page_account_statement_map;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Offers for the account-activities interaction point are requested before the
		// authorization check, so that request goes out even when binding is skipped below.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		((BaseActivity) getActivity()).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_BANA_OZEL_HH_ACCOUNT_ACTIVITIES);
		// Unauthorized or no root view: return without binding, leaving every view field null.
		if (!this.isAuthorized() || rootView == null) {
			return rootView;
		}

		//##### Initialize all fields in the current view (fragment) #####
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		dateFilterButton = (LinearLayout) rootView.findViewById(R.id.date_filter_button);
		// The button starts disabled until the periods are built in onViewCreated, and is
		// disabled again on every period change.
		dateFilterButton.setEnabled(false);
		dateFilterButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Built on each tap from the current periods and index, so the picker
						// opens on the month last chosen.
						SelectableListFragment periodList
								= SelectableListFragment.newInstance(periods, selectedPeriodIndex,
								getString(R.string.label_date), true);
						periodList.selectionListener = new DropSideAdapter.DropSideListener() {
							@Override
							public void onDropSideListItemSelected(Object o) {
								// The listener hands back the chosen row's position as an Integer,
								// which indexes periods directly.
								int i = (Integer) o;
								// Choosing the month already shown just closes the picker; no
								// request is sent and the list stays visible.
								if (selectedPeriodIndex == i) {
									((BaseActivity) getActivity()).closeDropSideView();
									return;
								}
								// Loading state first: list hidden, progress shown, button
								// disabled so no second request can start before this one is
								// handled.
								progressBar.setVisibility(View.VISIBLE);
								spendingListView.setVisibility(View.GONE);
								dateFilterButton.setEnabled(false);

								selectedPeriod = periods.get(i);
								selectedPeriodIndex = i;
								periodLabel.setText(selectedPeriod.toString());
								((BaseActivity) getActivity()).closeDropSideView();

								ExpenditureMapActivity activity = (ExpenditureMapActivity) getActivity();
								DateRange dateRange = selectedPeriod;
								if (activity.presenter != null) {
									CardStatementPresenter presenter = activity.presenter;
									CardSpendingMapApi interactor = presenter.spendingMapApi;
									// onBeforeRequest runs before sending, and onAfterRequest runs
									// here only if building or posting throws, so a failed send
									// still gets its closing call.
									SpendingMapCallback callback = new AccountSpendingCallback(presenter);
									GetAccountStatementSpendingMapRequest request = new GetAccountStatementSpendingMapRequest();
									request.setHeader(INGApplication.getInstance().appSession.requestHeader);
									request.setDateRange(dateRange);
									try {
										callback.onBeforeRequest();
										ApiService client = INGApplication.getInstance().apiClient;
										AccountSpendingSuccessListener responseListener = new AccountSpendingSuccessListener(interactor, callback);
										AccountSpendingErrorListener errorListener = new AccountSpendingErrorListener(interactor, callback);
										// Posts the request as JSON to the account spending-map
										// path under the client's base URL, with the session
										// header turned into a map; replies go to the success or
										// error listener, both sharing the interactor and
										// callback.
										client.client.postJson(client.baseUrl + "/user/spendingmap/account", client.toJsonObject(request),
												client.headerToMap(request.getHeader()), responseListener,
												errorListener, request.getResponseType());
									} catch (Exception e) {
										callback.onAfterRequest();
									}
								} else {
									// No presenter, so nothing is sent and the loading state is
									// undone at once, though the label and index already show the
									// new month.
									progressBar.setVisibility(View.GONE);
									spendingListView.setVisibility(View.VISIBLE);
									dateFilterButton.setEnabled(true);
								}
							}
						};
						((BaseActivity) getActivity()).createDropSideView(periodList, true);
					}
				});
		// Bound after the click handler is set; the handler only reads these fields on tap, by
		// which time they are assigned.
		periodLabel = (TextView) rootView.findViewById(R.id.header_label);
		spendingListView = (ListView) rootView.findViewById(R.id.list_view);
		unicaItemView = (UnicaItemView) rootView.findViewById(R.id.unica_item_view);
		// An offer set before the view is created is shown now; one set later needs its own
		// setOffer call.
		if (unicaOfferModel != null) {
			unicaItemView.setOffer(unicaOfferModel, unicaInteractionPoint);
		}
		//##### init end #####


		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {


		super.onViewCreated(view, savedInstanceState);

		// Build the last twelve calendar months as selectable periods
		if ((getActivity() != null)) {
			periods = new ArrayList<DateRange>();
			// i runs 0 to 11, so twelve months are built, newest first.
			for (int i = 0; i <= 11; i++) {
				DateRange dateRange = new DateRange();
				Calendar calendar = Calendar.getInstance();
				// A fresh Calendar per month counts each step from now; moving back before setting
				// day 1 matters because on a 31st the add first clamps to the earlier month's last
				// day.
				calendar.add(Calendar.MONTH, -i);
				calendar.set(Calendar.DAY_OF_MONTH, 1);

				Date firstDate = calendar.getTime();

				// getActualMaximum gives that month's length, so the range ends on day 28, 29, 30
				// or 31; both ends keep the current time of day.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				Date secondDate = calendar.getTime();

				dateRange.setStartingDate(firstDate);
				dateRange.setEndingDate(secondDate);

				periods.add(dateRange);
			}

			// Defaults to the current month and enables the button only once periods exists, so
			// the picker cannot open on a null list.
			selectedPeriod = periods.get(0);
			selectedPeriodIndex = 0;
			periodLabel.setText(selectedPeriod.toString());
			dateFilterButton.setEnabled(true);
		}

	}
}
