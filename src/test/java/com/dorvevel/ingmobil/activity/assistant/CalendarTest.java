package com.dorvevel.ingmobil.activity.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import support.DashboardLogin;

/**
 * The assistant's calendar from the define tab's calendar entry: the month's days with their rules
 * from /orangeassistant/calendar/rules, today's two rules listed, another day's rule after a tap on
 * it, and the new-reminder button for today but not for a past day.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private final DashboardLogin login;

    public CalendarTest() throws Exception {
        login = new DashboardLogin();
    }

    /** The calendar sets the default locale to Turkish when it is neither Turkish nor English. */
    private final Locale locale = Locale.getDefault();

    @After
    public void stop() {
        Locale.setDefault(locale);
        ShadowChoreographer.setPaused(false);
        login.stop();
    }

    /** Waits frame by frame: the rule cards ask for a layout after every layout (see AssistantTabsTest). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tall screen: the month's grid and the day's rule cards below it in view. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void theMonthsRulesAreShownDayByDay() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) > 1 ? 1 : 2);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd'T'12:00:00", Locale.US);
        login.answer("orangeassistant/calendar/rules", "{\"ResponseBody\": {\"CalendarItems\": ["
                + "{\"Date\": \"" + day.format(today.getTime()) + "\", \"DisplayIcon\": \"Upcoming\", \"CalendarItemRules\": ["
                + rule("C-301", "If my electricity bill is due", "Then remind me on the day") + ","
                + rule("C-302", "If my balance falls below 100 TL", "Then send me a notification") + "]},"
                + "{\"Date\": \"" + day.format(other.getTime()) + "\", \"DisplayIcon\": \"Failure\", \"CalendarItemRules\": ["
                + rule("C-303", "If money comes into my account", "Then move it to my other account") + "]}]}}");
        DashboardActivity dashboard = login.toDashboard();
        ShadowChoreographer.setPaused(true);
        dashboard.findViewById(R.id.assistantItem).performClick();
        INGAssistantActivity assistant = DashboardLogin.open(dashboard, INGAssistantActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assistant.findViewById(R.id.actionCalendar).performClick();
        CalendarActivity calendar = DashboardLogin.open(assistant, CalendarActivity.class);

        RecyclerView rules = calendar.findViewById(R.id.notify_rule_list_recycler_view);
        await(() -> rules.isShown() && rules.getChildCount() == 2);
        List<String> shown = DashboardLogin.texts(rules);
        assertTrue(shown.toString(), shown.containsAll(List.of("Then remind me on the day", "Then send me a notification")));
        String asked = login.backend.lastRequest("/orangeassistant/calendar/rules").body;
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(today.getTime());
        // from the month's first day (its end in the server's time zone may fall on the next month's first)
        assertTrue(asked, asked.contains("\"StartDate\":\"" + month + "-01") && asked.contains("\"EndDate\""));

        // another day of the month tapped: its rule; the new-reminder button only for today and later
        dayCell(calendar, other.get(Calendar.DAY_OF_MONTH)).performClick();
        await(() -> rules.getChildCount() == 1 && DashboardLogin.texts(rules).contains("Then move it to my other account"));
        assertEquals(other.after(today) ? View.VISIBLE : View.GONE, calendar.findViewById(R.id.button_add).getVisibility());
        dayCell(calendar, today.get(Calendar.DAY_OF_MONTH)).performClick();
        await(() -> rules.getChildCount() == 2);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.button_add).getVisibility());
    }

    private static String rule(String id, String ifText, String thenText) {
        return "{\"Status\": \"Upcoming\", \"Rule\": {\"RuleId\": \"" + id + "\", \"RuleType\": \"Notify\", \"CategoryId\": \"NT_Account\", \"Status\": \"Active\","
                + " \"IfDescription\": \"" + ifText + "\", \"ThenDescription\": \"" + thenText + "\"}}";
    }

    /** The picker's cell of the given day of the month shown. */
    private static View dayCell(CalendarActivity calendar, int dayOfMonth) {
        ViewGroup grid = calendar.findViewById(R.id.calendar_grid);
        for (int i = 7; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(String.valueOf(dayOfMonth))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }
}
