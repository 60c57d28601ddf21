package com.dorvevel.ingmobil.activity.unica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import support.DashboardLogin;

/**
 * The personalised offer on the dashboard: the banner with the stand-in's offer, its detail dialog,
 * and the user taking the offer, with each step's Unica event.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicaOfferTest {
    private final DashboardLogin login;

    public UnicaOfferTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void offerBannerDialogApplyPostsTheEventsAndShowsTheSuccessPage() throws Exception {
        // A returning user: the dashboard's tutorial was seen before, so the offer banner may show.
        RuntimeEnvironment.getApplication().getSharedPreferences("wt_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("dashboard", true).commit();
        DashboardActivity dashboard = login.toDashboard();

        View banner = dashboard.findViewById(R.id.bannerLayout);
        DashboardLogin.waitFor(banner::isShown);
        assertEquals(List.of("A personal loan for you"), DashboardLogin.texts(banner));
        DashboardLogin.waitFor(() -> events().size() == 1);
        assertTrue(events().get(0), events().get(0).contains("\"EventName\":\"Contact\"")
                && events().get(0).contains("\"InteractionPointName\":\"ING_IP_MBL_BUBBLE\"")
                && events().get(0).contains("\"OfferCode\":\"OFR-2001\""));

        banner.performClick();
        DashboardLogin.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog") != null);
        DialogFragment offer = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog");
        DashboardLogin.idle();
        assertEquals(List.of("A personal loan for you", "Apply", "Not now"), DashboardLogin.texts(offer.getDialog().getWindow().getDecorView()));
        assertFalse(banner.isShown());
        String subDashboard = login.backend.lastRequest("/unica/offers/").body;
        assertTrue(subDashboard, subDashboard.contains("\"InteractionPointName\":\"ING_IP_MBL_SUB_DASHBOARD\"")
                && subDashboard.contains("\"Value\":\"OFR-2001\""));

        // The dialog's showing goes out on its own thread: have it in before the answer, so the two come in order.
        DashboardLogin.waitFor(() -> events().size() == 2);
        ((ViewGroup) offer.getDialog().findViewById(R.id.llInteractionButtons)).getChildAt(0).performClick();
        UnicaSuccessPageActivity success = DashboardLogin.open(dashboard, UnicaSuccessPageActivity.class);
        assertEquals("Your application is received", ((TextView) success.findViewById(R.id.success_page_title)).getText().toString());
        assertEquals("Our advisor will call you within two working days.", ((TextView) success.findViewById(R.id.success_page_detail_text)).getText().toString());
        // The dialog's showing and the user's answer (button code and reason) reached Unica.
        DashboardLogin.waitFor(() -> events().size() == 3);
        List<String> events = events();
        assertTrue(events.get(1), events.get(1).contains("\"EventName\":\"Contact\"") && events.get(1).contains("ING_IP_MBL_SUB_DASHBOARD"));
        assertTrue(events.get(2), events.get(2).contains("\"EventName\":\"Response\"")
                && events.get(2).contains("\"ButtonCode\":\"1\"") && events.get(2).contains("\"ButtonReasonCode\":\"1\""));
    }

    /** Codes 24, 25 and 52 open the insurance application form on its first, second and third tab. */
    @Test
    public void anInsuranceOfferOpensItsFormOnTheTabItsCodeNames() throws Exception {
        String offers = new String(Files.readAllBytes(new File(login.data, "unica/offers.json").toPath()), StandardCharsets.UTF_8);
        login.answer("unica/offers", offers.replace("\"ButtonTarget\": \"0\"", "\"ButtonTarget\": \"25\""));
        RuntimeEnvironment.getApplication().getSharedPreferences("wt_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("dashboard", true).commit();
        DashboardActivity dashboard = login.toDashboard();
        View banner = dashboard.findViewById(R.id.bannerLayout);
        DashboardLogin.waitFor(banner::isShown);
        banner.performClick();
        DashboardLogin.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog") != null);
        DashboardLogin.idle();
        DialogFragment offer = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog");
        ((ViewGroup) offer.getDialog().findViewById(R.id.llInteractionButtons)).getChildAt(0).performClick();

        // The identity-in-safe tab, with its premium asked for.
        NSteppedFormActivity form = DashboardLogin.open(dashboard, NSteppedFormActivity.class);
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        DashboardLogin.waitFor(() -> tabs.getCurrentItem() == 1 && DashboardLogin.texts(form.findViewById(android.R.id.content)).contains("189,90 TL"));
    }

    private List<String> events() {
        return login.backend.getLog().stream().filter(r -> r.path.equals("/unica/event")).map(r -> r.body).collect(Collectors.toList());
    }
}
