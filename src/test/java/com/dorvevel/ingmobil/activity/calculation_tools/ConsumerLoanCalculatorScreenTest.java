package com.dorvevel.ingmobil.activity.calculation_tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.CalculatorsMenuActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import support.DashboardLogin;

/**
 * The pre-login calculators menu's consumer loan screen: the loan's default amount and term with the
 * estimate, the amount stepped up and the term stepped on; a loans error shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLoanCalculatorScreenTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theEstimateFollowsTheSteppedAmountAndTerm() throws Exception {
        View screen = openCalculator();
        waitFor(() -> "12".equals(((TextView) screen.findViewById(R.id.loanInstallmentLabel)).getText().toString()));
        // 10.000 TL over 12 months at 3,49% a month: the installment and the total paid back.
        assertEquals(Arrays.asList("10.000 TL", "12", "%3,49", "1.077 TL", "10.000 TL", "12.926 TL"), texts(screen));
        screen.findViewById(R.id.btnBideAmount).performClick();
        idle();
        assertEquals(Arrays.asList("10.500 TL", "12", "%3,49", "1.131 TL", "10.500 TL", "13.572 TL"), texts(screen));
        screen.findViewById(R.id.btnBideInstallment).performClick();
        idle();
        assertEquals(Arrays.asList("10.500 TL", "24", "%3,59", "711 TL", "10.500 TL", "17.053 TL"), texts(screen));
    }

    @Test
    public void aLoansErrorShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("calculation/consumer", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50003\",\"ResponseMessage\":\"Loans cannot be listed now\"}}");
        openCalculator();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Loans cannot be listed now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Before login, the calculators menu's consumer loan entry. */
    private View openCalculator() throws Exception {
        if (login == null) login = new DashboardLogin();
        INGApplication.getInstance().apiClient.baseUrl = login.backend.getBaseUrl();
        CalculatorsMenuActivity menu = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(1);
        ConsumerLoanCalculatorActivity calculator = open(menu, ConsumerLoanCalculatorActivity.class);
        waitFor(() -> login.backend.lastRequest("/calculation/consumer") != null);
        return calculator.findViewById(android.R.id.content);
    }
}
