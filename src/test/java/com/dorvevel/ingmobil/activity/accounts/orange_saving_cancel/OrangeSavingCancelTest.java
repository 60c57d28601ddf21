package com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * An Orange account's accumulating order cancelled from its detail (the dashboard's accounts
 * section): the stand-in's two orders listed, the second chosen, its money source and the Orange
 * account on the details step, the cancel reaching the stand-in with the order's number and
 * reference, the success page; a refused cancel shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeSavingCancelTest {
    private final DashboardLogin login = new DashboardLogin();

    public OrangeSavingCancelTest() throws Exception {
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theChosenOrderIsCancelled() throws Exception {
        OrangeSavingCancelActivity screen = cancelConfirmed();
        String body = login.backend.lastRequest("/account/cancel/moneyaccumulatingorange/execute").body;
        assertTrue(body, body.contains("\"OrderNo\":12") && body.contains("\"ReferenceNo\":502"));
        assertTrue(body, body.contains("\"MoneyAccumulationOrderType\":\"Account\"") && body.contains("10000002"));
        GeneralSuccessPageActivity page = open(screen, GeneralSuccessPageActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("Your savings order has been cancelled."));
    }

    @Test
    public void aRefusedCancelShowsTheServersMessage() throws Exception {
        login.answer("account/cancel/moneyaccumulatingorange/execute", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Talimat iptal edilemez\"}}");
        OrangeSavingCancelActivity screen = cancelConfirmed();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Talimat iptal edilemez",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(!screen.isFinishing());
    }

    /** The Orange account's detail, its cancel entry, the second order chosen and its cancel confirmed. */
    private OrangeSavingCancelActivity cancelConfirmed() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "products/accounts.json").toPath()), StandardCharsets.UTF_8);
        login.answer("products/accounts", accounts.replace("\"Vadesiz\"", "\"MT\"").replace("\"Turuncu\"", "\"MT\"")
                .replace("\"ProductType\": \"OrangeAccount\",", "\"ProductType\": \"OrangeAccount\", \"IsMoneyAccumulatingOrangeAccount\": true,"));
        Activity dashboard = login.toDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        ListView accountList = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts).findViewById(R.id.account_list);
        waitFor(() -> accountList.getAdapter() != null && accountList.getAdapter().getCount() > 2);
        for (int i = 0; i < accountList.getAdapter().getCount(); i++) {
            View row = accountList.getAdapter().getView(i, null, accountList);
            if (holds(row, "100 - 10000002 MT-2")) {
                row.performClick();
            }
        }
        AccountDetailActivity detail = open(dashboard, AccountDetailActivity.class);
        detail.findViewById(R.id.accounts_orange_saving_cancel_layout).performClick();
        OrangeSavingCancelActivity screen = open(detail, OrangeSavingCancelActivity.class);

        View content = screen.findViewById(android.R.id.content);
        ListView orders = screen.findViewById(R.id.orange_account_list_listview);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        idle();
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.contains("250") && shown.contains("1.000"));
        assertTrue(shown.toString(), shown.contains("100-10000003-3"));
        orders.performItemClick(orders.getChildAt(1), 1, 1);
        screen.findViewById(R.id.orange_selection_section_buttons).findViewById(R.id.layout_forward).performClick();
        idle();
        ListView details = screen.findViewById(R.id.orange_details_listview);
        waitFor(() -> details.getAdapter() != null && details.getAdapter().getCount() == 3);
        idle();
        shown = texts(details);
        assertTrue(shown.toString(), shown.contains("Money source") && shown.contains("100-10000003-3"));
        assertTrue(shown.toString(), shown.contains("Orange account") && shown.contains("100 - 10000002 MT-2"));
        assertNull(login.backend.lastRequest("/account/cancel/moneyaccumulatingorange/execute"));
        screen.findViewById(R.id.orange_details_section_buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/account/cancel/moneyaccumulatingorange/execute") != null);
        return screen;
    }

    /** Whether the view or one inside it shows the text. */
    private static boolean holds(View view, String text) {
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = holds(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
