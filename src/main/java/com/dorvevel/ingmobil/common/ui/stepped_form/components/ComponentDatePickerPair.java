/*
 * Edits a start and end date as one DatePair value, with a separate dialog for each end. getView
 * builds two calendars, normalising the start to 00:00:00 and the end to 23:59:59, and creates a
 * pair covering today when no value exists. onClick routes each row to showDatePicker with its own
 * listener. Each listener writes the picked day, clamps it against minDate and maxDate, moves the
 * other end so the start does not follow the end, then updates the pair in place and rewrites both
 * labels. The labels are only written by getView and the listeners, and showValueOnUI is empty.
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
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.DatePair;

import java.util.Calendar;
import java.util.Date;

import unnamed.DatePickerWrapper;

public class ComponentDatePickerPair extends FormComponentAdapter<DatePair> implements View.OnClickListener {

   private transient Calendar startCalendar;
   private transient Calendar endCalendar;
   private transient TextView startText;
   private transient TextView endText;

   /**
    * Both listeners read these bounds on every pick, so setMinDate and setMaxDate need to be
    * called before a date is chosen.
    */
   private transient Date minDate;
   private transient Date maxDate;

   public ComponentDatePickerPair(String tag) {
      super(tag);
   }

   @Override
   public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.component_date_picker_pair, parent, false);
      startText = (TextView) view.findViewById(R.id.start_date);
      endText = (TextView) view.findViewById(R.id.end_date);
      startCalendar = Calendar.getInstance();
      endCalendar = Calendar.getInstance();
      clearTime(startCalendar);
      setEndOfDay(endCalendar);
      // With no value, the pair spans today from 00:00:00 to 23:59:59. An existing pair is
      // re-normalised to those same times on its own days.
      if (getValue() == null) {
         setValue(new DatePair(startCalendar.getTime(), endCalendar.getTime()));
      } else {
         startCalendar.setTime(getValue().getStartDate());
         endCalendar.setTime(getValue().getEndDate());
         clearTime(startCalendar);
         setEndOfDay(endCalendar);
      }
      startText.setText(formatDate(getValue().getStartDate()));
      endText.setText(formatDate(getValue().getEndDate()));
      view.findViewById(R.id.ll_start_date).setOnClickListener(this);
      view.findViewById(R.id.ll_end_date).setOnClickListener(this);
      return view;
   }

   @Override
   public void showValueOnUI() {
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.ll_start_date:
            showDatePicker(startCalendar, startListener);
            break;
         case R.id.ll_end_date:
            showDatePicker(endCalendar, endListener);
            break;
      }
   }

   private void showDatePicker(Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
      DatePickerWrapper datePickerWrapper = new DatePickerWrapper(getActivity(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      // The bounds are widened by one millisecond on each side before being handed to the dialog.
      if (minDate != null) datePickerWrapper.dialog.getDatePicker().setMinDate(minDate.getTime() - 1);
      if (maxDate != null) datePickerWrapper.dialog.getDatePicker().setMaxDate(maxDate.getTime() + 1);
      if (datePickerWrapper.dialog != null) {
         datePickerWrapper.dialog.setTitle(null);
      }
      datePickerWrapper.dialog.show();
   }

   /**
    * The min clamp applies only when the pick falls in minDate's year and month on an earlier day.
    * The max clamp needs a later day of month than maxDate's plus a year and month at least
    * maxDate's. For example, with maxDate on day 15, day 20 of that month clamps, while day 10 of
    * a later month does not.
    */
   private transient DatePickerDialog.OnDateSetListener startListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
         startCalendar.set(Calendar.YEAR, year);
         startCalendar.set(Calendar.MONTH, monthOfYear);
         startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
         clearTime(startCalendar);
         Calendar c = Calendar.getInstance();

         Calendar minCal = Calendar.getInstance();
         minCal.setTime(minDate);
         int minY = minCal.get(Calendar.YEAR);
         int minM = minCal.get(Calendar.MONTH) + 1; // because months are indexed starting from 0
         int minD = minCal.get(Calendar.DAY_OF_MONTH);
         boolean beforeMinDate = dayOfMonth < minD && year == minY && monthOfYear + 1 == minM;
         if (beforeMinDate) {
            c.setTime(minDate);
            // The replacement calendar carries minDate's own time of day rather than 00:00:00; the
            // same holds for maxDate below.
            startCalendar = c;
         } else {
            //max date
            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(maxDate);
            int maxY = maxCal.get(Calendar.YEAR);
            int maxM = maxCal.get(Calendar.MONTH) + 1; // because months are indexed starting from 0
            int maxD = maxCal.get(Calendar.DAY_OF_MONTH);
            boolean afterMaxDate = dayOfMonth > maxD && year >= maxY && monthOfYear + 1 >= maxM;
            if (afterMaxDate) {
               c.setTime(maxDate);
               startCalendar = c;
            }
         }

         // Example: with the end on day 5 at 23:59:59 and the start picked as day 10, the start is
         // after the end, so the end moves to day 10 at 23:59:59.
         if (startCalendar.after(endCalendar)) {
            endCalendar.setTime(startCalendar.getTime());
            setEndOfDay(endCalendar);
         }
         // The existing DatePair is changed in place and then passed back through setValue.
         DatePair value = getValue();
         value.setStartDate(startCalendar.getTime());
         value.setEndDate(endCalendar.getTime());
         setValue(value);
         startText.setText(formatDate(startCalendar.getTime()));
         endText.setText(formatDate(endCalendar.getTime()));
      }
   };

   /**
    * Mirrors startListener with the roles swapped: the end is set to 23:59:59, and if it lands
    * before the start, the start is pulled back to the end's day.
    */
   private transient DatePickerDialog.OnDateSetListener endListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
         endCalendar.set(Calendar.YEAR, year);
         endCalendar.set(Calendar.MONTH, monthOfYear);
         endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
         setEndOfDay(endCalendar);
         Calendar c = Calendar.getInstance();

         //min date
         Calendar minCal = Calendar.getInstance();
         minCal.setTime(minDate);
         int minY = minCal.get(Calendar.YEAR);
         int minM = minCal.get(Calendar.MONTH) + 1; // because months are indexed starting from 0
         int minD = minCal.get(Calendar.DAY_OF_MONTH);
         boolean beforeMinDate = dayOfMonth < minD && year == minY && monthOfYear + 1 == minM;
         if (beforeMinDate) {
            c.setTime(minDate);
            endCalendar = c;
         } else {
            //max date
            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(maxDate);
            int maxY = maxCal.get(Calendar.YEAR);
            int maxM = maxCal.get(Calendar.MONTH) + 1; // because months are indexed starting from 0
            int maxD = maxCal.get(Calendar.DAY_OF_MONTH);
            boolean afterMaxDate = dayOfMonth > maxD && year >= maxY && monthOfYear + 1 >= maxM;
            if (afterMaxDate) {
               c.setTime(maxDate);
               endCalendar = c;
            }
         }

         // Example: with the start on day 5 at 00:00:00 and the end picked as day 3, the start
         // becomes day 3 at 00:00:00.
         if (endCalendar.before(startCalendar)) {
            startCalendar.setTime(endCalendar.getTime());
            clearTime(startCalendar);
         }
         DatePair value = getValue();
         value.setStartDate(startCalendar.getTime());
         value.setEndDate(endCalendar.getTime());
         setValue(value);
         startText.setText(formatDate(startCalendar.getTime()));
         endText.setText(formatDate(endCalendar.getTime()));
      }
   };

   private static String formatDate(Date date) {
      return DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
   }

   public void setMinDate(Date minDate) {
      this.minDate = minDate;
   }

   public Date getMaxDate() {
      return this.maxDate;
   }

   public void setMaxDate(Date maxDate) {
      this.maxDate = maxDate;
   }

   /**
    * Sets the time of day to 00:00:00 and leaves the date fields untouched.
    */
   private static void clearTime(Calendar cal) {
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
   }

   /**
    * Sets the time of day to 23:59:59, the last whole second of the same date.
    */
   private static void setEndOfDay(Calendar cal) {
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
   }
}
