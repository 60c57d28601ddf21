package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.dorvevel.networking.model.mbr.TransactionType;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.StandInBackend;
import unnamed.BlurBackground;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/**
 * The way the dashboard tests reach the dashboard: the stand-in on a copy of its data (a test may
 * change an answer first), the remembered user's PIN login through the BDDK contract, then the
 * dashboard.
 */
public final class DashboardLogin {
    public final File data;
    public final StandInBackend backend;

    public DashboardLogin() throws IOException {
        Path to = Files.createTempDirectory("dashboard");
        Path from = StandInBackend.DEFAULT_DATA_DIR.toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : files.collect(Collectors.toList())) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target); else Files.copy(p, target);
            }
        }
        data = to.toFile();
        backend = new StandInBackend(data, 0);
        newBlur();
    }

    /**
     * The success pages open once the app's single blur has ended (BlurBackground, a static singleton that drops a
     * blur asked for while one runs). A blur an earlier test left running never ends (that test's looper, which
     * was to deliver its end, is reset), and every later success page would be dropped: start from a new one.
     */
    public static void newBlur() {
        try {
            Field blur = BlurBackground.class.getDeclaredField("instance");
            blur.setAccessible(true);
            blur.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces the stand-in's answer for a path (data/<path>.json). */
    public void answer(String path, String json) throws IOException {
        Files.write(new File(data, path + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The remembered login with a PIN, through the stand-in's BDDK contract, to the dashboard. */
    public DashboardActivity toDashboard() throws Exception {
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
        app.apiClient.baseUrl = backend.getBaseUrl();

        Activity login = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        ((PinView) login.findViewById(R.id.pinView)).getEditText().setText("123456");
        Activity contract = open(login, ContractActivity.class);
        contract.findViewById(R.id.confirm_button).performClick();
        DashboardActivity dashboard = open(contract, DashboardActivity.class);
        // The dashboard loads the accounts in the background; the forms it opens pick their default account from them
        // (unless the test made the stand-in refuse the list).
        boolean listed = !new String(Files.readAllBytes(new File(data, "account/list.json").toPath()), StandardCharsets.UTF_8)
                .contains("\"HttpStatus\":4");
        for (int i = 0; listed && i < 2400 && app.appSession.getAccountsFor(TransactionType.Undefined) == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return dashboard;
    }

    public void stop() {
        backend.stop();
        // The copy of the data goes with the test (a whole suite's copies would use up the disk's inodes).
        try (Stream<Path> files = Files.walk(data.toPath())) {
            for (Path p : files.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The screen of the given type that from starts next, opened as the system would open it. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The next intent from starts for the given screen (others started before it are skipped). */
    public static Intent started(Activity from, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // The screen's clock goes on with the wait, so posted and delayed work (a drop side's layout) runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the user sees in view, in layout order. */
    public static List<String> texts(View view) {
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
