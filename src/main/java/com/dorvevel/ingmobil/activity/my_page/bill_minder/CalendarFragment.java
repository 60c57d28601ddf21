/*
 * Shows a month calendar picker with a status icon on each day that has items, and below it the
 * rules for the selected day. onViewCreated wires the rule list adapter and the picker, sets its
 * bounds to twelve months either side of the current month, and draws the selected-day highlight
 * before any data exists. A month change in the picker is debounced through refreshHandler into
 * loadCalendarItems, which asks a CalendarItemPresenter for that month. The result arrives in
 * showCalendarItems, which redraws the visible dates, day icons and rule list. Rule actions from
 * the adapter open dialogs, and each rule presenter callback reloads the month. silentLoading is
 * shared between loadCalendarItems and the waiting-dialog overrides, so reloads show the inline
 * loading view instead of a dialog.
 */
package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.CalendarActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CalendarItem;
import com.dorvevel.networking.model.common.CalendarItemRule;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.OARuleStatusEnum;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AssistantIntents;
import unnamed.AuthLevelChecker;
import unnamed.BaseFragment;
import unnamed.CalendarItemPresenter;
import unnamed.CalendarPickerFragment;
import unnamed.CalendarPickerListener;
import unnamed.DateChecks;
import unnamed.DialogHelper;
import unnamed.OaNotifyRulePresenter;
import unnamed.RuleListAdapter;

/**
 * Serves as the adapter's action listener and as the view for both the rule presenter and the
 * calendar presenter. The hosting activity must implement DateChangeListener, and onRuleRestore
 * also casts it to BaseActivity.
 */
public class CalendarFragment extends BaseFragment implements RuleListAdapter.RuleActionListener, OaNotifyRulePresenter.RuleListView, CalendarItemPresenter.CalendarView {

    /**
     * Implemented by the host activity, which receives the new date after each day tap in the
     * picker.
     */
    public interface DateChangeListener {
        void onDateChanged(Date date);
    }

    /** The agenda's result extra: its month's transactions changed. */
    public static final String EXTRA_SHOULD_REFRESH = "EXTRA_SHOULD_REFRESH";

    private RecyclerView recyclerView;
    OaNotifyRulePresenter rulePresenter;
    private DialogHelper dialogHelper;
    private View loadingView;
    private RuleListAdapter ruleListAdapter;
    private CalendarPickerFragment calendarPicker;
    /**
     * Same list instance handed to the adapter, so updateRuleList refills it in place and then
     * notifies the adapter.
     */
    private List<CalendarItemRule> rules;
    /**
     * Null until the first successful load. While null, updateRuleList does nothing and
     * updateDayIcons draws only the selection highlight.
     */
    private List<CalendarItem> calendarItems;
    /**
     * Read by refreshCalendarDates, updateDayIcons and updateRuleList, so it must be set before
     * any of them runs.
     */
    private Date selectedDate;
    /**
     * Captured once at construction and never advanced, so it stays at the creation moment while
     * the fragment lives.
     */
    private Date today;
    // Set while the calendar items are reloaded so that no waiting dialog is shown
    private boolean silentLoading;
    private DateChangeListener dateChangeListener;
    /**
     * Both bounds start as "now" and are only moved to their final months in onViewCreated.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * One-based month, as reported by onMonthChanged; loadCalendarItems compares it with
     * Calendar.MONTH + 1.
     */
    private int displayedMonth;
    private int displayedYear;
    /**
     * Message 0 stands for one pending reload; onMonthChanged removes and re-posts it, so only the
     * last month change within a second triggers a load.
     */
    private Handler refreshHandler;

