package com.dorvevel.ingmobil.activity.taksitmaksit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.XTURLHandler;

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

import support.DashboardLogin;

/**
 * The installment campaign's web flow as its return link opens it (ingmobile://taksitmaksitlocal):
 * the consent page's address from the stand-in's /hybrid/url, loaded into the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class TaksitMaksitTest {
    private final DashboardLogin login;

    public TaksitMaksitTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theReturnLinkLoadsTheConsentPageFromTheStandIn() throws Exception {
        String answer = new String(Files.readAllBytes(new File(login.data, "hybrid/url.json").toPath()), StandardCharsets.UTF_8);
        login.answer("hybrid/url", answer.replace("http://127.0.0.1:8080", login.backend.getBaseUrl()));
        TaksitMaksitWebViewActivity page = openReturnLink();
        WebView web = page.findViewById(R.id.webView);
        waitFor(() -> (login.backend.getBaseUrl() + "/taksitmaksit/kvk").equals(shadowOf(web).getLastLoadedUrl()));
        String request = login.backend.lastRequest("/hybrid/url").body;
        assertTrue(request, request.contains("KVK") && request.contains("true"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlInfo).getVisibility());
    }

    @Test
    public void aRefusedUrlRequestShowsTheServersMessage() throws Exception {
        login.answer("hybrid/url", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40101\",\"ResponseMessage\":\"Kampanya su an kullanilamiyor\"}}");
        TaksitMaksitWebViewActivity page = openReturnLink();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kampanya su an kullanilamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The remembered login, then the campaign's return link through the deep link handler. */
    private TaksitMaksitWebViewActivity openReturnLink() throws Exception {
        login.toDashboard();
        INGApplication.getInstance().apiClient.hybridBaseUrl = login.backend.getBaseUrl();
        Activity link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://taksitmaksitlocal"))).setup().get();
        return open(link, TaksitMaksitWebViewActivity.class);
    }
}
