package com.dorvevel.ingmobil.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.StandInBackend;
import unnamed.DashboardEntry;
import unnamed.NetworkManager;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {
    private static final StandInBackend backend;

    static {
        try {
            File data = Files.createTempDirectory("expired").toFile();
            File list = new File(data, "application/contract.json");
            list.getParentFile().mkdirs();
            Files.write(list.toPath(), ("{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"11020\","
                    + "\"ResponseMessage\":\"Your session has ended\"}}").getBytes(StandardCharsets.UTF_8));
            backend = new StandInBackend(data, 0);
            System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void expiredSessionCodeLogsOutToTheLauncher() throws InterruptedException {
        // A device has an Android id, which the request headers carry; Robolectric's has none.
        Settings.Secure.putString(INGApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        INGApplication.getInstance().appSession.reset();
        NetworkManager.getInstance().init(INGApplication.getInstance(), ServerAddress.get(INGApplication.getInstance()));
        INGApplication.getInstance().appSession.setSessionToken("token");
        // After login the app loads the BDDK contract before the dashboard; the stand-in answers
        // that call with the expired-session code.
        BaseActivity dashboard = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        DashboardEntry.startContractFlow(dashboard);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The token is cleared when the logout request sent to the stand-in has answered.
        waitFor(() -> "".equals(INGApplication.getInstance().appSession.sessionToken));

        Intent launcher = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("", INGApplication.getInstance().appSession.sessionToken);
    }
}
