package com.dorvevel.ingmobil.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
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

import support.DashboardLogin;

/** The ATM campaign's link: its commission package bought at the stand-in, and the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class AtmCampaignResultTest {
    private final DashboardLogin login;

    public AtmCampaignResultTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private AtmCampaignResultActivity openLink() throws Exception {
        login.toDashboard();
        Activity link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://atmfindercampaign?packagecode=PKG01"))).setup().get();
        AtmCampaignResultActivity result = open(link, AtmCampaignResultActivity.class);
        waitFor(() -> result.findViewById(R.id.tvLL3Content1).getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void theLinksPackageIsBoughtAndTheAnswerShown() throws Exception {
        AtmCampaignResultActivity result = openLink();
        assertEquals("PKG01", new JSONObject(login.backend.lastRequest("/payment/commission/execute").body).getString("PackageCode"));
        assertEquals("Your commission package PKG01 is active.", ((TextView) result.findViewById(R.id.tvLL3Content1)).getText().toString());
        assertTrue(result.findViewById(R.id.tvLL1Content1).getVisibility() == View.VISIBLE);
        assertTrue(texts(result.findViewById(R.id.llActions)).contains("OK"));
    }

    @Test
    public void aRefusedPackageShowsTheServersMessageWithoutTheDoneLine() throws Exception {
        login.answer("payment/commission/execute", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40012\","
                + "\"ResponseMessage\":\"The campaign has ended\"}}");
        AtmCampaignResultActivity result = openLink();
        assertEquals("The campaign has ended", ((TextView) result.findViewById(R.id.tvLL3Content1)).getText().toString());
        assertFalse(result.findViewById(R.id.tvLL1Content1).getVisibility() == View.VISIBLE);
    }
}
