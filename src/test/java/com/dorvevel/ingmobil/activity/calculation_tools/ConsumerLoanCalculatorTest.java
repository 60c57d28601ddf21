package com.dorvevel.ingmobil.activity.calculation_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.customview.AmountView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import support.DashboardLogin;

/**
 * The dashboard's consumer loan calculator: the stand-in's loan with its default amount and term, the
 * figures worked out again for another amount, and an amount outside the loan's range.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLoanCalculatorTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theFiguresFollowTheAmountAndAnAmountOutOfRangeIsRefused() throws Exception {
        View form = openCalculator();
        // No mobile loan in progress, so the calculator stays: the default 10.000 TL over 12 months.
        assertTrue(login.backend.lastRequest("/loan/hybrid/credit/check") != null);
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("10.000", "12 ay", "% 3,49", "1.077,18 TL", "60,00 TL", "12.926,00 TL")));
        ComponentDropSide<?> terms = (ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener();
        assertEquals(Arrays.asList("12 ay", "24 ay", "36 ay"), terms.getOptions());

        typeAmount(form, "20000");
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("2.154,35 TL", "110,00 TL", "25.852,00 TL")));

        typeAmount(form, "60000");
        assertTrue(texts(form).toString(), texts(form).contains("Kredi tutarı 1.000 TL ile 50.000 TL arasında olmalıdır."));
        assertFalse(texts(form).contains("Monthly installment"));
    }

    private View openCalculator() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.consumerLoanTextView).performClick();
        Intent opened = started(dashboard, NSteppedFormActivity.class);
        assertEquals(ConsumerLoanCalculatorPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity calculator = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        View form = calculator.findViewById(android.R.id.content);
        waitFor(() -> texts(form).contains("Loan amount"));
        assertTrue(login.backend.lastRequest("/calculation/consumer") != null);
        return form;
    }

    private static void typeAmount(View form, String amount) {
        amountView(form).getEtAmountDecimal().setText(amount);
        idle();
    }

    private static AmountView amountView(View view) {
        if (view instanceof AmountView) return (AmountView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AmountView found = amountView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
