package com.dorvevel.ingmobil.activity.my_page.quick_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import unnamed.VolleyHolder;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/**
 * The dashboard's quick menu after the remembered login: turning it on and off (My Page, which opens the
 * setting, is still held, so the setting screen is started as My Page starts it), and its two entries, the
 * ATM auto-payment amount and the POS payment limit, through form, confirm and success.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuFromDashboardTest {
    private StandInBackend backend;
    /** The urls of the requests whose answers the app has handled. */
    private final List<String> answered = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void quickMenuIsTurnedOnAndOffAndTheDashboardFollows() throws Exception {
        Activity dashboard = loginToDashboard(false);
        assertFalse(dashboard.findViewById(R.id.quickMenuHeader).isShown());

        // The avatar opens My Page by class name; My Page is held, so the dashboard starts nothing (it logs the
        // unknown class) and the setting screen is started below as My Page's "Quick menu" row starts it.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what the login opened beside the dashboard (the pattern offer)
        }
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        int requests = backend.getLog().size();
        dashboard = toggleQuickMenu("Turn the quick menu on", "The quick menu is on.");
        assertTrue(dashboard.findViewById(R.id.quickMenuHeader).isShown());
        assertEquals("Quick menu", ((TextView) dashboard.findViewById(R.id.quickMenuHeader)).getText().toString());
        dashboard.findViewById(R.id.quickMenu).performClick();
        assertTrue(texts(dashboard.findViewById(R.id.quickMenuSection)).contains("ATM auto-payment"));

        dashboard = toggleQuickMenu("Turn the quick menu off", "The quick menu is off.");
        assertFalse(dashboard.findViewById(R.id.quickMenuHeader).isShown());
        // The setting is kept on the device: no request of the setting screen reached the backend.
        List<StandInBackend.Request> log = backend.getLog();
        for (StandInBackend.Request request : log.subList(requests, log.size())) {
            assertFalse(request.path, request.path.toLowerCase().contains("quick"));
        }
    }

    @Test
    public void atmAutoPaymentAmountIsSetFromTheQuickMenu() throws Exception {
        NSteppedFormActivity form = openQuickMenuEntry(R.id.posLimit, AtmAutoPaymentPresenter.class);
        submitAmount(form, "250", "400", "400 TL");
        String confirmed = backend.lastRequest("/card/atmautopayment/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Value\":400"));
        assertTrue(confirmed, confirmed.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));
        confirmAndExpectSuccess(form, "/card/atmautopayment/execute", "7001", "Your ATM auto-payment amount is saved.");
    }

    @Test
    public void posPaymentLimitIsSetFromTheQuickMenu() throws Exception {
        NSteppedFormActivity form = openQuickMenuEntry(R.id.kartLimit, PosPaymentLimitPresenter.class);
        submitAmount(form, "5.000", "7500", "7.500 TL");
        String confirmed = backend.lastRequest("/card/pospaymentlimit/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Value\":7500"));
        confirmAndExpectSuccess(form, "/card/pospaymentlimit/execute", "7002", "Your POS payment limit is saved.");
    }

    private NSteppedFormActivity openQuickMenuEntry(int entry, Class<?> presenter) throws Exception {
        Activity dashboard = loginToDashboard(true);
        dashboard.findViewById(R.id.quickMenu).performClick();
        dashboard.findViewById(entry).performClick();
        Intent intent = nextStarted(dashboard, NSteppedFormActivity.class);
        assertEquals(presenter, intent.getSerializableExtra("presenterClass"));
        VolleyHolder.getInstance(dashboard).getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) request -> answered.add(request.getUrl()));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        return form;
    }

    /** Waits for the card and its current amount, enters a new amount and continues to the confirm step. */
    private void submitAmount(NSteppedFormActivity form, String current, String amount, String confirmed) throws Exception {
        View content = form.findViewById(android.R.id.content);
        // Both the form and its amount handler ask for the card's current setting; the field is typed in once both have answered.
        waitFor(() -> answered.stream().filter(url -> url.endsWith("/get")).count() == 2);
        waitFor(() -> texts(content).contains("DENIZ YILMAZ") && current.equals(amountField(content).getText().toString()));
        assertTrue(backend.lastRequest("/card/list").query.startsWith("trnId="));
        amountField(content).setText(amount);
        // The form ignores a submit within 100 ms of the last one (the first one too, on a clock that starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Card"));
        assertTrue(texts(form.findViewById(android.R.id.content)).contains("4000 **** **** 7899"));
        assertTrue(texts(form.findViewById(android.R.id.content)).contains(confirmed));
    }

    private void confirmAndExpectSuccess(NSteppedFormActivity form, String execute, String transactionId, String message) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> backend.lastRequest(execute) != null);
        assertTrue(backend.lastRequest(execute).body.contains(transactionId));
        Activity page = Robolectric.buildActivity(GeneralSuccessPageActivity.class, nextStarted(form, GeneralSuccessPageActivity.class)).setup().get();
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains(message));
    }

    private static EditText amountField(View content) {
        List<EditText> fields = new ArrayList<>();
        collect(content, EditText.class, fields);
        return fields.get(0);
    }

    /** The setting screen as My Page opens it; its button shows the current state and switches it. */
    private Activity toggleQuickMenu(String button, String toast) throws Exception {
        Activity settings = Robolectric.buildActivity(QuickMenuActivity.class).setup().get();
        View toggle = settings.findViewById(R.id.quickMenuToggleButton);
        assertTrue(texts(toggle).contains(button));
        toggle.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(settings, DashboardActivity.class);
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        idle();
        return dashboard;
    }

    /** The remembered login with a PIN, through the stand-in's BDDK contract, to the dashboard. */
    private Activity loginToDashboard(boolean quickMenu) throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true)
                .putBoolean("KEY_SHOW_QUICK_MENU", quickMenu).apply();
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

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (view.isShown() && type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView text : views) {
            out.add(text.getText().toString());
        }
        return out;
    }
}
