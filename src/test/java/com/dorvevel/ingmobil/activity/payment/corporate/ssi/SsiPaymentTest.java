package com.dorvevel.ingmobil.activity.payment.corporate.ssi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.AmountView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * An SGK debt paid from the institution payments' SGK category: the debt type and registration
 * number, the debts listed, one chosen, confirmed and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SsiPaymentTest {
    private final DashboardLogin login;

    public SsiPaymentTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity openSgk() throws Exception {
        // The user's TL account is the default one for SGK payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"SSIPayment\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity payments = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView categories = payments.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        // The SGK category has one institution: it opens the SGK form at once.
        categories.getAdapter().getView(1, null, categories).performClick();
        return open(payments, NSteppedFormActivity.class);
    }

    @Test
    public void sgkDebtIsPaidThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = openSgk();
        View content = form.findViewById(android.R.id.content);
        // The SGK category's debt type is chosen once the types have come; its number field shows.
        waitFor(() -> texts(content).contains("Isveren primi"));
        ((EditText) form.findViewById(R.id.editText)).setText("12345678");
        submit(form);

        // The debt list's step opens with the stand-in's answer.
        waitFor(() -> form.findViewById(R.id.ssi_debt_list) != null);
        ListView debts = form.findViewById(R.id.ssi_debt_list);
        waitFor(() -> debts.getAdapter() != null && debts.getAdapter().getCount() == 2 && debts.getChildCount() == 2);
        String query = login.backend.lastRequest("/payment/ssi/debt").body;
        assertTrue(query, query.contains("12345678") && query.contains("21"));
        assertTrue(texts(debts).toString(), texts(debts).containsAll(List.of("Kasim 2026 primi", "Aralik 2026 primi")));
        debts.performItemClick(debts.getChildAt(1), 1, 1);
        idle();
        form.findViewById(R.id.ssi_debt_buttons).findViewById(R.id.layout_forward).performClick();

        // The chosen debt (the second) is what the confirm step is asked for.
        waitFor(() -> login.backend.lastRequest("/payment/ssi/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/ssi/confirm").body;
        assertTrue(confirm, confirm.contains("G-1002") && confirm.contains("1300") && confirm.contains("10000001"));
        waitFor(() -> texts(content).contains("Confirm"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Ayse Yılmaz", "1.300,00 TL", "1.302,50 TL")));

        // The confirm step's button pays with the confirm step's transaction id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> buttons = new ArrayList<>();
        collect(content, R.id.submit_button_layout, buttons);
        for (View button : buttons) if (button.isShown()) button.performClick();
        started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/ssi/execute").body.contains("6601"));
    }

    @Test
    public void aStatementDebtGoesOnWhenTheAccountancyIsPickedAfterTheAmount() throws Exception {
        login.answer("payment/ssi/type", "{\"ResponseBody\": {\"SSIPaymentTypeList\": ["
                + "{\"PaymentTypeCode\": 21, \"PaymentTypeDescription\": \"Isveren primi\", \"PaymentTypeField\": {\"Name\": \"Isyeri sicil no\", \"Length\": 8}},"
                + "{\"PaymentTypeCode\": 1001, \"PaymentTypeDescription\": \"Donem borcu\", \"PaymentTypeField\": {\"Name\": \"Isyeri sicil no\", \"Length\": 8}}]}}");
        login.answer("payment/ssi/accountancy", "{\"ResponseBody\": {\"SSIAccountancyList\": [{\"Code\": 5, \"Name\": \"Prim\"}, {\"Code\": 6, \"Name\": \"Gecikme\"}]}}");
        NSteppedFormActivity form = openSgk();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Isveren primi"));
        choose(form, content.findViewWithTag("SSI_TAG_PAYMENT_TYPE").findViewById(R.id.lbl_selected_value), 1);
        ((EditText) form.findViewById(R.id.editText)).setText("12345678");
        submit(form);
        waitFor(() -> form.findViewById(R.id.ssi_debt_list) != null);
        ListView debts = form.findViewById(R.id.ssi_debt_list);
        waitFor(() -> debts.getChildCount() == 2);
        form.findViewById(R.id.ssi_debt_buttons).findViewById(R.id.layout_forward).performClick();

        // The statement step: the amount first, then the accountancy from its list.
        waitFor(() -> form.findViewById(R.id.ds_payment_type) != null && login.backend.lastRequest("/payment/ssi/accountancy") != null);
        idle();
        ((AmountView) form.findViewById(R.id.av_amount)).getEtAmountDecimal().setText("500");
        idle();
        choose(form, form.findViewById(R.id.ds_payment_type), 1);
        View forward = form.findViewById(R.id.section_buttons).findViewById(R.id.layout_forward);
        assertTrue(forward.isEnabled());
        forward.performClick();
        waitFor(() -> login.backend.lastRequest("/payment/ssi/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/ssi/confirm").body;
        assertTrue(confirm, confirm.contains("\"AccountancyCode\":6") && confirm.contains("500"));
    }

    /** Opens the drop side behind field and taps its row at the given position. */
    private static void choose(NSteppedFormActivity form, View field, int row) throws Exception {
        List<View> lists = new ArrayList<>();
        waitFor(() -> {
            if (!form.isDropSideViewOpen()) {
                field.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            lists.clear();
            View menu = form.findViewById(R.id.drop_side_menu);
            if (menu != null) collect(menu, R.id.listView_selectableList, lists);
            return form.isDropSideViewOpen() && !lists.isEmpty() && ((ListView) lists.get(0)).getChildCount() > row;
        });
        ((ListView) lists.get(0)).getChildAt(row).performClick();
        idle();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }
}
