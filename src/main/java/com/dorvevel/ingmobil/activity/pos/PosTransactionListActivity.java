/*
 * Lists a POS merchant's transaction reports for a chosen date range and shows each report's full
 * detail in a dialog. initViews reads the merchant from the launching intent, fills the header and
 * starts with a 60-day range ending now. It then asks PosMerchantService for reports and passes
 * this activity as the callback. Both date pickers share the startDate, endDate, today and minDate
 * fields, keep start no later than end, and fetch again after every pick. onPosMerchantReport
 * fills or refreshes one adapter, which the search box filters.
 */
package com.dorvevel.ingmobil.activity.pos;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.PosMerchant;
import com.dorvevel.networking.model.common.PosMerchantReport;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.pos.GetPosMerchantReportResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.DatePickerWrapper;
import unnamed.DetailItem;
import unnamed.EditTextWatcher;
import unnamed.ErrorLogger;
import unnamed.OptionListAdapter;
import unnamed.OptionsDialog;
import unnamed.PosMerchantReportAdapter;
import unnamed.PosMerchantService;
import unnamed.AmountFormatter2;

/**
 * Implements the report callback so results from each PosMerchantService request arrive in
 * onPosMerchantReport, and loading and failures arrive in showWaitingDialog and onResponseError.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PosTransactionListActivity extends BaseActivity implements PosMerchantService.PosMerchantReportCallback {

	private static final String className = "com.dorvevel.ingmobil.activity.pos.PosTransactionListActivity";
	/**
	 * Static, so every instance shares one formatter with Turkish number grouping; initViews fixes
	 * it to exactly two fraction digits before any balance is formatted.
	 */
	private static NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
	private PosMerchantReportAdapter adapter;
	private Context context;
	private PosMerchant merchant;
	private TextView merchantIdView;
	private TextView merchantNameView;
	private TextView balanceView;
	private TextView currencyView;
	private ClearableEditText searchEditText;
	private ImageView clearIcon;
	private ImageView startDateIcon;
	private ImageView endDateIcon;
	private TextView startDateView;
	private TextView endDateView;
	private ListView listView;
	private ProgressBar progressBar;
	private TextView emptyView;
	/**
	 * Rebuilt on every request from the start and end calendars; the service receives its two
	 * dates, not the calendars themselves.
	 */
	private DateRange dateRange;
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * End of the current day, with every time field at its maximum, so any moment of today is
	 * never after it; used as the pickers' upper limit and as the cap for the end date.
	 */
	private Calendar today;
	/**
	 * Stays null until a picker is first opened; each click listener then sets it to the current
	 * time one year back, and the date listeners clamp only while it is set.
	 */
	private Date minDate;
	private Collection<PosMerchantReport> reports;
	private PosMerchantReport selectedReport;
	/**
	 * Applies a picked end date: clamps it to the minDate..today window, pulls the start date back
	 * if it now lies after the end, then requests reports for the new range.
	 */
	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {

			endDate.set(Calendar.YEAR, year);
			endDate.set(Calendar.MONTH, month);
			endDate.set(Calendar.DAY_OF_MONTH, day);

			Calendar calendarPicker = Calendar.getInstance();
			if (minDate != null && today != null) {
				// When the helper returns false for the picked day against minDate, the end date
				// is replaced with a new calendar at minDate; otherwise a day the helper rejects
				// against today is replaced with today.
				if (!AmountFormatter2.isNotExpired(day, month, year, minDate)) {
					calendarPicker.setTime(minDate);
					endDate = calendarPicker;
				} else {
					if (!AmountFormatter2.isNotAfter(day, month, year, today.getTime())) {
						calendarPicker.setTime(today.getTime());
						endDate = calendarPicker;
					}
				}
			}
			updateEndDateView();

			// Keeps the range ordered by setting start to seven days before the picked (unclamped)
			// day; the lenient Calendar resolves negative days into the previous month, so picking
			// 3 March gives day -4, which becomes 24 February in a non-leap year.
			if(endDate.before(startDate)) {
				startDate.set(Calendar.YEAR, year);
				startDate.set(Calendar.MONTH, month);
				startDate.set(Calendar.DAY_OF_MONTH, day - 7);

				Calendar calendarBoundary = Calendar.getInstance();
				calendarBoundary.setTime(minDate);

				// A start moved back past minDate is clamped to minDate's year, month and day
				// while keeping its own time of day.
				if (!AmountFormatter2.isNotExpired(startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.MONTH), startDate.get(Calendar.YEAR), minDate)) {
					startDate.set(Calendar.YEAR, calendarBoundary.get(Calendar.YEAR));
					startDate.set(Calendar.MONTH, calendarBoundary.get(Calendar.MONTH));
					startDate.set(Calendar.DAY_OF_MONTH, calendarBoundary.get(Calendar.DAY_OF_MONTH));
				}
				updateStartDateView();
			}

			dateRange = new DateRange();
			dateRange.setStartingDate(startDate.getTime());
			dateRange.setEndingDate(endDate.getTime());

			new PosMerchantService().getPosMerchantReport(merchant.getMerchantId(), dateRange.getStartingDate(), dateRange.getEndingDate(), PosTransactionListActivity.this);
		}
	};
	/**
	 * Mirror of the end-date listener: clamps the picked start date, pushes the end date forward
	 * when needed and requests reports again.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {

			startDate.set(Calendar.YEAR, year);
			startDate.set(Calendar.MONTH, month);
			startDate.set(Calendar.DAY_OF_MONTH, day);

			Calendar calendarPicker = Calendar.getInstance();
			if (minDate != null && today != null) {
				if (!AmountFormatter2.isNotExpired(day, month, year, minDate)) {
					calendarPicker.setTime(minDate);
					startDate = calendarPicker;
				} else {
					if (!AmountFormatter2.isNotAfter(day, month, year, today.getTime())) {
						calendarPicker.setTime(today.getTime());
						startDate = calendarPicker;
					}
				}
			}
			updateStartDateView();

			// An end date earlier than the new start is moved to seven days after the picked day,
			// so picking 28 January gives day 35, which resolves to 4 February.
			if(startDate.after(endDate)) {
				endDate.set(Calendar.YEAR, year);
				endDate.set(Calendar.MONTH, month);
				endDate.set(Calendar.DAY_OF_MONTH, day + 7);

				// never let the end date pass today
				if(endDate.after(today)) {
					// Copies only today's year, month and day, so the end keeps its own time,
					// which is never past today's end-of-day time.
					endDate.set(Calendar.YEAR, today.get(Calendar.YEAR));
					endDate.set(Calendar.MONTH, today.get(Calendar.MONTH));
					endDate.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
				}

				updateEndDateView();
			}

			dateRange = new DateRange();
			dateRange.setStartingDate(startDate.getTime());
			dateRange.setEndingDate(endDate.getTime());

			new PosMerchantService().getPosMerchantReport(merchant.getMerchantId(), dateRange.getStartingDate(), dateRange.getEndingDate(), PosTransactionListActivity.this);
		}
	};
	/**
	 * Opens a date dialog at the current end date, limited to between the current time one year
	 * back and the end of today.
	 */
	private View.OnClickListener endDateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			DatePickerWrapper datePickerWrapper = new DatePickerWrapper(context, endDateListener, endDate.get(Calendar.YEAR),
					endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

			DatePicker datePicker = datePickerWrapper.dialog.getDatePicker();

			datePicker.setMaxDate(today.getTimeInMillis());

			Calendar calendar = Calendar.getInstance();
			try {
				// The calendar is moved back a year before setMinDate runs, so minDate below still
				// gets the one-year-back value if setMinDate throws.
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
				datePicker.setMinDate(calendar.getTimeInMillis());
			} catch (Exception e) {
				e.getMessage();
				ErrorLogger.logInfo();
			}

			// Recorded only when a dialog opens, which is why the date listeners test minDate for
			// null before clamping.
			minDate = calendar.getTime();
			datePickerWrapper.dialog.show();
		}
	};
	/**
	 * Same as the end-date click listener, but opens at the current start date and reports picks
	 * to startDateListener.
	 */
	private View.OnClickListener startDateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			DatePickerWrapper datePickerWrapper = new DatePickerWrapper(context, startDateListener, startDate.get(Calendar.YEAR),
					startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

			DatePicker datePicker = datePickerWrapper.dialog.getDatePicker();

			datePicker.setMaxDate(today.getTimeInMillis());

			Calendar calendar = Calendar.getInstance();
			try {
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
				datePicker.setMinDate(calendar.getTimeInMillis());
			} catch (Exception e) {
				e.getMessage();
				ErrorLogger.logInfo();
			}

			minDate = calendar.getTime();
			datePickerWrapper.dialog.show();
		}
	};

	/**
	 * Shows the end date as day, month and year separated by dots in Turkish format; it must run
	 * after any change to endDate, because the view is not bound to it.
	 */
	private void updateEndDateView() {
		String dateStr = DateConverter.formatDate(endDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
		endDateView.setText(dateStr);
	}

	private void updateStartDateView() {
		String dateStr = DateConverter.formatDate(startDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
		startDateView.setText(dateStr);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_pos_transaction_list;
	}

	@Override
	public void initViews() {
		// Without an intent or a serialized "posMerchant" extra the activity finishes at once,
		// before any view is looked up or any request is sent.
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		merchant = (PosMerchant) intent.getSerializableExtra("posMerchant");
		if (merchant == null) {
			finish();
			return;
		}

		amountFormat.setMaximumFractionDigits(2);
		amountFormat.setMinimumFractionDigits(2);

		context = this;

		// Pushing every time field to its maximum makes today the last instant of the current day,
		// so the pickers still allow today itself.
		today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, today.getMaximum(Calendar.HOUR_OF_DAY));
		today.set(Calendar.MINUTE, today.getMaximum(Calendar.MINUTE));
		today.set(Calendar.SECOND, today.getMaximum(Calendar.SECOND));
		today.set(Calendar.MILLISECOND, today.getMaximum(Calendar.MILLISECOND));

		merchantIdView = (TextView) findViewById(R.id.pos_transaction_list_header_merchant_id);
		merchantNameView = (TextView) findViewById(R.id.pos_transaction_list_header_name);
		balanceView = (TextView) findViewById(R.id.pos_transaction_list_header_balance);
		currencyView = (TextView) findViewById(R.id.pos_transaction_list_header_currency);
		merchantIdView.setText(merchant.getMerchantId());
		merchantNameView.setText(merchant.getMerchantName());
		balanceView.setText(amountFormat.format(merchant.getBalance().getValue()));
		currencyView.setText(merchant.getBalance().getCurrency().getSymbol());

		searchEditText = (ClearableEditText) findViewById(R.id.pos_transaction_list_search_edit_text);
		clearIcon = (ImageView) findViewById(R.id.pos_transaction_list_clear_icon);
		clearIcon.setVisibility(View.GONE);
		startDateIcon = (ImageView) findViewById(R.id.pos_transaction_list_start_date_icon);
		endDateIcon = (ImageView) findViewById(R.id.pos_transaction_list_end_date_icon);
		startDateView = (TextView) findViewById(R.id.pos_transaction_list_start_date_value);
		endDateView = (TextView) findViewById(R.id.pos_transaction_list_end_date_value);
		listView = (ListView) findViewById(R.id.pos_transaction_list_listview);
		progressBar = (ProgressBar) findViewById(R.id.pos_transaction_list_progress);
		emptyView = (TextView) findViewById(R.id.pos_transaction_list_textview_empty);

		// The end starts at the current moment and the start 60 days earlier, each keeping the
		// current time of day.
		endDate = Calendar.getInstance();
		updateEndDateView();

		endDateView.setOnClickListener(endDateClickListener);

		startDate = Calendar.getInstance();
		startDate.add(Calendar.DAY_OF_YEAR, -60);
		updateStartDateView();

		startDateView.setOnClickListener(startDateClickListener);
		startDateIcon.setOnClickListener(startDateClickListener);
		endDateIcon.setOnClickListener(endDateClickListener);

		dateRange = new DateRange();

		// The first request uses its own calendar with the same 60-day offset rather than
		// startDate and endDate, so its times can differ from the shown ones by a few
		// milliseconds.
		Calendar calendar = Calendar.getInstance();
		dateRange.setEndingDate(calendar.getTime());
		calendar.add(Calendar.DAY_OF_YEAR, -60);
		dateRange.setStartingDate(calendar.getTime());

		new PosMerchantService().getPosMerchantReport(merchant.getMerchantId(), dateRange.getStartingDate(), dateRange.getEndingDate(), this);

		// Typing runs the adapter's filter before any report has arrived; with no adapter yet,
		// nothing happens.
		searchEditText.addTextChangedListener(new EditTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (adapter != null) {
					if (adapter.getFilter() != null) {
						adapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
							@Override
							public void onFilterComplete(int count) {
								// Uses the adapter's count after filtering rather than the
								// callback's count argument to choose between the empty view and
								// the list.
								if (adapter.getCount() == 0) {
									emptyView.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								} else if (adapter.getCount() > 0) {
									emptyView.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Reads the item through the list's own adapter, so the position maps to the
				// filtered rows shown, not to the full report collection.
				selectedReport = (PosMerchantReport) listView.getAdapter().getItem(position);

				final ArrayList<DetailItem> rowItems = new ArrayList<DetailItem>();

				OptionsDialog optionsDialog = new OptionsDialog(context);

				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_1), selectedReport.getMerchantId()));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_2), selectedReport.getMerchantName()));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_3), selectedReport.getTerminalId()));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_4), String.valueOf(selectedReport.getBranch().getCode())));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_5), selectedReport.getTransactionType()));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_6), DateConverter.formatDateDDMMYYYY(selectedReport.getTransactionDate())));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_7), DateConverter.formatDateDDMMYYYY(selectedReport.getValorDate())));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_8), AmountFormatter2.formatCardNumber(selectedReport.getCard().getCardNumber())));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_9), selectedReport.getCardType()));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_10), String.valueOf(selectedReport.getBatchNo())));
				// The installment row is written as installment number, a slash, then installment
				// count, so 2 and 6 give "2/6"; the next row repeats the count alone.
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_11), selectedReport.getInstallNo() + "/" + String.valueOf(selectedReport.getInstallCount())));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_12), String.valueOf(selectedReport.getInstallCount())));
				// Each amount row is formatted with two decimals; only the total-amount row passes
				// true as the third DetailItem argument.
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_13), AmountFormatter2.formatAmountWithDecimals(selectedReport.getTotalAmount(), 2), true));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_14), AmountFormatter2.formatAmountWithDecimals(selectedReport.getGrossAmount(), 2)));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_15), AmountFormatter2.formatAmountWithDecimals(selectedReport.getCommissionAmount(), 2)));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_16), AmountFormatter2.formatAmountWithDecimals(selectedReport.getServiceAmount(), 2)));
				rowItems.add(new DetailItem(getString(R.string.pos_transaction_detail_label_17), AmountFormatter2.formatAmountWithDecimals(selectedReport.getNetAmount(), 2)));

				OptionListAdapter optionListAdapter = new OptionListAdapter(context, rowItems);
				optionsDialog
						.setTitle(getString(R.string.pos_transaction_detail_title))
						.setAdapter(optionListAdapter)
						.show();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setTitle(R.string.title_activity_pos_transaction_list);
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_pos_transaction_list, menu);
		return true;
	}

	@Override
	public final void onPosMerchantReport(GetPosMerchantReportResponse response) {
		// Hides the progress bar first, so it goes away whether the result is empty or not.
		reports = response.getPosMerchantReportList();
		progressBar.setVisibility(View.GONE);
		// For an empty result an existing adapter still gets the empty collection, so rows from an
		// earlier date range are not left behind the empty view.
		if (reports.size() == 0) {
			if (adapter != null) {
				adapter.setItems(reports);
			}
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			// The adapter is created once, on the first non-empty result; later results only
			// replace its items, so the search listener keeps working on the same adapter.
			if (adapter == null) {
				adapter = new PosMerchantReportAdapter(PosTransactionListActivity.this, reports);
				listView.setAdapter(adapter);
			} else {
				adapter.setItems(reports);
			}
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showWaitingDialog() {
		// Shows only the progress bar while a request runs; the list or the empty view returns
		// when onPosMerchantReport runs.
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onResponseError(Object error) {
		super.onResponseError(error);
		// The progress bar is null if initViews finished early for a missing merchant, and a
		// finishing activity is left untouched, so both are checked after the base handler runs.
		if (progressBar != null && !isFinishing())
			progressBar.setVisibility(View.GONE);
	}
}
