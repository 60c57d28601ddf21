package com.dorvevel.ingmobil.activity.my_page.limit_authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.fragments.LimitUpdateSuccessActivity;
import com.dorvevel.ingmobil.customview.EditLimitView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** My Page's limits row: the limits from /limit, one lowered through the update page to /limit/update and the success page; the authority tab; an account activated on the activation tab; the bank's limit list. */
@RunWith(RobolectricTestRunner.class)
public class LimitAuthorityTest {
    private final DashboardLogin login;

    public LimitAuthorityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private LimitAuthorityActivity limits() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity page = open(dashboard, MyPageActivity.class);
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("My limits".equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
                return open(page, LimitAuthorityActivity.class);
            }
        }
        throw new AssertionError("no limits row");
    }

    @Test
    public void aLimitIsLoweredFromMyPage() throws Exception {
        LimitAuthorityActivity screen = limits();
        ListView list = screen.findViewById(R.id.limit_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(texts(screen.findViewById(android.R.id.content)).containsAll(List.of("Limits", "Authority", "Account activation")));
        EditLimitView first = (EditLimitView) list.getAdapter().getView(0, null, list).findViewById(R.id.limit_avl_amount);
        assertEquals("Money transfers", first.getTvAmountFirstLabel().getText().toString());
        assertEquals("Bill payments", ((EditLimitView) list.getAdapter().getView(1, null, list).findViewById(R.id.limit_avl_amount)).getTvAmountFirstLabel().getText().toString());

        first.getAvAmount().setAmount("3000");
        first.findViewById(R.id.p7vj6sxk).performClick();
        screen.findViewById(R.id.limit_continue_button).performClick();
        idle();
        assertEquals(1, screen.limitsFragment.viewPager.getCurrentItem());
        List<String> rows = texts(screen.limitsFragment.updateFragment.listView);
        assertTrue(rows.toString(), rows.contains("Money transfers") && rows.contains("3.000 TL"));

        screen.findViewById(R.id.limit_update_confirm_button).performClick();
        waitFor(() -> login.backend.lastRequest("/limit/update") != null);
        String body = login.backend.lastRequest("/limit/update").body;
        assertTrue(body, body.contains("\"DisplayName\":\"Money transfers\"") && body.contains("\"DailyMaxLimit\":3000,") && !body.contains("Bill payments"));
        LimitUpdateSuccessActivity success = open(screen, LimitUpdateSuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Your limits have been updated"));
    }

    @Test
    public void theAuthorityTabShowsTheUsersLevel() throws Exception {
        LimitAuthorityActivity screen = limits();
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> login.backend.lastRequest("/account/roles") != null);
        waitFor(() -> texts(screen.findViewById(android.R.id.content)).contains("Full"));
    }

    @Test
    public void anAccountIsActivatedOnTheActivationTab() throws Exception {
        LimitAuthorityActivity screen = limits();
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> texts(screen.findViewById(android.R.id.content)).contains("I have read and accept the account activation terms"));
        screen.findViewById(R.id.account_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectProductActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(TransactionType.ActivateAccount, picker.getSerializableExtra("transactionType"));
        AccountListItem account = INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined).get(1);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedAccount", account));
        View forward = screen.findViewById(R.id.layout_forward);
        assertFalse(forward.isEnabled());
        screen.findViewById(R.id.transfer_way4_mobile_cb).performClick();
        forward.performClick();

        waitFor(() -> login.backend.lastRequest("/account/open/holdaccountremoving/confirm") != null);
        assertTrue(login.backend.lastRequest("/account/open/holdaccountremoving/confirm").body.contains("\"Number\":\"10000002\""));
        waitFor(() -> texts(screen.findViewById(android.R.id.content)).containsAll(List.of("100 - 10000002 Turuncu-2", "Merkez", "Turk Lirasi")));
        shownForward(screen.findViewById(R.id.viewPager)).performClick();
        waitFor(() -> login.backend.lastRequest("/account/open/holdaccountremoving/execute") != null);
        assertTrue(login.backend.lastRequest("/account/open/holdaccountremoving/execute").body.contains("\"TransactionId\":8601"));
        GeneralSuccessPageActivity success = open(screen, GeneralSuccessPageActivity.class);
        waitFor(() -> texts(success.getWindow().getDecorView()).containsAll(List.of("Your account has been activated", "New transaction", "Home page")));
    }

    /** The forward button of the step on screen (each step of the activation tab has one). */
    private static View shownForward(View view) {
        if (view.getId() == R.id.layout_forward && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownForward(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Nothing in the app opens the bank's limit list: it is started as its extra asks, once logged in. */
    @Test
    public void theBanksMaximumsAreListed() throws Exception {
        Activity dashboard = login.toDashboard();
        LimitListActivity list = Robolectric.buildActivity(LimitListActivity.class,
                new Intent(dashboard, LimitListActivity.class).putExtra("LimitPageRefresh", true)).setup().get();
        waitFor(() -> texts(list.findViewById(R.id.lvActLimitsList)).containsAll(List.of("Money transfers", "50.000 TL", "Bill payments", "10.000 TL")));
    }

    @Test
    public void aLimitsErrorShowsTheServersMessage() throws Exception {
        login.answer("limit", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\",\"ResponseMessage\":\"Limits cannot be shown now\"}}");
        LimitAuthorityActivity screen = limits();
        waitFor(() -> login.backend.lastRequest("/limit") != null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Limits cannot be shown now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ListView) screen.findViewById(R.id.limit_list)).getCount());
    }
}
