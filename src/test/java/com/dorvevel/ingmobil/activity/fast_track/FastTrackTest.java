package com.dorvevel.ingmobil.activity.fast_track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.DashboardLogin;

/** The airport fast track from its link: the card's page, a domestic QR code and the remaining passes. */
@RunWith(RobolectricTestRunner.class)
public class FastTrackTest {
    private final DashboardLogin login;

    public FastTrackTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private FastTrackQrCodeActivity openDomesticQr() throws Exception {
        login.toDashboard();
        Activity link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://fasttrack"))).setup().get();
        FastTrackActivity fastTrack = open(link, FastTrackActivity.class);
        waitFor(() -> fastTrack.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        fastTrack.findViewById(R.id.btQrDomestic).performClick();
        Intent qr = shadowOf(fastTrack).getNextStartedActivityForResult().intent;
        FastTrackQrCodeActivity code = Robolectric.buildActivity(FastTrackQrCodeActivity.class, qr).setup().get();
        waitFor(() -> login.backend.lastRequest("/card/fasttrack/count") != null);
        return code;
    }

    @Test
    public void aDomesticCodeIsShownWithItsGatesAndThePassesLeft() throws Exception {
        FastTrackQrCodeActivity code = openDomesticQr();
        waitFor(() -> code.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
        JSONObject request = new JSONObject(login.backend.lastRequest("/card/fasttrack/code").body);
        assertTrue(request.getBoolean("isDomestic"));
        assertEquals("FT48217731", ((TextView) code.findViewById(R.id.tvFastTrackCode)).getText().toString());
        assertEquals("4 / 6", ((TextView) code.findViewById(R.id.tvRemainingFastTrackCount)).getText().toString());
        String usage = ((TextView) code.findViewById(R.id.tvFastTrackUsage)).getText().toString();
        assertTrue(usage, usage.contains("Istanbul Airport, gate 2") && usage.contains("Sabiha Gokcen, gate 1"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.btnShare).getVisibility());

        FastTrackRemainingActivity remaining = Robolectric.buildActivity(FastTrackRemainingActivity.class).setup().get();
        waitFor(() -> remaining.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
        assertTrue(texts(remaining.findViewById(R.id.llRoot)).containsAll(java.util.Arrays.asList("12", "6", "10", "4")));
    }

    @Test
    public void anUnusedLastCodeIsPointedOutBeforeANewOneIsAskedFor() throws Exception {
        login.answer("card/fasttrack/count", "{\"ResponseBody\":{\"TotalFastTrackCount\":6,\"RemainingFastTrackCount\":5,"
                + "\"LastDomesticCodePassPercentage\":\"\"}}");
        FastTrackQrCodeActivity code = openDomesticQr();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog old = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your last code has not been used yet.", shadowOf(old).getMessage().toString());
        assertNull(login.backend.lastRequest("/card/fasttrack/code"));
    }
}
