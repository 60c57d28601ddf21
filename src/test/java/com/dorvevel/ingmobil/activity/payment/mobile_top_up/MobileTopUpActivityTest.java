package com.dorvevel.ingmobil.activity.payment.mobile_top_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;
import unnamed.RecordsFragment;
import unnamed.ReminderPagerAdapter;

/**
 * The older top-up screen as the older push SDK's link opens it after the remembered login:
 * operator, number and package through confirm to the success page, and the saved top-ups tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpActivityTest {
    private final DashboardLogin login;

    public MobileTopUpActivityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void lineIsToppedUpAndSavedThroughConfirmToSuccess() throws Exception {
        MobileTopUpActivity screen = openFromLink();
        View content = screen.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("100-10000001-1"));
        screen.findViewById(R.id.top_up_operator).performClick();
        AlertDialog operators = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, operators.getListView().getAdapter().getCount());
        shadowOf(operators).clickOnItem(0);
        View next = screen.findViewById(R.id.top_up_continue);
        EditText phone = screen.findViewById(R.id.top_up_phone);
        phone.setText("532123");
        assertFalse(next.isEnabled());
        phone.setText("5321234567");
        assertTrue(next.isEnabled());
        next.performClick();
        ListView packages = (ListView) screen.topUpFragment.packageFragment.getView();
        waitFor(() -> packages.getChildCount() == 2);
        assertEquals(List.of("50 TL", "100 TL"), texts(packages));
        shadowOf(packages).performItemClick(1);
        waitFor(() -> texts(content).contains("Phone number: (532) 123 45 67"));
        String confirm = login.backend.lastRequest("/payment/gsm/confirm").body;
        assertTrue(confirm, confirm.contains("\"AreaCode\":\"532\"") && confirm.contains("\"Number\":\"1234567\"")
                && confirm.contains("\"PackageName\":\"100 TL\"") && confirm.contains("\"Company\":\"Turkcell\"") && confirm.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Operator: Turkcell", "Amount: 100,00 TL")));

        // A name given on the confirm page saves the top-up once it is made.
        View recordName = screen.topUpFragment.confirmFragment.recordInfo;
        recordName.findViewById(R.id.displayLayout).performClick();
        ((EditText) recordName.findViewById(R.id.nameEditText)).setText("Kardesim");
        recordName.findViewById(R.id.confirmButton).performClick();
        screen.findViewById(R.id.confirmation_button).performClick();
        Intent success = started(screen, MobileTopUpSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/gsm/execute").body.contains("\"TransactionId\":9101"));
        String record = login.backend.lastRequest("/record/gsm/insert").body;
        assertTrue(record, record.contains("\"RecordName\":\"Kardesim\"") && record.contains("\"CompanyRecordCode\":\"Turkcell\"")
                && record.contains("\"Number\":\"1234567\""));
        MobileTopUpSuccessActivity page = Robolectric.buildActivity(MobileTopUpSuccessActivity.class, success).setup().get();
        List<String> shown = texts(page.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Your payment is complete.", "16.12.2026-100-4501-91101")));
    }

    @Test
    public void aSavedTopUpFillsTheFormAndARefusedConfirmShowsTheServersMessage() throws Exception {
        login.answer("payment/gsm/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40031\","
                + "\"ResponseMessage\":\"Hat yuklemeye kapali\"}}");
        MobileTopUpActivity screen = openFromLink();
        screen.viewPager.setCurrentItem(1);
        RecordsFragment records = (RecordsFragment) ((ReminderPagerAdapter) screen.viewPager.getAdapter()).entries[1].content;
        ListView saved = (ListView) records.listFragment.getView();
        waitFor(() -> saved.getChildCount() == 2);
        assertTrue(texts(saved).toString(), texts(saved).containsAll(List.of("Annem", "Is hatti", "Turkcell", "Vodafone")));
        saved.getChildAt(0).findViewById(R.id.recorded_top_up_pay).performClick();
        idle();
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals("5321112233", ((EditText) screen.findViewById(R.id.top_up_phone)).getText().toString());
        screen.findViewById(R.id.top_up_continue).performClick();
        ListView packages = (ListView) screen.topUpFragment.packageFragment.getView();
        waitFor(() -> packages.getChildCount() == 2);
        shadowOf(packages).performItemClick(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Hat yuklemeye kapali"));
        assertTrue(login.backend.lastRequest("/payment/gsm/confirm").body.contains("\"Number\":\"1112233\""));
        assertNull(login.backend.lastRequest("/payment/gsm/execute"));
    }

    /** The link after the remembered login; the TL account is the default for top-ups. */
    private MobileTopUpActivity openFromLink() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"MobileTopUp\"]"));
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://paymentmobiletopup"))
                        .putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler", "{}")).setup().get();
        MobileTopUpActivity screen = open(link, MobileTopUpActivity.class);
        // The operators come with the packages.
        waitFor(() -> !screen.topUpFragment.formPresenter.companies.isEmpty());
        return screen;
    }
}
