package com.dorvevel.ingmobil.activity.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;
import com.dorvevel.networking.model.common.CardModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileReader;
import java.util.List;

import support.DashboardLogin;
import unnamed.InsurancePageFragment;

/**
 * The older insurance application screen as the older push SDK's links open it after the
 * remembered login, against the stand-in: the home-owner policy applied for, confirmed and
 * executed; passwords in safe bought by card mail order; a refused mail-order confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceApplicationActivityTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void homeOwnerPolicyGoesFromItsFormThroughConfirmToTheSuccessPage() throws Exception {
        InsuranceApplicationActivity screen = openFromLink("insuranceapplicationhomeowner");
        InsurancePageFragment page = screen.homeOwnerFragment;
        View form = page.getView();
        // The home-owner tab loads the installment info and the user's addresses.
        waitFor(() -> texts(form).contains("12") && page.pageViews.addresses != null);
        View apply = form.findViewById(R.id.insurance_apply);
        assertFalse(apply.isEnabled());

        pickCard(screen, form);
        form.findViewById(R.id.insurance_address).performClick();
        AlertDialog addresses = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, addresses.getListView().getCount());
        shadowOf(addresses).clickOnItem(1);
        assertFalse(apply.isEnabled());
        form.findViewById(R.id.insurance_contract).performClick();
        ShadowActivity.IntentForResult contract = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ContractActivity.class.getName(), contract.intent.getComponent().getClassName());
        assertEquals(ContractActivity.ContractType.INSURANCE_HOME_OWNER, contract.intent.getSerializableExtra("activity_cont_type"));
        shadowOf(screen).receiveResult(contract.intent, Activity.RESULT_OK, new Intent());
        assertTrue(apply.isEnabled());

        apply.performClick();
        waitFor(() -> login.backend.lastRequest("/insurance/homeowner/confirm") != null);
        assertTrue(login.backend.lastRequest("/application/contract/version").body.contains("InsuranceHomeOwner"));
        String confirmed = login.backend.lastRequest("/insurance/homeowner/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"ReferenceNo\":102") && confirmed.contains("\"PlanPriceCode\":\"EVS-12\"")
                && confirmed.contains("\"InstalmentInfo\":\"12\"") && confirmed.contains("\"CardNumber\""));
        waitFor(() -> texts(page.getView()).contains("Risk address: Buyukdere Cad. No 100, Sisli, Istanbul"));
        assertTrue(texts(page.getView()).contains("Number of installments: 12"));
        assertEquals(1, page.stepPager.getCurrentItem());

        page.getView().findViewById(R.id.insurance_auto_renew).performClick();
        page.getView().findViewById(R.id.insurance_approve).performClick();
        Intent success = started(screen, GeneralSuccessPageActivity.class);
        String executed = login.backend.lastRequest("/insurance/homeowner/execute").body;
        assertTrue(executed, executed.contains("\"TransactionId\":8501") && executed.contains("\"AutoRenew\":\"Yes\""));
        Activity shown = Robolectric.buildActivity(GeneralSuccessPageActivity.class, success).setup().get();
        List<String> texts = texts(shown.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("Your insurance application is complete.", "New application", "Finish")));
    }

    @Test
    public void passwordsInSafeIsBoughtByMailOrderThroughConfirmToTheSuccessPage() throws Exception {
        InsuranceApplicationActivity screen = openFromLink("insuranceapplicationsafepassword");
        View form = screen.mailOrderFragment.getView();
        pickCard(screen, form);
        // The picked card is confirmed at once; the answer's installments and campaign amount show.
        waitFor(() -> texts(form).contains("3"));
        assertTrue(login.backend.lastRequest("/insurance/mailorder/confirm").body.contains("\"CardNo\":{"));
        form.findViewById(R.id.insurance_apply).performClick();
        View page = screen.mailOrderFragment.getView();
        assertTrue(texts(page).toString(), texts(page).contains("Number of installments: 3"));
        page.findViewById(R.id.insurance_approve).performClick();
        started(screen, GeneralSuccessPageActivity.class);
        String executed = login.backend.lastRequest("/insurance/mailorder/execute").body;
        assertTrue(executed, executed.contains("\"TransactionId\":8401") && executed.contains("\"AutoRenew\":\"No\""));
    }

    @Test
    public void aRefusedMailOrderConfirmShowsTheServersMessageAndNothingIsApplied() throws Exception {
        InsuranceApplicationActivity screen = openFromLink("insuranceapplicationsafepassword");
        login.answer("insurance/mailorder/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40077\","
                + "\"ResponseMessage\":\"Kart bu sigorta icin uygun degil\"}}");
        View form = screen.mailOrderFragment.getView();
        pickCard(screen, form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Kart bu sigorta icin uygun degil"));
        assertTrue(login.backend.lastRequest("/insurance/mailorder/confirm").body.contains("\"CardNo\":{"));
        assertFalse(form.findViewById(R.id.insurance_apply).isEnabled());
        assertNull(login.backend.lastRequest("/insurance/mailorder/execute"));
    }

    /** The link of the older push SDK, followed once logged in. */
    private InsuranceApplicationActivity openFromLink(String host) throws Exception {
        login = new DashboardLogin();
        login.answer("unica/offers", "{\"ResponseBody\":{\"CampaignOffers\":[]}}");
        login.toDashboard();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://" + host))
                .putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler", "{}");
        Activity handler = Robolectric.buildActivity(XTURLHandler.class, link).setup().get();
        InsuranceApplicationActivity screen = Robolectric.buildActivity(InsuranceApplicationActivity.class,
                started(handler, InsuranceApplicationActivity.class)).setup().visible().get();
        idle();
        return screen;
    }

    /** The page's card row opens the card picker; the stand-in's first card comes back. */
    private void pickCard(InsuranceApplicationActivity screen, View form) throws Exception {
        form.findViewById(R.id.insurance_card).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectCardActivity.class.getName(), picker.intent.getComponent().getClassName());
        List<CardModel> cards;
        try (FileReader reader = new FileReader(new File(login.data, "card/list.json"))) {
            cards = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().fromJson(new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("ResponseBody").get("CardList"),
                    new TypeToken<List<CardModel>>() {}.getType());
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_CARD", cards.get(0)));
        idle();
    }
}
