package com.dorvevel.ingmobil.activity.siramatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.ExternalMenuBottomSheetFragment;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.MenuType;
import unnamed.NetworkManager;

/** The pre-login menu's branch queue ticket: an appointment booked at a branch through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiramatikTest {
    private final DashboardLogin login;
    private SiramatikActivity siramatik;

    public SiramatikTest() throws Exception {
        login = new DashboardLogin();
    }

    @Before
    public void openFromThePreLoginMenu() throws Exception {
        System.setProperty(ServerAddress.PROPERTY, login.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        app.apiClient.baseUrl = login.backend.getBaseUrl();
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ExternalMenuBottomSheetFragment) start.getSupportFragmentManager().findFragmentById(R.id.external_menu_bottom_sheet)).selectItem(MenuType.SIRAMATIK);
        siramatik = open(start, SiramatikActivity.class);
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void anAppointmentIsBookedAtTheChosenBranch() throws Exception {
        ((EditText) siramatik.findViewById(R.id.tckn)).setText("10000000146");
        // No appointment is found for the number, so the booking form stays.
        waitFor(() -> login.backend.lastRequest("/imatic/appointment") != null);
        idle();
        assertEquals(5, pickers().size());
        assertTrue(login.backend.lastRequest("/imatic/appointment").body.contains("\"TCKN\":\"10000000146\""));
        pick(0, 1, "Ankara", "Istanbul");
        pick(1, 0, "Maslak", "Levent");
        assertTrue(login.backend.lastRequest("/branch").body.contains("\"CityCode\":34"));
        pick(2, 1, "Cash withdrawal", "Account opening");
        pick(3, 0);
        // The days are listed as dates.
        ListView days = siramatik.findViewById(R.id.listView_selectableList);
        String day = ((TextView) days.getAdapter().getView(1, null, days).findViewById(R.id.tvDropSideText)).getText().toString();
        assertTrue(day, day.startsWith("22.12.2026"));
        assertTrue(login.backend.lastRequest("/imatic/dates").body, login.backend.lastRequest("/imatic/dates").body.contains("\"TransactionId\":\"T2\""));
        pick(4, 1, "09:30", "10:00");

        siramatik.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String question = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertTrue(question, question.startsWith("Book Maslak for Account opening on ") && question.endsWith(" at 10:00?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SiramatikSuccessActivity success = open(siramatik, SiramatikSuccessActivity.class);
        String insert = login.backend.lastRequest("/imatic/appointment/insert").body;
        assertTrue(insert, insert.contains("\"BranchCode\":120") && insert.contains("\"AppointmentDate\":\"2026-12-21T00:00:00\"") && insert.contains("\"AppointmentTime\":{\"Key\":\"1000\",\"Value\":\"10:00\"}")
                && insert.contains("\"Transaction\":{\"Key\":\"T2\",\"Value\":\"Account opening\"}"));
        List<String> shown = texts(success.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("A-042") && shown.toString().contains("Your appointment at Maslak for Account opening on "));
    }

    @Test
    public void anIdentityNumberWithWrongCheckDigitsIsRefused() throws Exception {
        ((EditText) siramatik.findViewById(R.id.tckn)).setText("10000000147");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("The identity number is not valid.",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/imatic/appointment"));
    }

    /**
     * Opens the form's picker at index, waits for its list (a new one: the options come from the
     * stand-in), checks the options shown and picks one.
     */
    private void pick(int picker, int option, String... options) throws Exception {
        View previous = siramatik.findViewById(R.id.listView_selectableList);
        pickers().get(picker).performClick();
        waitFor(() -> siramatik.findViewById(R.id.listView_selectableList) != previous
                && ((ListView) siramatik.findViewById(R.id.listView_selectableList)).getChildCount() == 2);
        ListView list = siramatik.findViewById(R.id.listView_selectableList);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of(options)));
        list.getChildAt(option).performClick();
        waitFor(() -> ((TextView) pickers().get(picker)).getText().length() > 0);
    }

    private List<View> pickers() {
        List<View> found = new ArrayList<>();
        collect(siramatik.findViewById(R.id.form_fragment_container), found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        if (view.getId() == R.id.lbl_selected_value && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
