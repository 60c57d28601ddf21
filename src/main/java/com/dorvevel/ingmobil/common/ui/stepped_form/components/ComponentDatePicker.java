/*
 * Shows a single date as a tappable field in a stepped form and stores the picked day as the
 * component's Date value. When tapped, it opens a date dialog bounded by a minimum date and an
 * optional maximum date. getView binds the views and seeds the working calendar from any existing
 * value, and onClick opens the dialog on that calendar's day. onDateSet clamps the picked day,
 * stores it, refreshes the label and asks the optional DataProvider to fetch dependent options,
 * which onFetchOptions publishes in the component scope under the two list keys. The waiting and
 * error callbacks forward to the hosting activity that getView captures.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.RepoRate;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.AmountFormatter2;
import unnamed.BaseView;
import unnamed.DatePickerWrapper;

public class ComponentDatePicker extends FormComponentAdapter<Date> implements DatePickerDialog.OnDateSetListener, View.OnClickListener, BaseView {

   /**
    * Keys under which onFetchOptions stores the repo term map and the repo rate list in the
    * component scope.
    */
   public static final String REPO_TERM_LIST = "REPO_TERM_LIST";
   public static final String REPO_RATE_LIST = "REPO_RATE_LIST";

   /**
    * Assigned in getView, and the BaseView methods below dereference it, so they work only after
    * the view has been built.
    */
   private transient BaseActivity activity;
   //-- View references
   private transient FloatLabelLayout labelLayout;
   private transient TextView valueText;
   /**
    * This calendar sets the dialog's initial day, and onDateSet may replace it with a new instance
    * set to minDate or maxDate.
    */
   private transient Calendar calendar;
   private transient View calendarIcon;
   private String dateText;


   //-- Data collection
   private String hint;
   private boolean calendarIconHidden;
   private DataProvider dataProvider;

   //-- Data used by client
   private Date maxDate;
   /**
    * Epoch milliseconds. onDateSet clamps against it only when it is positive, and a value of zero
    * means only maxDate is checked.
    */
   private long minDate;
   private boolean selectToday = false;
   private boolean showTodayTomorrow;
   private boolean disableFutureDates = false;
   
   public void disableFutureDates(boolean disable) {
      this.disableFutureDates = disable;
   }

   public interface DataProvider extends Serializable {
      void fetchOptions(ComponentDatePicker component);
   }

   /**
    * Only this constructor sets disableFutureDates; the others leave it false.
    */
   public ComponentDatePicker(String tag, String hint, DataProvider dataProvider, long minDate, boolean disableFutureDate) {
      super(tag);
      this.hint = hint;
      this.dataProvider = dataProvider;
      this.minDate = minDate;
      this.disableFutureDates = disableFutureDate;
   }

   public ComponentDatePicker(String tag, String hint, DataProvider dataProvider, long minDate) {
      super(tag);
      this.hint = hint;
      this.dataProvider = dataProvider;
      this.minDate = minDate;
   }

   public ComponentDatePicker(String tag, String hint, DataProvider dataProvider) {
      super(tag);
      this.hint = hint;
      this.dataProvider = dataProvider;
      // 1000 * 60 * 60 * 24 is 86,400,000 ms, which is one day, so the earliest pickable moment is
      // this time tomorrow; the product fits in an int.
      minDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
   }

   public ComponentDatePicker(String tag, String hint) {
      super(tag);
      this.hint = hint;
      minDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
   }

   @Override
   public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.component_date_picker, parent, false);
      activity = (BaseActivity) getActivity();
      calendar = Calendar.getInstance();
      labelLayout = (FloatLabelLayout) view.findViewById(R.id.float_label_layout);
      labelLayout.setmHint(hint);
      labelLayout.setTag(getTag());
      valueText = (TextView) view.findViewById(R.id.lbl_selected_date);
      calendarIcon = view.findViewById(R.id.ic_calendar);
      // With an existing value the calendar moves to it, so the dialog opens on that day and
      // selectToday below re-stores the same value instead of the current time.
      if (getValue() != null) {
         calendar.setTime(getValue());
         valueText.setText(getDateString());
      }
      if (calendarIconHidden) {
         calendarIcon.setVisibility(View.GONE);
      }
      view.setOnClickListener(this);
      // With no existing value, this stores the current time, shows it and fetches dependent
      // options exactly as a user pick would.
      if (selectToday) {
         setValue(calendar.getTime());
         valueText.setText(getDateString());
         if (dataProvider != null) dataProvider.fetchOptions(this);
      }
      return view;

   }

   @Override
   public void showValueOnUI() {
      if (getValue() != null) {
         valueText.setText(getDateString());
      }
   }

   @Override
   public void onClick(View v) {
      DatePickerWrapper datePickerWrapper = new DatePickerWrapper(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      datePickerWrapper.dialog.getDatePicker().setMinDate(minDate);
      // disableFutureDates overwrites maxDate with the current time, so the maxDate branch below
      // applies the same bound again and onDateSet later clamps against it too.
      if (disableFutureDates) {
         datePickerWrapper.dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
         maxDate = new Date(System.currentTimeMillis());
      }
      if (maxDate != null) {
         datePickerWrapper.dialog.getDatePicker().setMaxDate(maxDate.getTime());
      }
      if (datePickerWrapper.dialog != null) {
         datePickerWrapper.dialog.setTitle(null);
      }
      datePickerWrapper.dialog.show();
   }


   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, monthOfYear);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

      // Clamping relies on AmountFormatter2. When isNotExpired is false for the picked day against
      // minDate, the calendar becomes minDate. When isExpired is false against maxDate, it becomes
      // maxDate. Because minC is shared, maxDate wins when both fire.
      if (minDate > 0) {
         Calendar minC = Calendar.getInstance();
         if (!AmountFormatter2.isNotExpired(dayOfMonth, monthOfYear, year, new Date(minDate))) {
            minC.setTimeInMillis(minDate);
            calendar = minC;
         }

         if (maxDate != null) {
            if (!AmountFormatter2.isExpired(dayOfMonth, monthOfYear, year, maxDate)) {
               minC.setTime(maxDate);
               calendar = minC;
            }
         }
      } else if (minDate == 0) {
         Calendar maxC = Calendar.getInstance();


         if (maxDate != null) {
            if (!AmountFormatter2.isExpired(dayOfMonth, monthOfYear, year, maxDate)) {
               maxC.setTime(maxDate);
               calendar = maxC;
            }
         }

      }

      // The value has to be stored before the label is rebuilt, because getDateString formats
      // getValue().
      setValue(calendar.getTime());
      valueText.setText(getDateString());


      // Runs after every pick and receives this component, so fetched results can be handed back
      // through onFetchOptions.
      if (dataProvider != null) dataProvider.fetchOptions(this);
   }

   public Date getMaxDate() {
      return this.maxDate;
   }

   public void setMaxDate(Date maxDate) {
      this.maxDate = maxDate;
   }

   public void hideCalendarIcon(boolean hidden) {
      calendarIconHidden = hidden;
   }

   /**
    * Formats the value as day.month.year with dots in the TR locale. It appends the today or
    * tomorrow label only when showTodayTomorrow is set and AmountFormatter2 classifies the value
    * that way. The result is also kept in dateText.
    */
   public String getDateString() {
      int dayRelation = AmountFormatter2.getDayRelation(getValue());

      if (dayRelation == AmountFormatter2.DayRelation.TODAY) {
         dateText = DateConverter.formatDate(getValue(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)
            + (showTodayTomorrow ? " " + getActivity().getResources().getString(R.string.label_get_day_today) : "");
      } else if (dayRelation == AmountFormatter2.DayRelation.TOMORROW) {
         dateText = DateConverter.formatDate(getValue(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)
            + (showTodayTomorrow ? " " + getActivity().getResources().getString(R.string.label_get_day_tomorrow) : "");
      } else {
         dateText = DateConverter.formatDate(getValue(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
      }

      return dateText;
   }

   public void setMinDate(long minDate) {
      this.minDate = minDate;
   }

   public void setShowTodayTomorrowString(boolean showTodayTomorrow) {
      this.showTodayTomorrow = showTodayTomorrow;
   }

   @Override
   public void showWaitingDialog() {
      activity.showWaitingDialog();
   }

   @Override
   public void dismissWaitingDialog() {
      activity.dismissWaitingDialog();
   }

   @Override
   public void onError(INGError error) {
      activity.onError(error);
   }

   public void setSelectToday(boolean setToday) {
      selectToday = setToday;
   }

   public void onFetchOptions(HashMap<String, String> repoTermMap, LinkedList<RepoRate> repoRates) {
      getComponentScope().update(REPO_TERM_LIST, repoTermMap);
      getComponentScope().update(REPO_RATE_LIST, repoRates);
   }
}
