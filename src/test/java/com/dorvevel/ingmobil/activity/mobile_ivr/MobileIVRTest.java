package com.dorvevel.ingmobil.activity.mobile_ivr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** The digital call centre (the app's link, after the remembered login): its menu, a call-back appointment booked and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MobileIVRTest {
    private final DashboardLogin login;

    public MobileIVRTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private MobileIVRActivity openMenu() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://digitalivr"))).setup().get();
        MobileIVRActivity menu = open(link, MobileIVRActivity.class);
        waitFor(() -> ((ListView) menu.findViewById(R.id.listView)).getChildCount() == 2);
        return menu;
    }

    @Test
    public void aCallBackAppointmentIsBookedFromTheMenu() throws Exception {
        MobileIVRActivity menu = openMenu();
        ListView list = menu.findViewById(R.id.listView);
        assertEquals(List.of("Cards", "Loans"), texts(list));
        // The search looks through the nested transactions too; a search matching none shows the empty message.
        ((EditText) menu.findViewById(R.id.etSearch)).setText("limit");
        idle();
        assertEquals(List.of("Card limit"), texts(list));
        ((EditText) menu.findViewById(R.id.etSearch)).setText("mortgage");
        assertTrue(menu.findViewById(R.id.tvEmptyMessage).isShown());
        ((EditText) menu.findViewById(R.id.etSearch)).setText("");
        idle();

        list.getChildAt(0).performClick();
        MobileIVRSubListActivity cards = open(menu, MobileIVRSubListActivity.class);
        ListView transactions = cards.findViewById(R.id.listView);
        shadowOf(transactions).populateItems();
        assertEquals(List.of("Card limit", "Lost or stolen card"), texts(transactions));
        transactions.getChildAt(0).performClick();

        MobileIVRItemDetailActivity detail = open(cards, MobileIVRItemDetailActivity.class);
        View content = detail.findViewById(android.R.id.content);
        // The waiting time and the slots are asked for side by side: wait for both answers.
        waitFor(() -> texts(content).containsAll(List.of("Book a call-back appointment", "Waiting time: 4 min")));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Card limit", "Ask for a higher limit on your card.", "Waiting time: 4 min")));
        assertTrue(login.backend.lastRequest("/ivroperations/ivrmenu/getwaitingtime").body.contains("\"ivrKey\":\"CARD_LIMIT\""));

        detail.findViewById(R.id.btnAppointment).performClick();
        NSteppedFormActivity form = open(detail, NSteppedFormActivity.class);
        ComponentDropSide<?> slots = (ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener();
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> slots.getOptions() != null && slots.getOptions().size() == 2);
        // The second slot is picked as its row in the slot list hands it to the picker (in the whole suite the list's
        // drop side does not always open within the wait).
        slots.onDropSideListItemSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();

        waitFor(() -> login.backend.lastRequest("/ivroperations/saveApptInfo") != null);
        String saved = login.backend.lastRequest("/ivroperations/saveApptInfo").body;
        assertTrue(saved, saved.contains("\"IVRKey\":\"CARD_LIMIT\"") && saved.contains("\"SlotID\":32"));
        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your call-back appointment for Card limit is booked for 14:00 - 14:30."));
    }

    @Test
    public void theBookedAppointmentIsCancelledFromTheMenu() throws Exception {
        login.answer("ivroperations/getactiveapptinfo", "{\"ResponseBody\":{\"SlotId\":32,\"SlotTimeRange\":\"14:00 - 14:30\",\"TransactionType\":\"Card limit\"}}");
        MobileIVRActivity menu = openMenu();
        waitFor(() -> menu.findViewById(R.id.ibvAppointment).isShown());
        menu.findViewById(R.id.ibvAppointment).performClick();

        MobileIvrAppointmentDetailActivity appointment = open(menu, MobileIvrAppointmentDetailActivity.class);
        assertTrue(texts(appointment.findViewById(android.R.id.content)).containsAll(List.of("Card limit", "14:00 - 14:30")));
        appointment.findViewById(R.id.ibvCancelAppointment).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> login.backend.lastRequest("/ivroperations/cancelivrappt") != null);
        assertTrue(login.backend.lastRequest("/ivroperations/cancelivrappt").body.contains("\"SlotID\":32"));
        SuccessActivity success = open(appointment, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your appointment for Card limit at 14:00 - 14:30 is cancelled."));
    }
}
