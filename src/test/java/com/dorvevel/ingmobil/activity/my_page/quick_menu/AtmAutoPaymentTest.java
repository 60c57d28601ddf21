package com.dorvevel.ingmobil.activity.my_page.quick_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import unnamed.NetworkManager;
import unnamed.UserSession;

/** The dashboard's quick-menu ATM auto-payment entry: the form with the stand-in's card, confirm, success. */
@RunWith(RobolectricTestRunner.class)
public class AtmAutoPaymentTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, backend.getBaseUrl());
        app.apiService.baseUrl = backend.getBaseUrl();
        app.appSession.setSessionToken("standin-session-2");
        app.appSession.setAuthLevel(AuthLevelTypeEnum.Full);
        UserSession.setQuickMenuShown(true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void atmAutoPaymentFormConfirmSuccess() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.posLimit).performClick();
        Intent formIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NSteppedFormActivity.class.getName(), formIntent.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(NSteppedFormActivity.class, formIntent).setup().get();
        waitFor(() -> backend.lastRequest("/card/atmautopayment/get") != null);
        waitFor(() -> texts(form.getWindow().getDecorView()).contains("4000 0012 3456 7899"));
        idleFor(20);
        com.dorvevel.ingmobil.customview.AmountView amount = form.findViewById(R.id.amountView);
        amount.getEtAmountDecimal().requestFocus();
        amount.getEtAmountDecimal().setText("300");
        amount.getEtAmountFraction().setText("00");
        View submit = form.findViewById(R.id.submit_button_layout);
        waitFor(submit::isEnabled);
        submit.performClick();
        waitFor(() -> backend.lastRequest("/card/atmautopayment/confirm") != null);
        waitFor(() -> texts(form.getWindow().getDecorView()).contains("Confirm"));
        assertTrue(texts(form.getWindow().getDecorView()).toString(), texts(form.getWindow().getDecorView()).contains("300 TL"));
        assertTrue(texts(form.getWindow().getDecorView()).contains("4000 **** **** 7899"));
        assertTrue(backend.lastRequest("/card/atmautopayment/confirm").body.contains("\"Value\":300"));

        shown(form.getWindow().getDecorView(), R.id.submit_button_layout).performClick();
        Intent successIntent = null;
        for (int i = 0; i < 200 && successIntent == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            successIntent = shadowOf(form).getNextStartedActivity();
        }
        assertNotNull(successIntent);
        assertEquals(GeneralSuccessPageActivity.class.getName(), successIntent.getComponent().getClassName());
        assertTrue(backend.lastRequest("/card/atmautopayment/execute").body.contains("\"TransactionId\":7001"));
        unnamed.CardRecord model = (unnamed.CardRecord) successIntent.getSerializableExtra("successPageModel");
        assertEquals("ATM auto-payment", model.cardName);
        assertEquals(DashboardActivity.class.getName(), model.secondaryInfo.value);
    }

    /** The shown view with this id (a form keeps its earlier steps' views, hidden). */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void idleFor(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
