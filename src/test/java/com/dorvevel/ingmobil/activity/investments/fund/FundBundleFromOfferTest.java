package com.dorvevel.ingmobil.activity.investments.fund;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import support.DashboardLogin;

/**
 * The fund bundle offer: the dashboard's personalised offer leads to the bundle form, whose two
 * terms are read and accepted before the bundle is asked for and the success page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FundBundleFromOfferTest {
    private final DashboardLogin login;

    public FundBundleFromOfferTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theFundsAreBundledOnceBothTermsAreAccepted() throws Exception {
        // The stand-in's offer, its Apply button leading to the fund bundle (46) with the offer's values.
        String offers = new String(Files.readAllBytes(new File(login.data, "unica/offers.json").toPath()), StandardCharsets.UTF_8);
        login.answer("unica/offers", offers.replace("\"ButtonTarget\": \"0\"", "\"ButtonTarget\": \"46\"").replace("\"IsFatcaCrs\": false,",
                "\"IsFatcaCrs\": false, \"CampaignDefinitionId\": \"CMP-46\", \"AccountName\": \"Fund account\", \"AccountBalance\": \"12.000 TL\","
                        + " \"RiskLevelPercentage\": \"%40\", \"ReceiveAccountBalance\": \"4.800 TL\","));
        RuntimeEnvironment.getApplication().getSharedPreferences("wt_pref", Context.MODE_PRIVATE).edit().putBoolean("dashboard", true).commit();
        DashboardActivity dashboard = login.toDashboard();
        View banner = dashboard.findViewById(R.id.bannerLayout);
        waitFor(banner::isShown);
        banner.performClick();
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog") != null);
        idle();
        DialogFragment offer = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("tag_interaction_point_dialog");
        ((ViewGroup) offer.getDialog().findViewById(R.id.llInteractionButtons)).getChildAt(0).performClick();

        NSteppedFormActivity form = open(dashboard, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(Arrays.asList("Your funds in Fund account are bundled at a risk level of %40.",
                "Of the 12.000 TL in Fund account, 4.800 TL goes into the bundle.")));
        // Neither term accepted: the form cannot be sent.
        assertFalse(form.findViewById(R.id.submit_button_layout).isEnabled());

        // The risk information form is read in its own frame and accepted there.
        find(content, "I have read and accept the risk information form.").performClick();
        Intent frameIntent = started(form, SingleFrameContractActivity.class);
        Activity frame = Robolectric.buildActivity(SingleFrameContractActivity.class, frameIntent).setup().get();
        waitFor(() -> texts(frame.findViewById(android.R.id.content)).contains("Risk information form"));
        assertTrue(login.backend.lastRequest("/application/userdocumentcontent").body.contains("\"DocumentID\":3588"));
        frame.findViewById(R.id.frame_agreement_confirm).performClick();
        assertTrue(frame.isFinishing());
        shadowOf(form).receiveResult(frameIntent, shadowOf(frame).getResultCode(), null);
        // The bundle agreement opens in the contract screen; the user accepts it there.
        find(content, "I have read and accept the fund bundle agreement.").performClick();
        shadowOf(form).receiveResult(started(form, ContractActivity.class), Activity.RESULT_OK, null);

        assertTrue(form.findViewById(R.id.submit_button_layout).isEnabled());
        submit(form);
        waitFor(() -> login.backend.lastRequest("/unica/fundbundledcreateform") != null);
        assertTrue(login.backend.lastRequest("/unica/fundbundledcreateform").body.contains("\"CampaignDefinitionID\":\"CMP-46\""));
        Activity success = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Your fund bundle request has been received."));
    }

    private static void submit(Activity form) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private static View find(View content, String text) {
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
