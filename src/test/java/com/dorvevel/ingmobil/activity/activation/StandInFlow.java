package com.dorvevel.ingmobil.activity.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.StandInBackend;
import unnamed.ApiService;
import unnamed.NetworkManager;

/**
 * What the login and activation tests share: the backend stand-in on a copy of its data (so a test
 * can change an answer), the device the app runs on, and following the screens the app opens.
 */
final class StandInFlow {
    static final String DASHBOARD = "com.dorvevel.ingmobil.activity.dashboard.DashboardActivity";

    final File data;
    final StandInBackend backend;

    /** Starts the stand-in on a fresh copy of stubs/backend/data and points the app at it. */
    StandInFlow(String name) {
        try {
            data = Files.createTempDirectory(name).toFile();
            Path from = StandInBackend.DEFAULT_DATA_DIR.toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : files.collect(Collectors.toList())) {
                    Path to = data.toPath().resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
                }
            }
            backend = new StandInBackend(data, 0);
            System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device: an Android id for the request headers, a fresh session, the stand-in's address for both senders. */
    void device() {
        support.DashboardLogin.newBlur();
        Settings.Secure.putString(INGApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        INGApplication.getInstance().appSession.reset();
        INGApplication app = INGApplication.getInstance();
        NetworkManager.getInstance().init(app, ServerAddress.get(app));
        app.apiClient = app.apiClient = app.apiClient = app.apiClient = app.apiClient = app.apiClient = app.apiClient =
                new ApiService(app, ServerAddress.get(app), 60000);
    }

    /** Replaces the stand-in's answer for a path (data/<path>.json). */
    void answer(String path, String json) throws IOException {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The shipped answer for a path with a Header laid over it. */
    void answerWithHeader(String path, String header) throws IOException {
        String shipped = new String(Files.readAllBytes(new File(StandInBackend.DEFAULT_DATA_DIR, path + ".json").toPath()), StandardCharsets.UTF_8);
        answer(path, shipped.replaceFirst("\\{", "{\"Header\":" + header + ","));
    }

    /** Method and path of each request since the given log size, in order. */
    List<String> requestsSince(int from) {
        List<StandInBackend.Request> log = backend.getLog();
        return log.subList(from, log.size()).stream().map(r -> r.method + " " + r.path).collect(Collectors.toList());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen from started, checked by name and opened as the system would open it. */
    static Activity open(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The screens from starts, by class name, once all the expected ones have started (answers to
     * parallel requests may start them in either order), each with its intent.
     */
    static java.util.Map<String, Intent> started(Activity from, String... expected) throws InterruptedException {
        java.util.Map<String, Intent> started = new java.util.TreeMap<>();
        waitFor(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                started.put(next.getComponent().getClassName(), next);
            }
            return started.keySet().containsAll(java.util.Arrays.asList(expected));
        });
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(expected)), started.keySet());
        return started;
    }

    /** The alert dialog on screen once one shows, or null. */
    static AlertDialog dialog() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The dashboard (DashboardActivity, checked by name) is what from opens. */
    static void assertDashboardOpened(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DASHBOARD, next.getComponent().getClassName());
    }
}
