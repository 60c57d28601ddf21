package com.dorvevel.ingmobil.activity.payment.corporate.ssi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * A corporate user's automatic SGK payment order, from the institution payments' SGK tab: the
 * order's debt type and number, its payer confirmed, the order given.
 */
@RunWith(RobolectricTestRunner.class)
public class SsiPaymentOrderTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
        INGApplication.getInstance().isCorp = true;
    }

    @After
    public void stop() {
        INGApplication.getInstance().isCorp = false;
        login.stop();
    }

    @Test
    public void anSgkPaymentOrderIsGivenThroughConfirm() throws Exception {
        // The user's TL account is the default one for SGK payment orders.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"SSIPaymentOrder\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity tabs = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView orders = tabs.findViewById(R.id.regular_payment_list);
        waitFor(() -> orders.getAdapter() != null);
        tabs.findViewById(R.id.regular_payment_new).performClick();
        Intent opened = started(tabs, NSteppedFormActivity.class);
        assertEquals(CreateSSIPaymentOrderPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        View content = form.findViewById(android.R.id.content);
        // The order types come from the stand-in; the first is chosen at once with its number field.
        waitFor(() -> texts(content).containsAll(List.of("10000001 Vadesiz-1", "SGK 4B premium")));
        ((EditText) form.findViewById(R.id.editText)).setText("12345678901");
        submit(content);

        // The frame contract is signed (the stand-in), so the order goes to its confirm step.
        waitFor(() -> login.backend.lastRequest("/payment/ssi/order/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/ssi/order/confirm").body;
        assertTrue(confirm, confirm.contains("12345678901") && confirm.contains("41") && confirm.contains("10000001"));
        waitFor(() -> texts(content).contains("Ayse Yılmaz"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("SGK 4B premium", "12345678901")));
        submit(content);

        Intent success = started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/ssi/order/execute").body.contains("8801"));
        assertEquals(form.getString(R.string.sgk_order_success_title), ((SuccessPageModel) success.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void cancellingAnOrderSendsThatOrderForApproval() throws Exception {
        // A company that approves by roles, the user its executer, who may cancel orders.
        String user = new String(Files.readAllBytes(new File(login.data, "login/user.json").toPath()), StandardCharsets.UTF_8);
        login.answer("login/user", user.replaceFirst("\"AuthLevel\": \"Full\",", "\"AuthLevel\": \"Full\", \"ApprovalType\": \"RoleBased\", \"RoleType\": \"Executer\","));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity tabs = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView orders = tabs.findViewById(R.id.regular_payment_list);
        waitFor(() -> orders.getAdapter() != null && orders.getChildCount() == 2);
        // The second order's revealed cancel action.
        orders.getChildAt(1).findViewById(R.id.actionsLayout2).performClick();
        waitFor(() -> login.backend.lastRequest("/payment/ssi/order/cancel") != null);
        String cancel = login.backend.lastRequest("/payment/ssi/order/cancel").body;
        assertTrue(cancel, cancel.contains("40445566"));
        // The approval summary names the order being cancelled, and only that one.
        String summary = INGApplication.getInstance().crypt.decrypt(new JSONObject(cancel).getString("ApprovalResources"));
        assertTrue(summary, summary.contains("SGK 4A premium") && !summary.contains("SGK 4B premium"));
    }

    private static void submit(View content) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> buttons = new ArrayList<>();
        collect(content, R.id.submit_button_layout, buttons);
        for (View button : buttons) if (button.isShown()) button.performClick();
        idle();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
