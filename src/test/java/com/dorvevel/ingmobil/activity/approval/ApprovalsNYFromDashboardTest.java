package com.dorvevel.ingmobil.activity.approval;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.waitFor;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** Registry (NY) orders from the dashboard's approvals entry, second tab: list, an order's detail, its records rejected, the order rejected. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsNYFromDashboardTest {
    private final DashboardLogin login;

    public ApprovalsNYFromDashboardTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        INGApplication.getInstance().isCorp = false;
        login.stop();
    }

    @Test
    public void twoRecordsOfAnOrderAreRejected() throws Exception {
        ApprovalsNYDetailActivity detail = openFirstOrder();
        detail.findViewById(R.id.ing_add_transfer_link).performClick();
        waitFor(() -> login.backend.lastRequest("/nyp/order/detail") != null);
        NSteppedFormActivity records = open(detail, NSteppedFormActivity.class);
        View content = records.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("Ali Demir", "Zeynep Cakir")));

        RecyclerView rows = (RecyclerView) content.findViewById(R.id.accept_cancel_checkbox_pair).getParent().getParent();
        rows.getChildAt(0).findViewById(R.id.container_check_box_cancel).performClick();
        rows.getChildAt(1).findViewById(R.id.container_check_box_cancel).performClick();
        submit(records);
        waitFor(() -> texts(content).contains("Review the records to be rejected"));
        submit(records);

        waitFor(() -> login.backend.lastRequest("/nyp/order/detail/reject") != null);
        String reject = login.backend.lastRequest("/nyp/order/detail/reject").body;
        assertTrue(reject, reject.contains("{\"OrderDetailId\":3011,\"OrderDetailStatus\":1}") && reject.contains("{\"OrderDetailId\":3012,\"OrderDetailStatus\":1}"));
        SuccessActivity page = open(records, SuccessActivity.class);
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("The selected records were rejected."));
    }

    @Test
    public void anOrderIsRejectedOnlyWithAReason() throws Exception {
        ApprovalsNYDetailActivity detail = openFirstOrder();
        View confirm = detail.findViewById(R.id.ing_nyp_detail_button);
        detail.findViewById(R.id.ing_resource_registry_text_button).performClick();
        // No reason yet: the reject button stays off.
        assertFalse(confirm.isEnabled());
        ((EditText) detail.findViewById(R.id.ing_reject_reason_input)).setText("Wrong file");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        waitFor(() -> login.backend.lastRequest("/nyp/order/reject") != null);
        String reject = login.backend.lastRequest("/nyp/order/reject").body;
        assertTrue(reject, reject.contains("\"OrderID\":301") && reject.contains("\"CorporateRejectReason\":\"Wrong file\""));
        SuccessActivity page = open(detail, SuccessActivity.class);
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("The order was rejected."));
    }

    /** The approvals entry, its registry-orders tab, the query for all order types, the first order's detail. */
    private ApprovalsNYDetailActivity openFirstOrder() throws Exception {
        // The approvals are a corporate user's.
        INGApplication.getInstance().isCorp = true;
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.approvalsTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1);
        waitFor(() -> texts(tabs).contains("Order types"));
        // The registry orders' page is the pager's second child; its own continue button sends the query.
        View page = tabs.getChildAt(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit_button_layout).performClick();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("transfers_1214.txt", "salaries_1215.txt")));
        String query = login.backend.lastRequest("/nyp/order/list").body;
        assertTrue(query, query.contains("\"ProductList\":[\"MoneyTransfer\",\"FxMoneyTransfer\",\"Salary\"]"));

        ((RecyclerView) form.findViewById(R.id.rvNypOrderList)).getChildAt(0).performClick();
        ApprovalsNYDetailActivity detail = open(form, ApprovalsNYDetailActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.ing_detail_container)).containsAll(List.of("transfers_1214.txt", "Money transfer", "3.250")));
        assertTrue(login.backend.lastRequest("/nyp/order/info").body.contains("\"OrderID\":301"));
        return detail;
    }

    private static void submit(NSteppedFormActivity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
    }

    /** The texts the user sees in view once the screen has drawn its latest frame. */
    private static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return DashboardLogin.texts(view);
    }
}
