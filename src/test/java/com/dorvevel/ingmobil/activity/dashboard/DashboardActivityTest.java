package com.dorvevel.ingmobil.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.StandInBackend;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/**
 * The dashboard as the remembered login opens it: PIN, the stand-in's login and BDDK contract
 * (accepted), then the dashboard with the user's name and the smart dashboard's sections.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void dashboardAfterLoginShowsNameAccountsAndProducts() throws Exception {
        Activity dashboard = loginToDashboard(StandInBackend.DEFAULT_DATA_DIR);
        assertEquals("Deniz Yilmaz", ((TextView) dashboard.findViewById(R.id.text_home_name)).getText().toString());

        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        View accounts = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts);
        waitFor(() -> texts(accounts).contains("100 - 10000001 Vadesiz-1"));
        assertTrue(texts(accounts).contains("52.500,75"));
        assertEquals("standin-session-2", backend.lastRequest("/products/accounts").headers.get("SessionToken"));

        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> texts(products).contains("Loan KR-2024-0001"));
        List<String> shown = texts(products);
        assertTrue(shown.contains("4000 0012 3456 7899"));
        assertTrue(shown.contains("Money market fund"));
        assertTrue(shown.contains("Bireysel emeklilik"));
    }

    @Test
    public void accountsErrorShowsTheServersMessageAndRetry() throws Exception {
        Path data = Files.createTempDirectory("dashboard");
        try (Stream<Path> files = Files.walk(StandInBackend.DEFAULT_DATA_DIR.toPath())) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(StandInBackend.DEFAULT_DATA_DIR.toPath().relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        Files.write(data.resolve("products/accounts.json"), ("{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Hesap bilgileri su anda alinamiyor\"}}").getBytes(StandardCharsets.UTF_8));
        Activity dashboard = loginToDashboard(data.toFile());

        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        waitFor(() -> dashboard.findViewById(R.id.retryLayout).isShown());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Hesap bilgileri su anda alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The remembered login with a PIN, through the stand-in's BDDK contract, to the dashboard. */
    private Activity loginToDashboard(File data) throws Exception {
        backend = new StandInBackend(data, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        // A device has an Android id, which the request headers carry; Robolectric's has none.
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
