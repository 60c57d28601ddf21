package com.dorvevel.ingmobil.activity.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import unnamed.NetworkManager;

/** The dashboard's campaigns entry: the list, a campaign's detail, joining it and the success page. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJoinTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, backend.getBaseUrl());
        app.apiService.baseUrl = backend.getBaseUrl();
        app.appSession.setSessionToken("standin-session-2");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void campaignListDetailJoinSuccess() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.onCampaignsClicked(null);
        Intent listIntent = next(dashboard, CampaignActivity.class);

        Activity list = Robolectric.buildActivity(CampaignActivity.class, listIntent).setup().get();
        RecyclerView items = list.findViewById(R.id.rvCampaignItems);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertTrue(texts(items).contains("Cashback on grocery spending"));
        items.getChildAt(0).performClick();
        Intent detailIntent = next(list, CampaignDetailActivity.class);

        Activity detail = Robolectric.buildActivity(CampaignDetailActivity.class, detailIntent).setup().get();
        View join = detail.findViewById(R.id.llCampaignSuccessButton);
        waitFor(join::isShown);
        assertEquals("Join", ((TextView) detail.findViewById(R.id.tvCampaignButton)).getText().toString());
        assertNotNull(backend.lastRequest("/unica/detail"));
        join.performClick();
        Intent successIntent = next(detail, CampaignDetailSuccessActivity.class);

        Activity success = Robolectric.buildActivity(CampaignDetailSuccessActivity.class, successIntent).setup().get();
        assertEquals("Open the partner site", ((TextView) success.findViewById(R.id.tvCampaignSuccessPageButton)).getText().toString());
        assertEquals("<p>You have joined the campaign.</p>",
                shadowOf((android.webkit.WebView) success.findViewById(R.id.wvCampaignSuccessContent)).getLastLoadDataWithBaseURL().data);
    }

    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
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
