package com.dorvevel.ingmobil.activity.payment.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.topup.order.detail.TopUpOrderDetailActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * Mobile top-up from the dashboard's top-up entry: operator, package and number through confirm to
 * the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpPaymentTest {
    private final DashboardLogin login;

    public TopUpPaymentTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity openTopUp() throws Exception {
        // The user's TL account is the default one for top-ups.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"MobileTopUp\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.reloadPhoneTextView).performClick();
        return Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
    }

    @Test
    public void lineIsToppedUpThroughConfirmToSuccess() throws Exception {
        // A transaction id beyond the 32-bit range goes back to execute as the confirm gave it.
        login.answer("payment/gsm/confirm", "{\"ResponseBody\": {\"TransactionId\": 3000009101, \"IsAuthenticationRequired\": false, \"OverdraftFlag\": false}}");
        NSteppedFormActivity form = openTopUp();
        View content = form.findViewById(android.R.id.content);
        // The operators come with the packages; the first operator is chosen as the form opens.
        waitFor(() -> texts(content).contains("Turkcell"));
        List<View> pickers = new ArrayList<>();
        collect(content, R.id.lbl_selected_value, pickers);
        // The package picker is filled when the operator is chosen: a tap before that opens nothing.
        waitFor(() -> {
            List<?> options = ((ComponentDropSide<?>) shadowOf(pickers.get(1)).getOnClickListener()).getOptions();
            return options != null && options.size() == 2;
        });
        waitFor(() -> {
            // The package picker, whenever its options are set again, shuts any open drop side: tap it again while shut.
            if (!form.isDropSideViewOpen()) {
                pickers.get(1).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            return form.isDropSideViewOpen() && form.findViewById(R.id.listView_selectableList) != null
                    && texts(form.findViewById(R.id.listView_selectableList)).size() == 2;
        });
        ListView packages = form.findViewById(R.id.listView_selectableList);
        assertEquals(List.of("50 TL", "100 TL"), texts(packages));
        packages.getChildAt(1).performClick();
        idle();
        // A touch shows the mask "(5  ) ..."; the rest of the number is typed after its 5.
        ((EditText) form.findViewById(R.id.etPhone)).setText("(5321234567");
        submit(form);

        // The first step shows the number too: wait for the confirm step's amount.
        waitFor(() -> login.backend.lastRequest("/payment/gsm/confirm") != null && texts(content).containsAll(List.of("(532) 123 45 67", "100,00 TL")));
        String confirm = login.backend.lastRequest("/payment/gsm/confirm").body;
        assertTrue(confirm, confirm.contains("\"AreaCode\":\"532\",\"CountryCode\":\"90\"") && confirm.contains("\"Number\":\"1234567\"")
                && confirm.contains("\"PackageName\":\"100 TL\"") && confirm.contains("\"Company\":\"Turkcell\"") && confirm.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Turkcell", "100-10000001-1", "100,00 TL")));
        submit(form);

        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/gsm/execute").body.contains("\"TransactionId\":3000009101"));
        List<String> shown = texts(success.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Your payment is complete.", "16.12.2026-100-4501-91101", "New top-up order")));

        // The success page's "New top-up order": an automatic order of the same package and number,
        // straight to its confirm page.
        clickText(success.findViewById(android.R.id.content), "New top-up order");
        NSteppedFormActivity order = open(success, NSteppedFormActivity.class);
        View orderContent = order.findViewById(android.R.id.content);
        waitFor(() -> texts(orderContent).containsAll(List.of("(532) 123 45 67", "100 TL", "Top up when the balance falls below 10 TL")));
        String orderConfirm = login.backend.lastRequest("/payment/gsm/order/confirm").body;
        assertTrue(orderConfirm, orderConfirm.contains("\"PackageName\":\"100 TL\"") && orderConfirm.contains("\"Number\":\"1234567\""));
        submit(order);
        waitFor(() -> login.backend.lastRequest("/payment/gsm/order/execute") != null);
        assertTrue(login.backend.lastRequest("/payment/gsm/order/execute").body.contains("\"TransactionId\":9201"));
        SuccessActivity given = open(order, SuccessActivity.class);
        assertTrue(texts(given.findViewById(android.R.id.content)).contains("The line is topped up when its balance falls below 10 TL."));
    }

    /** Taps the view showing the text, or the nearest view around it that takes taps. */
    private static void clickText(View view, String text) {
        List<View> found = new ArrayList<>();
        collectText(view, text, found);
        View target = found.get(0);
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
    }

    private static void collectText(View view, String text, List<View> out) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectText(((android.view.ViewGroup) view).getChildAt(i), text, out);
        }
    }

    @Test
    public void anOrderIsListedViewedAndCancelled() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://orderedmobiletopup"))).setup().get();
        NSteppedFormActivity tabs = open(link, NSteppedFormActivity.class);
        waitFor(() -> tabs.findViewById(R.id.rv_order_list) != null && ((RecyclerView) tabs.findViewById(R.id.rv_order_list)).getChildCount() == 2);
        RecyclerView orders = tabs.findViewById(R.id.rv_order_list);
        assertTrue(texts(orders).toString(), texts(orders).containsAll(List.of("(532) 111 22 33", "(532) 444 55 66")));
        orders.getChildAt(1).findViewById(R.id.llContentContainer).performClick();
        Intent shown = started(tabs, TopUpOrderDetailActivity.class);
        TopUpOrderDetailActivity detail = Robolectric.buildActivity(TopUpOrderDetailActivity.class, shown).setup().get();
        View content = detail.findViewById(android.R.id.content);
        // The order's package is the one of the order's amount (/payment/gsm/order/package).
        waitFor(() -> texts(content).containsAll(List.of("(532) 444 55 66", "100 TL")));
        detail.findViewById(R.id.ibvCancel).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Your top-up order has been cancelled."));
        assertTrue(login.backend.lastRequest("/payment/gsm/order/cancel").body.contains("5324445566"));
    }

    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
