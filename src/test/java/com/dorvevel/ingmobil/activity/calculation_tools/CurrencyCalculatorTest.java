package com.dorvevel.ingmobil.activity.calculation_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.view.View;
import android.widget.EditText;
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

import support.DashboardLogin;

/**
 * The pre-login calculators menu's currency calculator: the bank's currencies, an amount converted with
 * the rates of the chosen pair; a rates error shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyCalculatorTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void anAmountIsConvertedBetweenTheChosenCurrencies() throws Exception {
        View page = openCalculator();
        TextView result = page.findViewById(R.id.text_result);
        // 1000 TL at the dollar's buying rate of 32.5.
        waitFor(() -> "30,77".equals(result.getText().toString()));
        assertEquals("TL", ((TextView) page.findViewById(R.id.text_from_amount)).getText().toString());
        assertEquals("USD", ((TextView) page.findViewById(R.id.text_to_amount)).getText().toString());
        assertEquals("CurrencyCode1=0&CurrencyCode2=1", login.backend.lastRequest("/calculation/Currency").query);

        ((EditText) page.findViewById(R.id.editText)).setText("650");
        waitFor(() -> "20,00".equals(result.getText().toString()));
    }

    @Test
    public void aRatesErrorShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("calculation/Currency", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50002\",\"ResponseMessage\":\"Rates cannot be calculated now\"}}");
        openCalculator();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Rates cannot be calculated now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Before login, the calculators menu's currency entry: the first tab once the currencies came. */
    private View openCalculator() throws Exception {
        if (login == null) login = new DashboardLogin();
        INGApplication.getInstance().apiClient.baseUrl = login.backend.getBaseUrl();
        CalculatorsMenuActivity menu = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(0);
        CurrencyCalculatorActivity calculator = open(menu, CurrencyCalculatorActivity.class);
        waitFor(() -> login.backend.lastRequest("/application/currency") != null);
        idle();
        assertTrue(login.backend.lastRequest("/application/currency").query.contains("isAccountFiltered=false"));
        return calculator.tabs[0].fragment.getView();
    }
}