    public CalendarFragment() {
        this.selectedDate = new Date();
        this.today = new Date();
        this.minDate = Calendar.getInstance();
        this.maxDate = Calendar.getInstance();
        this.rules = new ArrayList();
        // A Handler built without a Looper binds to the Looper of the thread that constructs the
        // fragment, so the reload runs on that thread.
        this.refreshHandler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                CalendarFragment.this.loadCalendarItems();
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface raises a ClassCastException here, which
            // is rethrown with a message naming the requirement.
            this.dateChangeListener = (DateChangeListener) getActivity();
        } catch (Exception e) {
            throw new RuntimeException("The activity hosts CalendarFragment must implement CalendarFragment.DateChangeListener");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.notify_rule_list_recycler_view);
        this.loadingView = view.findViewById(R.id.calendar_list_loading);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.dialogHelper = new DialogHelper(getContext());
        this.rulePresenter = new OaNotifyRulePresenter(getActivity(), this);
        // The adapter receives the rules field itself, not a copy, which is what lets
        // updateRuleList change its contents.
        this.ruleListAdapter = new RuleListAdapter(getActivity(), this.rules, this, (byte) 0);
        this.recyclerView.setAdapter(this.ruleListAdapter);
        // Fall back to Turkish when the device language is neither Turkish nor English
        String language = Locale.getDefault().getLanguage();
        if (!"tr".equals(language) && !"en".equals(language)) {
            Locale locale = new Locale("tr");
            // Locale.setDefault changes the default for the whole process, not just this screen.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            // Configuration.setLocale exists only from API 17. On older versions the configuration
            // passed below carries no locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            }
            getContext().getResources().updateConfiguration(configuration, getContext().getResources().getDisplayMetrics());
        }
        this.calendarPicker = new CalendarPickerFragment();
        Bundle arguments = new Bundle();
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based and the picker argument is one-based, so March (2) is
        // passed as 3.
        arguments.putInt("month", instance.get(Calendar.MONTH) + 1);
        arguments.putInt("year", instance.get(Calendar.YEAR));
        arguments.putInt("themeResource", R.style.FADCalendarTheme);
        arguments.putBoolean("sixWeeksInCalendar", false);
        arguments.putInt("startDayOfWeek", CalendarPickerFragment.START_DAY_OF_WEEK);
        this.calendarPicker.setArguments(arguments);
        // If the current month is March, minDate becomes March 1 of last year and maxDate becomes
        // March 31 of next year. The time of day is kept from "now".
        this.minDate.add(Calendar.MONTH, -12);
        this.minDate.set(Calendar.DAY_OF_MONTH, this.minDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        this.maxDate.add(Calendar.MONTH, 12);
        this.maxDate.set(Calendar.DAY_OF_MONTH, this.maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The listener is attached before the transaction is committed, so the picker's first
        // callbacks, including onCalendarViewCreated, reach this fragment.
        this.calendarPicker.calendarListener = this.pickerListener;
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.c_calendar_anchor, this.calendarPicker).commit();
        // calendarItems is still null here, so only the selected day and today get styled.
        updateDayIcons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads for every request and result code, including cancelled returns from the update
        // screen started in onRuleDelete.
        loadCalendarItems();
    }

