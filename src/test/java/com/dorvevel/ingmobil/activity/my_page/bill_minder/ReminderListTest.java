package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * The bill minder's reminder list after the remembered login (no screen of the first commit opens it
 * but the reminder form's success page, so it is started as that page starts it): the lookups, the
 * two reminders, a personal reminder created from its menu; a refused list shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {
    private final DashboardLogin login;

    public ReminderListTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private ReminderListActivity openList() throws Exception {
        login.toDashboard();
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        waitFor(() -> texts(list.findViewById(R.id.list)).contains("Renew the car insurance"));
        return list;
    }

    @Test
    public void theRemindersAreListedAfterTheirLookups() throws Exception {
        ReminderListActivity list = openList();
        assertEquals(List.of("City Electric", "Pay the electricity bill", "every month", "Insurance", "Renew the car insurance", "every year"),
                rows(list));
        long lookups = login.backend.getLog().stream().filter(r -> r.path.equals("/reminder/list/lookup")).count();
        assertEquals(3, lookups);
        assertTrue(login.backend.lastRequest("/reminder/list/lookup").body.contains("\"LookupType\":\"TransactionType\""));
        assertEquals("ListType=1", login.backend.lastRequest("/reminder/list").query);
    }

    @Test
    public void aPersonalReminderIsCreatedFromTheMenu() throws Exception {
        ReminderListActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.menu_add);
        idle();
        list.findViewById(R.id.reminder_menu_other).performClick();
        NSteppedFormActivity form = open(list, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("Date", "Choose when to remind", "Choose how often", "Description", "Note")));
        List<View> date = new ArrayList<>();
        collectId(content, R.id.lbl_selected_date, date);
        View row = date.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        pick(form, 0, 1);
        pick(form, 1, 2);
        List<EditText> fields = new ArrayList<>();
        collect(content, EditText.class, fields);
        fields.get(0).setText("Tax");
        fields.get(1).setText("Pay the property tax");
        submit(form);
        waitFor(() -> texts(content).contains("Pay the property tax") && texts(content).contains("every year"));
        submit(form);
        waitFor(() -> login.backend.lastRequest("/reminder/insert") != null);
        String body = login.backend.lastRequest("/reminder/insert").body;
        assertTrue(body, body.contains("\"TransactionType\":\"Personal\"") && body.contains("\"ReminderNote\":\"Pay the property tax\"")
                && body.contains("\"ReminderDescription\":\"Tax\"") && body.contains("\"TimingOption\":2") && body.contains("\"ReminderPeriod\":3"));
        SuccessActivity page = open(form, SuccessActivity.class);
        idle();
        List<String> shown = texts(page.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Your reminder has been saved") && shown.contains("Back to my reminders"));
    }

    @Test
    public void aRemindersNoteIsChangedFromItsDetail() throws Exception {
        ReminderListActivity list = openList();
        List<View> rows = new ArrayList<>();
        collectId(list.findViewById(R.id.list), R.id.reminder_content, rows);
        rows.get(1).performClick();
        ReminderDetailActivity detail = open(list, ReminderDetailActivity.class);
        View content = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("One day before", "every year")));
        List<View> editIcons = new ArrayList<>();
        collectId(content, R.id.editIcon, editIcons);
        // the second editable text is the note (after the description)
        editIcons.get(1).performClick();
        List<EditText> fields = new ArrayList<>();
        collect(content, EditText.class, fields);
        fields.get(1).setText("Renew the car and home insurance");
        List<View> confirms = new ArrayList<>();
        collectId(content, R.id.confirmButton, confirms);
        confirms.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/reminder/update") != null && detail.isFinishing());
        String body = login.backend.lastRequest("/reminder/update").body;
        assertTrue(body, body.contains("\"ReminderID\":42") && body.contains("\"ReminderNote\":\"Renew the car and home insurance\""));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        login.answer("reminder/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50010\",\"ResponseMessage\":\"Reminders cannot be listed now\"}}");
        login.toDashboard();
        Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Reminders cannot be listed now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Each row's title, note and repeat (the swipe's actions left out). */
    private static List<String> rows(ReminderListActivity list) {
        List<View> rows = new ArrayList<>();
        collectId(list.findViewById(R.id.list), R.id.reminder_content, rows);
        List<String> out = new ArrayList<>();
        for (View row : rows) out.addAll(texts(row));
        return out;
    }

    /** The form's picker at index opened (its options come from the lookup) and its option at option tapped. */
    private static void pick(NSteppedFormActivity form, int index, int option) throws Exception {
        List<View> pickers = new ArrayList<>();
        collectId(form.findViewById(android.R.id.content), R.id.lbl_selected_value, pickers);
        pickers.get(index).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && ((ListView) form.findViewById(R.id.listView_selectableList)).getChildCount() > option);
        ((ListView) form.findViewById(R.id.listView_selectableList)).getChildAt(option).performClick();
        idle();
    }

    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static void collectId(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectId(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
