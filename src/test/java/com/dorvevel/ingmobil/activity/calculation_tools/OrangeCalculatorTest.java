package com.dorvevel.ingmobil.activity.calculation_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.DashboardLogin;
import unnamed.NetworkManager;

/**
 * The pre-login calculators menu's Orange account calculator: the account's limits and currencies, the
 * return worked out for an amount and a number of days; days outside the account's range are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeCalculatorTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theReturnIsWorkedOutForTheAmountAndDays() throws Exception {
        View content = openCalculator();
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("TL", "Welcome rate", "Orange Extra")));
        fill(content, "10000", "32");
        waitFor(() -> texts(content).contains("32 days"));
        String asked = login.backend.lastRequest("/account/calculate/orange/rates").body;
        assertTrue(asked, asked.contains("\"DayCount\":32") && asked.contains("\"Value\":10000") && asked.contains("\"IsOrangeExtra\":true"));
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("10.000", "10.339", "%45,50")));
    }

    @Test
    public void daysOutsideTheAccountsRangeAreRefused() throws Exception {
        View content = openCalculator();
        fill(content, "10000", "400");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Enter a value between 1 and 365.", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(login.backend.lastRequest("/account/calculate/orange/rates") == null);
    }

    /** Before login, the calculators menu's Orange account entry, once its limits and currencies came. */
    private View openCalculator() throws Exception {
        login = new DashboardLogin();
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        CalculatorsMenuActivity menu = Robolectric.buildActivity(CalculatorsMenuActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(3);
        OrangeCalculatorActivity calculator = open(menu, OrangeCalculatorActivity.class);
        View content = calculator.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("TL"));
        assertTrue(login.backend.lastRequest("/account/orange/rates") != null);
        return content;
    }

    /** The amount and the days typed in, then the calculate button. */
    private static void fill(View content, String amount, String days) {
        List<EditText> fields = new ArrayList<>();
        collect(content, fields);
        fields.get(0).setText(amount);
        fields.get(1).setText(days);
        idle();
        content.findViewById(R.id.btnCalculate).performClick();
        idle();
    }

    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText && view.isShown()) out.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
