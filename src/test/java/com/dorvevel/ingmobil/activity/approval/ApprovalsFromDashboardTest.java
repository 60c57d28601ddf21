package com.dorvevel.ingmobil.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.waitFor;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.StandInBackend;
import support.DashboardLogin;

/** A corporate user's pending approvals from the dashboard's approvals entry: query, select, confirm, result. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsFromDashboardTest {
    private final DashboardLogin login;

    public ApprovalsFromDashboardTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        INGApplication.getInstance().isCorp = false;
        login.stop();
    }

    @Test
    public void oneApprovedOneRejectedReachTheResultPage() throws Exception {
        NSteppedFormActivity form = queryApprovals();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("EFT to Ayse Kaya", "Salary payment, December")));
        assertTrue(login.backend.lastRequest("/approval/list").body.contains("\"ApprovalStatus\":\"WaitingList\""));

        RecyclerView rows = form.findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.container_check_box_accept).performClick();
        rows.getChildAt(1).findViewById(R.id.container_check_box_cancel).performClick();
        form.findViewById(R.id.layoutSelection).performClick();
        waitFor(() -> texts(content).contains("Review the selected transactions"));
        submit(form);

        waitFor(() -> approvals().size() == 2);
        assertTrue(approvals().toString(), approvals().stream().anyMatch(b -> b.contains("\"ApprovalId\":9101") && b.contains("\"ApprovalStatus\":\"Approved\"")));
        assertTrue(approvals().toString(), approvals().stream().anyMatch(b -> b.contains("\"ApprovalId\":9102") && b.contains("\"ApprovalStatus\":\"Rejected\"")));
        ApprovalSuccessActivity result = open(form, ApprovalSuccessActivity.class);
        List<String> shown = texts(result.findViewById(R.id.approvedSection));
        assertTrue(shown.toString(), shown.contains("EFT to Ayse Kaya"));
        shown = texts(result.findViewById(R.id.disapprovedSection));
        assertTrue(shown.toString(), shown.contains("Salary payment, December"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void aTransactionsDetailIsApprovedAndWaitsForTheOtherApprovers() throws Exception {
        login.answer("approval/approve", "{\"ResponseBody\":{\"ApprovalId\":9101,\"ApprovalState\":\"WaitingForApproval\",\"Status\":\"Waiting\"}}");
        NSteppedFormActivity form = queryApprovals();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("EFT to Ayse Kaya"));
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_container).performClick();

        ApprovalDetailActivity detail = open(form, ApprovalDetailActivity.class);
        View shown = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(shown).containsAll(List.of("Approval no", "9101", "EFT to Ayse Kaya", "Receiver IBAN", "A + B", "Ayse Kaya", "Zeynep Cakir")));
        assertTrue(login.backend.lastRequest("/approval/user").query.contains("ApprovalId=9101"));
        detail.findViewById(R.id.layout_forward).performClick();

        waitFor(() -> login.backend.lastRequest("/approval/approve") != null);
        assertTrue(login.backend.lastRequest("/approval/approve").body.contains("\"ApprovalStatus\":\"Approved\""));
        SuccessActivity page = open(detail, SuccessActivity.class);
        List<String> result = texts(page.findViewById(android.R.id.content));
        assertTrue(result.toString(), result.containsAll(List.of("The transaction is waiting for the other approvers.", "Ticket no", "9101", "Approvers")));

        // The page's approvers row lists who takes part in the approval.
        ((View) page.findViewById(R.id.button_layout).findViewById(R.id.text).getParent()).performClick();
        ApprovalUsersActivity users = open(page, ApprovalUsersActivity.class);
        waitFor(() -> texts(users.findViewById(R.id.approvalUsersListView)).containsAll(List.of("Ayse Kaya", "(Manager)", "Approved", "Zeynep Cakir", "(Accountant)", "Waiting")));
    }

    @Test
    public void anEmptyListKeepsTheQueryAndSaysSo() throws Exception {
        login.answer("approval/list", "{\"ResponseBody\":{\"ApprovalTransactionList\":[]}}");
        NSteppedFormActivity form = queryApprovals();
        waitFor(() -> "You have no transactions in this range.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(form.findViewById(android.R.id.content)).contains("Waiting for my approval"));
    }

    /** The dashboard's approvals entry opens the tabbed form; the query goes out with its default status. */
    private NSteppedFormActivity queryApprovals() throws Exception {
        // The approvals are a corporate user's.
        INGApplication.getInstance().isCorp = true;
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.approvalsTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Waiting for my approval"));
        assertEquals("GET", login.backend.lastRequest("/approval/status").method);
        submit(form);
        waitFor(() -> login.backend.lastRequest("/approval/list") != null);
        return form;
    }

    private static void submit(NSteppedFormActivity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
    }

    private List<String> approvals() {
        return login.backend.getLog().stream().filter(r -> r.path.endsWith("/approval/approve")).map(r -> r.body).collect(Collectors.toList());
    }

    /** The texts the user sees in view once the screen has drawn its latest frame. */
    private static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return DashboardLogin.texts(view);
    }
}
