package com.dorvevel.ingmobil.activity.approval.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.started;
import static support.DashboardLogin.waitFor;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** A group-signing company's approval rules and approval groups, from the dashboard's approval groups entry. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRulesFromDashboardTest {
    private final DashboardLogin login;

    public ApprovalRulesFromDashboardTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        INGApplication.getInstance().isCorp = false;
        login.stop();
    }

    @Test
    public void rulesAndGroupsWithTheirUsersAreListed() throws Exception {
        // The login tells the app that this company signs in groups.
        String user = new String(Files.readAllBytes(new File(login.data, "login/user.json").toPath()), StandardCharsets.UTF_8);
        login.answer("login/user", user.replaceFirst("\"ResponseBody\": \\{", "\"ResponseBody\": {\"ApprovalType\": \"GroupSign\","));
        // The approvals are a corporate user's.
        INGApplication.getInstance().isCorp = true;
        DashboardActivity dashboard = login.toDashboard();
        assertTrue(dashboard.findViewById(R.id.approvalGroupsTextView).isShown());
        dashboard.findViewById(R.id.approvalGroupsTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();

        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        waitFor(() -> texts(tabs.getChildAt(0)).containsAll(List.of("EFT", "A + B", "50.000", "Salary payment", "A + A", "250.000")));
        assertEquals("GET", login.backend.lastRequest("/approval/ruleset").method);

        tabs.setCurrentItem(1);
        waitFor(() -> texts(tabs.getChildAt(1)).containsAll(List.of("A", "U100 - Ayse Kaya", "U101 - Mehmet Oz", "B", "U200 - Zeynep Cakir")));
        List<String> groups = texts(tabs.getChildAt(1));
        // Each group's title stands above its first user.
        assertTrue(groups.toString(), groups.indexOf("B") == groups.indexOf("U200 - Zeynep Cakir") - 2);
        assertEquals("GET", login.backend.lastRequest("/approval/group/level").method);
    }

    /** The texts the user sees in view once the screen has drawn its latest frame. */
    private static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return DashboardLogin.texts(view);
    }
}
