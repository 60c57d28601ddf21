package com.dorvevel.ingmobil.activity.dashboard.smart_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/**
 * The smart dashboard's products after the remembered login: a pension (BES) row opens its detail, which
 * asks the backend for the contribution amount; an insurance row opens its policy detail from the row's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsFromDashboardTest {
    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void pensionAndInsuranceRowsOpenTheirDetails() throws Exception {
        Activity dashboard = loginToDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> texts(products).contains("Bireysel emeklilik") && texts(products).contains("Konut sigortasi"));

        row((ListView) dashboard.findViewById(R.id.bes_list_0)).performClick();
        Activity pension = Robolectric.buildActivity(BESDetailActivity.class, nextStarted(dashboard, BESDetailActivity.class)).setup().get();
        View pensionScreen = pension.findViewById(android.R.id.content);
        waitFor(() -> texts(pensionScreen).contains("Orange Pension"));
        assertTrue(texts(pensionScreen).toString(), texts(pensionScreen).contains("300,00"));
        assertTrue(texts(pensionScreen).contains("Bireysel emeklilik"));
        assertTrue(pension.findViewById(R.id.button_receipt).isShown());
        assertEquals("PolicyNo=BES-556677", backend.lastRequest("/products/bescontributionamount").query);

        row((ListView) dashboard.findViewById(R.id.cards_list_1)).performClick();
        Activity insurance = Robolectric.buildActivity(CustomerPolicyInformationDetailActivity.class,
                nextStarted(dashboard, CustomerPolicyInformationDetailActivity.class)).setup().get();
        idle();
        List<String> shown = texts(insurance.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Orange Insurance"));
        assertTrue(shown.contains("Konut sigortasi"));
        assertTrue(shown.contains("120,00"));
    }

    /** The list's first row, once laid out. */
    private static View row(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(list.getHeaderViewsCount());
    }

    /** The remembered login with a PIN, through the stand-in's BDDK contract, to the dashboard. */
    private Activity loginToDashboard() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        app.appSession.reset();
        app.storage.setUserCode("standin-user");
        app.appSession.loadSecureSession();
        NetworkManager.getInstance().init(app, backend.getBaseUrl());
        app.apiService.baseUrl = backend.getBaseUrl();

        Activity login = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        ((PinView) login.findViewById(R.id.pinView)).getEditText().setText("123456");
        Intent contract = nextStarted(login, ContractActivity.class);
        Activity contractScreen = Robolectric.buildActivity(ContractActivity.class, contract).setup().get();
        contractScreen.findViewById(R.id.confirm_button).performClick();
        Intent dashboard = nextStarted(contractScreen, DashboardActivity.class);
        Activity screen = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        idle();
        return screen;
    }

    private static Intent nextStarted(Activity from, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
}
