package com.dorvevel.ingmobil.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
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

@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {
    private static final StandInBackend backend;

    static {
        try {
            File data = Files.createTempDirectory("expired").toFile();
            File list = new File(data, "account/list.json");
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
        INGApplication.getInstance().appSession.setSessionToken("token");
        BaseActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent launcher = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("", INGApplication.getInstance().appSession.sessionToken);
    }
}
