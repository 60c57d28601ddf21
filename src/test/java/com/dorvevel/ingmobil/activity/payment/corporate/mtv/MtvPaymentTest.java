package com.dorvevel.ingmobil.activity.payment.corporate.mtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentChildListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * The motor vehicle tax from the institution payments' tax category: queried by licence plate,
 * the vehicle's debts listed, one chosen, confirmed and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MtvPaymentTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The vehicle tax form as the tax category opens it, queried by the plate 34 ABC 123. */
    private NSteppedFormActivity queryByPlate() throws Exception {
        NSteppedFormActivity form = query(0, "Licence plate");
        submit(form.findViewById(android.R.id.content));
        return form;
    }

    /** The form as the tax category's institution at the given row opens it, the query type picked, the plate typed. */
    private NSteppedFormActivity query(int institution, String queryType) throws Exception {
        // The user's TL account is the default one for tax payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"TrafficFinePayment\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity payments = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView categories = payments.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        categories.getAdapter().getView(0, null, categories).performClick();
        CorporatePaymentChildListActivity taxes = open(payments, CorporatePaymentChildListActivity.class);
        ListView institutions = taxes.findViewById(R.id.paymentListView);
        waitFor(() -> texts(institutions).containsAll(List.of("Motor vehicle tax", "Traffic fine")));
        institutions.getAdapter().getView(institution, null, institutions).performClick();
        Intent opened = started(taxes, NSteppedFormActivity.class);
        assertEquals(PaymentCorporateMTVPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        choose(form, "mQueryType", queryType);
        ((EditText) form.findViewById(R.id.plate_no_1)).setText("34");
        ((EditText) form.findViewById(R.id.plate_no_2)).setText("ABC");
        ((EditText) form.findViewById(R.id.plate_no_3)).setText("123");
        return form;
    }

    @Test
    public void vehicleTaxIsPaidByPlateThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = queryByPlate();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> form.findViewById(R.id.listView) != null);
        ListView debts = form.findViewById(R.id.listView);
        waitFor(() -> debts.getAdapter() != null && debts.getAdapter().getCount() == 2);
        String query = login.backend.lastRequest("/payment/mtv/debts").body;
        assertTrue(query, query.contains("\"PlateNo1\":\"34\"") && query.contains("\"PlateNo3\":\"123\"") && query.contains("Period"));
        waitFor(() -> debts.getChildCount() == 2);
        assertTrue(texts(debts).toString(), texts(debts).containsAll(List.of("31.01.2026", "31.07.2026")));
        debts.performItemClick(debts.getChildAt(1), 1, 1);
        idle();
        form.findViewById(R.id.sectionButtonsView).findViewById(R.id.layout_forward).performClick();

        // The second debt is confirmed from the default account.
        waitFor(() -> login.backend.lastRequest("/payment/mtv/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/mtv/confirm").body;
        assertTrue(confirm, confirm.contains("\"InstallmentNo\":2") && confirm.contains("1248") && confirm.contains("10000001")
                && confirm.contains("ORG-34"));
        // The summary, once the confirm answer has come (the debt list shows the date and plate too).
        waitFor(() -> texts(content).containsAll(List.of("31.07.2026", "34 ABC 123", "1.248 TL")));
        submit(content);

        Intent success = started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/mtv/execute").body.contains("\"TransactionId\":7401"));
        assertEquals(form.getString(R.string.menu_payments), ((SuccessPageModel) success.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void aTrafficFineIsPaidBySlipNumberThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = query(1, "Slip number");
        View content = form.findViewById(android.R.id.content);
        ((EditText) content.findViewWithTag("voucherNumber").findViewById(R.id.editText)).setText("MA123456");
        submit(content);
        waitFor(() -> form.findViewById(R.id.listView) != null);
        ListView fines = form.findViewById(R.id.listView);
        // The two fines, by their last days.
        waitFor(() -> fines.getChildCount() == 2 && texts(fines).containsAll(List.of("04.11.2026", "15.07.2026")));
        String query = login.backend.lastRequest("/payment/tpc/debts").body;
        assertTrue(query, query.contains("\"SlipNo\":\"MA123456\"") && query.contains("\"PlateNo2\":\"ABC\""));
        fines.performItemClick(fines.getChildAt(0), 0, 0);
        idle();
        form.findViewById(R.id.sectionButtonsView).findViewById(R.id.layout_forward).performClick();

        // The first fine is confirmed from the default account; the summary shows its slip, the plate and the discounted total.
        waitFor(() -> texts(content).containsAll(List.of("MA123456", "34 ABC 123", "750 TL")));
        String confirm = login.backend.lastRequest("/payment/tpc/confirm").body;
        assertTrue(confirm, confirm.contains("ORG-TPC-34") && confirm.contains("MA123456") && confirm.contains("10000001"));
        submit(content);

        started(form, SuccessActivity.class);
        String executed = login.backend.lastRequest("/payment/tpc/execute").body;
        assertTrue(executed, executed.contains("\"TransactionId\":7501"));
        // The approval summary sent with the payment holds the confirmed fine's rows.
        String summary = INGApplication.getInstance().crypt.decrypt(new JSONObject(executed).getString("ApprovalResources"));
        assertTrue(summary, summary.contains("MA123456"));
    }

    @Test
    public void aVehicleWithNoDebtsShowsTheNoticeAndNoList() throws Exception {
        login.answer("payment/mtv/debts", "{\"ResponseBody\":{\"OrgoID\":\"ORG-34\",\"DebtList\":[]}}");
        NSteppedFormActivity form = queryByPlate();
        waitFor(() -> login.backend.lastRequest("/payment/mtv/debts") != null && ShadowToast.getLatestToast() != null);
        assertEquals("Past-due debts are not shown.", ShadowToast.getTextOfLatestToast());
        assertNull(form.findViewById(R.id.listView));
    }

    private static void submit(View content) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> buttons = new ArrayList<>();
        collect(content, R.id.submit_button_layout, buttons);
        for (View button : buttons) if (button.isShown()) button.performClick();
        idle();
    }

    /** Opens the form's drop side of the given tag (the query type) and picks the row showing option. */
    private static void choose(NSteppedFormActivity form, String tag, String option) throws Exception {
        // Another drop side (the payment type) may be shown above it: open the tagged one.
        View field = form.findViewById(android.R.id.content).findViewWithTag(tag).findViewById(R.id.lbl_selected_value);
        List<View> lists = new ArrayList<>();
        waitFor(() -> {
            // The drop side opens (toggles) on its next layout, and the form's installment choices, whenever their
            // answer comes, pick their first choice and shut whatever drop side is open: the field is tapped again
            // while the drop side is shut, and the frames then run.
            if (!form.isDropSideViewOpen()) {
                field.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            lists.clear();
            View menu = form.findViewById(R.id.drop_side_menu);
            if (menu != null) collect(menu, R.id.listView_selectableList, lists);
            return form.isDropSideViewOpen() && !lists.isEmpty() && texts(lists.get(0)).contains(option);
        });
        ListView list = (ListView) lists.get(0);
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