    private CalendarPickerListener pickerListener = new CalendarPickerListener() {
        @Override
        public final void onDateSelected(Date date) {
            // Stored first because each following call reads selectedDate. The host is told last,
            // after the picker and list reflect the new day.
            CalendarFragment.this.selectedDate = date;
            CalendarFragment.this.refreshCalendarDates();
            CalendarFragment.this.updateDayIcons();
            CalendarFragment.this.updateRuleList();
            CalendarFragment.this.dateChangeListener.onDateChanged(CalendarFragment.this.selectedDate);
        }

        @Override
        public final void onMonthChanged(int month, int year) {
            super.onMonthChanged(month, year);
            CalendarFragment.this.displayedMonth = month;
            CalendarFragment.this.displayedYear = year;
            CalendarFragment.this.refreshHandler.removeMessages(0);
            // Debounced reload: repeated month flips within one second produce a single request
            // for the month shown last.
            CalendarFragment.this.refreshHandler.sendEmptyMessageDelayed(0, 1000);
            // Navigation is only possible within twelve months of the current month
            Calendar instance = Calendar.getInstance();
            // Trace for a current month of March (Calendar.MONTH 2). Next year February (2 <= 2)
            // keeps "next" on. Next year March (3) hides it, matching maxDate. In this branch
            // "previous" is left as it was.
            if (year - instance.get(Calendar.YEAR) == 1) {
                if (month <= instance.get(Calendar.MONTH)) {
                    CalendarFragment.this.calendarPicker.nextButton.setAlpha(1.0f);
                    CalendarFragment.this.calendarPicker.nextButton.setEnabled(true);
                    return;
                }
                CalendarFragment.this.calendarPicker.nextButton.setAlpha(0.0f);
                CalendarFragment.this.calendarPicker.nextButton.setEnabled(false);
            } else if (year - instance.get(Calendar.YEAR) != -1) {
                if (year - instance.get(Calendar.YEAR) != 0) {
                    CalendarFragment.this.calendarPicker.previousButton.setAlpha(0.0f);
                    CalendarFragment.this.calendarPicker.nextButton.setAlpha(0.0f);
                    CalendarFragment.this.calendarPicker.previousButton.setEnabled(false);
                    CalendarFragment.this.calendarPicker.nextButton.setEnabled(false);
                    return;
                }
                CalendarFragment.this.calendarPicker.previousButton.setAlpha(1.0f);
                CalendarFragment.this.calendarPicker.nextButton.setAlpha(1.0f);
                CalendarFragment.this.calendarPicker.previousButton.setEnabled(true);
                CalendarFragment.this.calendarPicker.nextButton.setEnabled(true);
            } else if (month > instance.get(Calendar.MONTH) + 1) {
                CalendarFragment.this.calendarPicker.previousButton.setAlpha(1.0f);
                CalendarFragment.this.calendarPicker.previousButton.setEnabled(true);
            } else {
                CalendarFragment.this.calendarPicker.previousButton.setAlpha(0.0f);
                CalendarFragment.this.calendarPicker.previousButton.setEnabled(false);
            }
        }

        @Override
        public final void onCalendarViewCreated() {
            ((View) CalendarFragment.this.calendarPicker.titleView.getParent()).setBackgroundColor(Color.parseColor("#514C48"));
            // Applied here because the bounds need the picker's view, which exists only once this
            // callback fires.
            CalendarFragment.this.calendarPicker.setMinDate(CalendarFragment.this.minDate.getTime());
            CalendarFragment.this.calendarPicker.setMaxDate(CalendarFragment.this.maxDate.getTime());
        }
    };

    @Override
    public final void showRules(List<OaRuleModel> list) {
    }

    @Override
    public final void onRuleNotify(OaRuleModel oaRuleModel) {
    }

    @Override
    public final void onRuleUpdated() {
        // Every successful rule change reloads the displayed month, so icons and the day list
        // reflect the server state.
        loadCalendarItems();
    }

    @Override
    public final void refreshRules() {
        loadCalendarItems();
    }

    @Override
    public final void onRuleRemoved() {
        loadCalendarItems();
    }

    @Override
    public void showWaitingDialog() {
        // During a reload the inline loadingView replaces the dialog. Dismissal is skipped too,
        // keeping show and dismiss paired.
        if (!this.silentLoading) {
            super.showWaitingDialog();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (!this.silentLoading) {
            super.dismissWaitingDialog();
        }
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);
        // The flag is cleared so later non-reload calls show dialogs again. updateRuleList then
        // restores the list hidden by loadCalendarItems from the previous items, or leaves it
        // hidden if none were ever loaded.
        this.silentLoading = false;
        this.loadingView.setVisibility(View.GONE);
        updateRuleList();
    }

    @Override
    public final void showCalendarItems(List<CalendarItem> list) {
        this.silentLoading = false;
        this.loadingView.setVisibility(View.GONE);
        // Order matters: the new items must be stored before the visible dates, icons and rule
        // list are rebuilt from them.
        this.calendarItems = list;
        refreshCalendarDates();
        updateDayIcons();
        updateRuleList();
    }

