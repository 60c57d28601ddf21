package com.dorvevel.ingmobil.activity.payment.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * The saved payments from the dashboard's entry: the saved payments and the saved top-ups in one
 * list, sorted by name and searched; a saved top-up opens the top-up form with its number.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedPaymentListTest {
    private final DashboardLogin login;

    public RecordedPaymentListTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private RecordedPaymentListActivity openSaved() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        idle();
        assertEquals("Saved payments", ((TextView) dashboard.findViewById(R.id.orderListHeaderText)).getText().toString());
        dashboard.findViewById(R.id.orderListHeaderText).performClick();
        return open(dashboard, RecordedPaymentListActivity.class);
    }

    @Test
    public void savedPaymentsAndTopUpsAreListedSearchedAndOpened() throws Exception {
        RecordedPaymentListActivity saved = openSaved();
        ListView list = saved.findViewById(R.id.transactionList);
        // Both lists are fetched as the screen opens: the saved payments of every type and the saved
        // top-ups; the rows come once both have come (a header row per initial before each).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
        assertEquals("TransferType=12", login.backend.lastRequest("/record/list").query); // AllPayment
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("A", "Annem", "Turkcell", "Phone number: (532) 111 22 33", "I", "Is hatti")));

        ((EditText) saved.findViewById(R.id.searchInput)).setText("iddaa");
        waitFor(() -> texts(list).contains("My iddaa account"));
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Iddaa Online", "Bet payment")));

        ((EditText) saved.findViewById(R.id.searchInput)).setText("Annem");
        waitFor(() -> list.getAdapter().getCount() == 3 && texts(list).contains("Annem"));
        list.getChildAt(2).findViewById(R.id.llInfoContainer).performClick();
        NSteppedFormActivity topUp = open(saved, NSteppedFormActivity.class);
        View content = topUp.findViewById(android.R.id.content);
        // The top-up form opens with the saved number and its operator chosen.
        waitFor(() -> texts(content).containsAll(List.of("(532) 111 22 33", "Turkcell")));
        assertEquals("(532) 111 22 33", ((EditText) topUp.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void aSavedPaymentWithABlankNameIsListed() throws Exception {
        String records = new String(Files.readAllBytes(new File(login.data, "record/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("record/list", records.replace("\"RecordName\": \"Lottery\"", "\"RecordName\": \" \""));
        RecordedPaymentListActivity saved = openSaved();
        ListView list = saved.findViewById(R.id.transactionList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Sans Oyunlari", "Annem")));
    }
}
