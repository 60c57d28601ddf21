package com.dorvevel.ingmobil.activity.hybrid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.DashboardLogin;

/** The recommended (Unica) limit, from the dashboard offer whose button leads to it. */
@RunWith(RobolectricTestRunner.class)
public class HybridUnicaTest {
    private final DashboardLogin login;

    public HybridUnicaTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void recommendedLimitIsAskedForTheIncomeAndAccepted() throws Exception {
        login.answer("unica/offers", "{\"ResponseBody\":{\"CampaignOffers\":[{\"OfferCode\":\"OFR-2201\",\"OfferType\":\"LIGHTBOX\","
                + "\"OfferTitle\":\"A credit limit for you\",\"OfferMessage\":\"Tell us your income.\",\"UnicaReferenceId\":\"UNC-77\","
                + "\"Buttons\":[{\"ButtonCode\":\"1\",\"ButtonName\":\"Get my limit\",\"ButtonReasonCode\":\"1\",\"ButtonTarget\":\"22\",\"ButtonType\":\"OtherButton\"}]}]}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("wt_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("dashboard", true).commit();
        DashboardActivity dashboard = login.toDashboard();
        View banner = dashboard.findViewById(R.id.bannerLayout);
        waitFor(banner::isShown);
        banner.performClick();
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog") != null);
        DialogFragment offer = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog");
        DashboardLogin.idle();
        ((ViewGroup) offer.getDialog().findViewById(R.id.llInteractionButtons)).getChildAt(0).performClick();

        HybridUnicaActivity unica = open(dashboard, HybridUnicaActivity.class);
        ((EditText) unica.findViewById(R.id.etAmount)).setText("8000");
        unica.findViewById(R.id.checkBox).performClick();
        unica.findViewById(R.id.btnApprove).performClick();
        waitFor(() -> login.backend.lastRequest("/unica/limit/recomended") != null);
        String asked = login.backend.lastRequest("/unica/limit/recomended").body;
        assertTrue(asked, asked.contains("\"UnicaReferenceId\":\"UNC-77\"") && asked.contains("\"Value\":8000") && asked.contains("\"IsKmhOfferAccepted\":true"));

        waitFor(() -> texts(unica.findViewById(android.R.id.content)).contains("Your recommended limit: 15.000"));
        // Back from the response returns to the form, which asks again.
        unica.onBackPressed();
        DashboardLogin.idle();
        assertFalse(unica.isFinishing());
        ((EditText) unica.findViewById(R.id.etAmount)).setText("8000");
        unica.findViewById(R.id.checkBox).performClick();
        unica.findViewById(R.id.btnApprove).performClick();
        waitFor(() -> texts(unica.findViewById(android.R.id.content)).contains("Your recommended limit: 15.000"));
        unica.findViewById(R.id.btnApprove).performClick();
        waitFor(() -> login.backend.lastRequest("/unica/limit/execute") != null);
        String executed = login.backend.lastRequest("/unica/limit/execute").body;
        assertTrue(executed, executed.contains("\"UnicaReferenceId\":\"UNC-77\"") && executed.contains("\"CustomerResponse\":true"));
        // Accepted, the limit leads on to the product application.
        open(unica, HybridActivity.class);
        assertTrue(unica.isFinishing());
    }
}
