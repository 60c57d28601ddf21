package com.dorvevel.ingmobil.activity.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** The campaigns entry of the dashboard's header: the list, a campaign's detail, joining it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {
    private final DashboardLogin login;

    public CampaignsTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void listDetailJoinShowsTheSuccessPage() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.campaigns_button).performClick();

        CampaignActivity list = DashboardLogin.open(dashboard, CampaignActivity.class);
        RecyclerView items = list.findViewById(R.id.rvCampaignItems);
        DashboardLogin.waitFor(() -> items.isShown() && items.getChildCount() > 0);
        List<String> shown = DashboardLogin.texts(list.findViewById(R.id.rlCampaignsContent));
        assertTrue(shown.toString(), shown.containsAll(List.of("All (2)", "Shopping (1)", "Savings (1)",
                "Cashback on grocery spending", "Get 5% back on grocery spending this month.")));
        // The list is asked for in the Unica session the dashboard started.
        String listRequest = login.backend.lastRequest("/unica/list").body;
        assertTrue(listRequest, listRequest.contains("\"SessionParameter\":\"standin-unica-1\"")
                && listRequest.contains("\"InteractionPointName\":\"ING_IP_MBL_OFFERBOX\""));

        items.getChildAt(0).performClick();
        CampaignDetailActivity detail = DashboardLogin.open(list, CampaignDetailActivity.class);
        DashboardLogin.waitFor(() -> detail.findViewById(R.id.llCampaignSuccessButton).isShown());
        assertEquals("Join", ((TextView) detail.findViewById(R.id.tvCampaignButton)).getText().toString());
        assertEquals("<h3>Cashback on grocery spending</h3>",
                shadowOf((WebView) detail.findViewById(R.id.wvCampaignContent)).getLastLoadDataWithBaseURL().data);
        assertTrue(login.backend.lastRequest("/unica/detail").body.contains("\"OfferId\":\"OFR-1001\""));
        // Showing the detail is reported to Unica as a contact with the offer.
        String event = login.backend.lastRequest("/unica/event").body;
        assertTrue(event, event.contains("\"OfferCode\":\"OFR-1001\"") && event.contains("\"EventName\":\"Contact\""));

        detail.findViewById(R.id.llCampaignSuccessButton).performClick();
        CampaignDetailSuccessActivity success = DashboardLogin.open(detail, CampaignDetailSuccessActivity.class);
        assertEquals("Open the partner site", ((TextView) success.findViewById(R.id.tvCampaignSuccessPageButton)).getText().toString());
        assertEquals("<p>You have joined the campaign.</p>",
                shadowOf((WebView) success.findViewById(R.id.wvCampaignSuccessContent)).getLastLoadDataWithBaseURL().data);
        assertFalse(success.findViewById(R.id.tvCampaignCodeForSuccess).isShown());
    }

    @Test
    public void listErrorShowsTheServersMessageAndCloses() throws Exception {
        login.answer("unica/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40001\","
                + "\"ResponseMessage\":\"Kampanyalar su anda listelenemiyor\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.campaigns_button).performClick();

        CampaignActivity list = DashboardLogin.open(dashboard, CampaignActivity.class);
        DashboardLogin.waitFor(() -> "Kampanyalar su anda listelenemiyor".equals(shownMessage()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(list.findViewById(R.id.rvCampaignList).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardLogin.idle();
        assertTrue(list.isFinishing());
    }

    /** The message of the alert dialog on screen, or null. */
    private static String shownMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