    @Override
    public final void onRuleEdit(final OaRuleModel oaRuleModel) {
        // A passive rule gets an update-or-cancel dialog. Any other rule gets a dialog whose
        // second button deletes it through the presenter. Both dialogs share one description
        // string.
        if (oaRuleModel.getStatus() == OARuleStatusEnum.Passive) {
            this.dialogHelper.createResDualButtonDialog(R.string.text_delete_rule_update_rule_title, R.string.text_delete_rule_update_rule_desc, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    CalendarFragment.this.rulePresenter.onRuleSelected(oaRuleModel);
                }
            }, R.string.app_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }).show();
            return;
        }
        this.dialogHelper.createResDualButtonDialog(R.string.text_delete_rule_removed_rule_title, R.string.text_delete_rule_update_rule_desc, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                CalendarFragment.this.rulePresenter.onRuleSelected(oaRuleModel);
            }
        }, R.string.text_delete_rule_delete_rule_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                CalendarFragment.this.rulePresenter.deleteRule(oaRuleModel);
            }
        }).show();
    }

    @Override
    public final void onRuleDelete(final OaRuleModel oaRuleModel) {
        // Confirming opens a type-specific screen in UPDATE mode for this rule. Request code 2316
        // comes back through onActivityResult, which reloads the month.
        this.dialogHelper.createResDualButtonDialog(R.string.delete_ontitude_title, R.string.message_delete_ontitude, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Intent intent;
                switch (oaRuleModel.getRuleType()) {
                    case SmartActions_MoneyIncomingToMyOrangeAccount:
                    case SmartActions_MoneyIncomingToMyOtherAccount:
                        intent = AssistantIntents.createOwnAccountTransferIntent(CalendarFragment.this.getContext(), oaRuleModel);
                        break;
                    case SmartActions_SalaryPaymentToMyOrangeAccount:
                        intent = AssistantIntents.createSalaryTransferIntent(CalendarFragment.this.getContext(), oaRuleModel);
                        break;
                    case SmartActions_MoneyIncomingToMyRecorded:
                        intent = AssistantIntents.createRecordedIntent(CalendarFragment.this.getContext(), oaRuleModel);
                        break;
                    case SmartActions_MoneyIncomingToOtherINGAccount:
                        intent = AssistantIntents.createOtherIngTransferIntent(CalendarFragment.this.getContext(), oaRuleModel);
                        break;
                    case SmartActions_MoneyIncomingToOtherBank:
                        intent = AssistantIntents.createEftIntent(CalendarFragment.this.getContext(), oaRuleModel);
                        break;
                    case SmartActions_OrangeExtraFromOrangeAccountToAccount:
                        intent = AssistantIntents.createOrangeExtraAccountIntent(CalendarFragment.this.getContext(), oaRuleModel, false);
                        break;
                    case SmartActions_OrangeExtraFromOrangeAccount:
                        intent = AssistantIntents.createOrangeExtraDebitCardIntent(CalendarFragment.this.getContext(), oaRuleModel, false);
                        break;
                    case Notify:
                        // Notify rules pick a screen by category: "NT_Payments" opens the reminder
                        // screen, "NT_Personal" opens the reminder-update screen, and any other
                        // category, or none, opens the notify screen.
                        if ("NT_Payments".equals(oaRuleModel.getCategoryId())) {
                            intent = AssistantIntents.createReminderIntent(CalendarFragment.this.getContext(), oaRuleModel);
                            break;
                        } else if (oaRuleModel.getCategoryId() == null || !oaRuleModel.getCategoryId().equals("NT_Personal")) {
                            intent = AssistantIntents.createNotifyIntent(CalendarFragment.this.getContext(), oaRuleModel);
                            break;
                        } else {
                            intent = AssistantIntents.createReminderUpdateIntent(CalendarFragment.this.getContext(), oaRuleModel);
                            break;
                        }
                    default:
                        // An unmapped rule type leaves intent null, so confirming starts nothing.
                        intent = null;
                        break;
                }
                if (intent != null) {
                    intent.putExtra("param_success_return_target", CalendarActivity.class);
                    intent.putExtra("paramAssistantPageActionType", AssistantIntents.OperationType.UPDATE);
                    CalendarFragment.this.startActivityForResult(intent, 2316);
                }
            }
        }, R.string.app_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public final void onRuleRestore(final OaRuleModel oaRuleModel) {
        AuthLevelTypeEnum authLevelTypeEnum;
        // Each rule type maps to the authorization level needed to restore it: own-account and
        // Orange Extra actions need Low, transfers to other accounts or banks need Full, and
        // Notify needs None.
        switch (oaRuleModel.getRuleType()) {
            case SmartActions_MoneyIncomingToMyOrangeAccount:
            case SmartActions_MoneyIncomingToMyOtherAccount:
            case SmartActions_SalaryPaymentToMyOrangeAccount:
            case SmartActions_MoneyIncomingToMyRecorded:
            case SmartActions_OrangeExtraFromOrangeAccount:
            case SmartActions_OrangeExtraFromOrangeAccountToAccount:
                authLevelTypeEnum = AuthLevelTypeEnum.Low;
                break;
            case SmartActions_MoneyIncomingToOtherINGAccount:
            case SmartActions_MoneyIncomingToOtherBank:
                authLevelTypeEnum = AuthLevelTypeEnum.Full;
                break;
            case Notify:
                authLevelTypeEnum = AuthLevelTypeEnum.None;
                break;
            default:
                authLevelTypeEnum = null;
                break;
        }
        if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{authLevelTypeEnum})) {
            this.rulePresenter.confirmRule(oaRuleModel);
            return;
        }
        ((BaseActivity) getActivity()).showAuthorizationMessage();
    }

    private void updateRuleList() {
        if (this.calendarItems == null) {
            return;
        }
        // Only the first calendar item on the selected day is used; any later item with the same
        // day is ignored.
        List<CalendarItemRule> dayRules = new ArrayList<>();
        Iterator it = this.calendarItems.iterator();
        while (true) {
            if (it.hasNext()) {
                CalendarItem calendarItem = (CalendarItem) it.next();
                if (DateChecks.isSameDay(calendarItem.getDate(), this.selectedDate)) {
                    dayRules = calendarItem.getCalendarItemRules();
                    break;
                }
            } else {
                break;
            }
        }
        // With no rules for the day the list is hidden, but rules and the adapter keep their old
        // contents until a non-empty day replaces them.
        if (dayRules.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.rules.clear();
        this.rules.addAll(dayRules);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.ruleListAdapter.notifyDataSetChanged();
    }

    private void updateDayIcons() {
        // Called from asynchronous presenter results and from onViewCreated; getResources needs
        // the fragment to be attached.
        if (!isAdded()) {
            return;
        }
        if (this.calendarItems == null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zeminokubisecilimavi, null);
            this.calendarPicker.setDayIcon(withWhiteBackground(drawable), this.selectedDate);
            this.calendarPicker.setDayTextColor(R.color.select_button_active_text, this.selectedDate);
            // Today gets its own text colour only when it is not the selected day, so the
            // selection colour wins on today.
            if (!DateChecks.isSameDay(this.selectedDate, this.today)) {
                this.calendarPicker.setDayTextColor(R.color.color_fad_title_text, this.today);
            }
            this.calendarPicker.refresh();
            return;
        }
        boolean selectedDayFound = false;
        for (CalendarItem calendarItem : this.calendarItems) {
            String displayIcon = calendarItem.getDisplayIcon();
            int iconRes;
            switch (displayIcon) {
                case "Failure":
                    iconRes = R.drawable.zeminokubikirmiziunlem;
                    break;
                case "Upcoming":
                case "Success":
                    // Upcoming and successful items share one icon; any other value maps to -1.
                    iconRes = R.drawable.zeminokubimaviilerisaat;
                    break;
                default:
                    iconRes = -1;
                    break;
            }
            Date date = calendarItem.getDate();
            if (DateChecks.isSameDay(this.selectedDate, date)) {
                // For the selected day, the selection background and the status icon are merged
                // into one bitmap, so the day shows both.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), overlayBitmaps(R.drawable.zeminokubisecilimavi, iconRes));
                this.calendarPicker.setDayIcon(withWhiteBackground(bitmapDrawable), date);
                this.calendarPicker.setDayTextColor(R.color.select_button_active_text, date);
                selectedDayFound = true;
            } else {
                this.calendarPicker.setDayIcon(withWhiteBackground(ResourcesCompat.getDrawable(getResources(), iconRes, null)), date);
            }
        }
        // A selected day with no calendar item still needs the plain selection highlight, which
        // the loop never applied.
        if (!selectedDayFound) {
            this.calendarPicker.setDayTextColor(R.color.select_button_active_text, this.selectedDate);
            this.calendarPicker.setDayIcon(withWhiteBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.zeminokubisecilimavi, null)), this.selectedDate);
        }
        if (!DateChecks.isSameDay(this.selectedDate, this.today)) {
            this.calendarPicker.setDayTextColor(R.color.color_fad_title_text, this.today);
        }
        this.calendarPicker.refresh();
    }

    /**
     * Layers are drawn from first to last, so any transparent parts of the icon show white.
     */
    private static Drawable withWhiteBackground(Drawable drawable) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        // Opaque white, placed under the icon in the layer stack.
        shapeDrawable.getPaint().setColor(Color.WHITE);
        return new LayerDrawable(new Drawable[]{shapeDrawable, drawable});
    }

    // Draws the second resource on top of the first one
    private Bitmap overlayBitmaps(int... resIds) {
        // The first bitmap fixes the output size. Both layers are drawn unscaled at the origin, so
        // any part of a larger second bitmap falls outside and is cut off. At least two ids are
        // required.
        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), resIds[0]);
        Bitmap result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int index = 0; index < 2; index++) {
            int resId = resIds[index];
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), resId), 0.0f, 0.0f, null);
        }
        return result;
    }

    private void refreshCalendarDates() {
        this.calendarPicker.setSelectedDate(this.selectedDate);
        this.calendarPicker.setMonthOf(this.selectedDate);
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.selectedDate);
        ArrayList visibleDates = new ArrayList();
        // getDisplayedMonth is treated as one-based, hence the minus one for the zero-based
        // Calendar.MONTH. The year is taken from the selected date.
        instance.set(Calendar.MONTH, this.calendarPicker.getDisplayedMonth() - 1);
        // Calendar is lenient here: in April, day 31 becomes May 1. That May 1 then appears twice,
        // because the trailing loop adds May 1 to 7 again.
        for (int day = 1; day <= 31; day++) {
            instance.set(Calendar.DAY_OF_MONTH, day);
            visibleDates.add(instance.getTime());
        }
        // Covers the end of the previous month for leading grid cells. For January the month value
        // is -1, which rolls to December of the year before.
        instance.set(Calendar.MONTH, this.calendarPicker.getDisplayedMonth() - 2);
        for (int day = 24; day <= 31; day++) {
            instance.set(Calendar.DAY_OF_MONTH, day);
            visibleDates.add(instance.getTime());
        }
        // Covers the first week of the next month for trailing grid cells. For December the value
        // 12 rolls to January of the next year.
        instance.set(Calendar.MONTH, this.calendarPicker.getDisplayedMonth());
        for (int day = 1; day <= 7; day++) {
            instance.set(Calendar.DAY_OF_MONTH, day);
            visibleDates.add(instance.getTime());
        }
        this.calendarPicker.setVisibleDates(visibleDates);
    }

    private void loadCalendarItems() {
        // Set before the request so showWaitingDialog, if called during it, is suppressed.
        // showCalendarItems or onError clears it.
        this.silentLoading = true;
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Offsets from today's month locate the displayed month. With today in March and displayed
        // January of next year, monthOffset is -2 and yearOffset is 1.
        int monthOffset = this.displayedMonth - currentMonth;
        int yearOffset = this.displayedYear - currentYear;
        Calendar monthStart = Calendar.getInstance();
        monthStart.add(Calendar.MONTH, monthOffset);
        monthStart.add(Calendar.YEAR, yearOffset);
        // The range runs from day 1 at 00:00:00 to the last day at 23:59:59. Milliseconds are not
        // reset and keep the current time's value.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.add(Calendar.MONTH, monthOffset);
        monthEnd.add(Calendar.YEAR, yearOffset);
        // getActualMaximum is read after both adds, so it reflects the target month; February
        // gives 28 or 29.
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthEnd.set(Calendar.HOUR_OF_DAY, 23);
        monthEnd.set(Calendar.MINUTE, 59);
        monthEnd.set(Calendar.SECOND, 59);
        // A new presenter is created for each load, with this fragment as the view receiving the
        // result.
        new CalendarItemPresenter(this).loadCalendar(monthStart.getTime(), monthEnd.getTime());
        this.loadingView.setVisibility(View.VISIBLE);
        // The list stays hidden until showCalendarItems or onError calls updateRuleList.
        this.recyclerView.setVisibility(View.GONE);
    }
}
