package com.dorvevel.ingmobil.activity.payment.corporate.osym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * The OSYM exam fee from the institution payments' exam category, against the stand-in: exam,
 * payment type and sessions chosen, the fee shown, confirmed and paid to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class OsymExamPaymentTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The exam fee form as the exam category of the institution payments opens it, filled in and submitted. */
    private NSteppedFormActivity submitExamForm() throws Exception {
        // The user's TL account is the default one for exam fee payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"OSYMPaymentTransaction\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity tabs = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView categories = tabs.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        categories.getAdapter().getView(2, null, categories).performClick();
        Intent opened = started(tabs, NSteppedFormActivity.class);
        assertEquals(OsymExamPaymentsPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("10000001 Vadesiz-1"));
        // The exam list is fetched as the form opens; a tap before it has come fetches it again and never opens the list.
        ComponentDropSide<?> exams = (ComponentDropSide<?>) shadowOf(fields(form).get(0)).getOnClickListener();
        waitFor(() -> exams.getOptions() != null);
        fields(form).get(0).performClick();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Academic staff exam 2027"));
        choose(form, 0, "University entrance exam 2027");
        fields(form).get(1).performClick(); // the side view of the exam choice is still open: this tap closes it
        Thread.sleep(300);
        idle();
        choose(form, 1, "Application fee");
        choose(form, 2, "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        return form;
    }

    @Test
    public void anExamFeeIsPaidThroughFeeConfirmAndSuccess() throws Exception {
        NSteppedFormActivity form = submitExamForm();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("AYSE YILMAZ"));
        String asked = login.backend.lastRequest("/payment/osym/paymentdetail").body;
        assertTrue(asked, asked.contains("\"ApplyCode\":\"YKS2027\"") && asked.contains("\"PaymentType\":\"B\"") && asked.contains("\"SessionCount\":1"));
        submit(form, content);

        waitFor(() -> texts(content).contains("455,00 TL"));
        String confirmed = login.backend.lastRequest("/payment/osym/confirmpayment").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"10000001\"") && confirmed.contains("\"Value\":450.0"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("TR00 0000 0000 0000 0010 0000 01", "450,00 TL", "5,00 TL")));
        submit(form, content);

        Intent success = started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/osym/executepayment").body.contains("\"TransactionId\":7301"));
        assertEquals("OSYM exam fee payment", ((SuccessPageModel) success.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void aFeeQueryTheServerRefusesShowsItsMessage() throws Exception {
        login.answer("payment/osym/paymentdetail", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"70001\","
                + "\"ResponseMessage\":\"Aday bilgisi bulunamadi\"}}");
        NSteppedFormActivity form = submitExamForm();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aday bilgisi bulunamadi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(login.backend.lastRequest("/payment/osym/confirmpayment") == null);
    }

    private static void submit(Activity form, View content) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> buttons = new ArrayList<>();
        collect(content, R.id.submit_button_layout, buttons);
        for (View button : buttons) if (button.isShown()) button.performClick();
        idle();
    }

    private static List<View> fields(Activity form) {
        List<View> fields = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.lbl_selected_value, fields);
        return fields;
    }

    /** Opens the n-th drop side of the form and picks the row showing option. */
    private static void choose(Activity form, int dropSide, String option) throws Exception {
        fields(form).get(dropSide).performClick();
        waitFor(() -> {
            List<View> lists = new ArrayList<>();
            collect(form.findViewById(android.R.id.content), R.id.listView_selectableList, lists);
            return !lists.isEmpty() && texts(lists.get(lists.size() - 1)).contains(option);
        });
        List<View> lists = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.listView_selectableList, lists);
        ListView list = (ListView) lists.get(lists.size() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        idle();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
