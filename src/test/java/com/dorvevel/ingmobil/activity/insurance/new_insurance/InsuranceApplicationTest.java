package com.dorvevel.ingmobil.activity.insurance.new_insurance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * The passwords-in-safe insurance bought from its link (ingmobile://insuranceapplicationsafepassword,
 * the first tab of the insurance application form): premium, offer, confirm with both contracts
 * accepted, success.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceApplicationTest {
    private final DashboardLogin login;

    public InsuranceApplicationTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity openForm() throws Exception {
        return openForm("insuranceapplicationsafepassword");
    }

    private NSteppedFormActivity openForm(String link) throws Exception {
        // The user's TL account is the default one for insurance payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"InsurancePayment\"]"));
        login.toDashboard();
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://" + link))).setup().get();
        NSteppedFormActivity form = open(handler, NSteppedFormActivity.class);
        // The premium is asked for as the form opens; its row shows it once it has come.
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("189,90 TL"));
        return form;
    }

    @Test
    public void passwordsInSafeIsBoughtThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = openForm();
        View content = form.findViewById(android.R.id.content);
        payFromFirstAccount(form);
        submit(form);

        // The offer is fetched for the account payment ("000") and confirmed at once.
        waitFor(() -> texts(content).contains("Zurich Sigorta"));
        assertTrue(login.backend.lastRequest("/insurance/offer").query.contains("InstallmentCode=000"));
        String confirm = login.backend.lastRequest("/insurance/passwordsecure/confirm").body;
        assertTrue(confirm, confirm.contains("\"OfferNumber\":5500123") && confirm.contains("\"RenewalStatu\":\"No\"") && confirm.contains("\"BranchCode\":300"));
        accept(form, "I have read and accept the information form");
        accept(form, "I have read and accept the distance sales contract");
        submit(form);

        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/insurance/passwordsecure/execute").body.contains("\"TransactionID\":8301"));
        List<String> shown = texts(success.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Transaction completed", "PS-2026-000451", "16.12.2026-300-4501-83001")));
    }

    /** The form's second tab, from its own link: the same steps through the identity-in-safe calls. */
    @Test
    public void identityInSafeIsBoughtThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = openForm("insuranceapplicationsafeidentity");
        View content = form.findViewById(android.R.id.content);
        payFromFirstAccount(form);
        submit(form);

        waitFor(() -> texts(content).contains("Zurich Sigorta"));
        String confirm = login.backend.lastRequest("/insurance/identityinsafe/confirm").body;
        assertTrue(confirm, confirm.contains("\"OfferNumber\":5500123") && confirm.contains("\"Number\":\"10000001\"")
                && confirm.contains("\"RenewalStatu\":\"No\""));
        accept(form, "I have read and accept the information form");
        accept(form, "I have read and accept the distance sales contract");
        submit(form);

        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/insurance/identityinsafe/execute").body.contains("\"TransactionID\":8601"));
        List<String> shown = texts(success.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Your policy has been created.", "IS-2026-000777", "16.12.2026-300-4501-86001")));
    }

    @Test
    public void contractsNotAcceptedKeepTheConfirmStep() throws Exception {
        NSteppedFormActivity form = openForm();
        payFromFirstAccount(form);
        submit(form);
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Zurich Sigorta"));
        assertFalse(form.findViewById(R.id.submit_button_layout).isEnabled());
        assertNull(login.backend.lastRequest("/insurance/passwordsecure/execute"));
    }

    /** The paying account, picked in the product picker (its part opens it). */
    private static void payFromFirstAccount(NSteppedFormActivity form) throws Exception {
        View product = clickable(form.findViewById(android.R.id.content));
        product.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        while (!picker.intent.getComponent().getClassName().endsWith("SelectProductActivity")) {
            picker = shadowOf(form).getNextStartedActivityForResult();
        }
        AccountListItem account = INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined).get(0);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selectedAccount", account)
                .putExtra("keyComponentTag", picker.intent.getStringExtra("keyComponentTag")));
        idle();
    }

    private static View clickable(View view) {
        if (view.isShown() && shadowOf(view).getOnClickListener() instanceof ComponentProductSelection) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Ticks the contract's box: its pages come from the stand-in and are accepted on the contract screen. */
    private void accept(NSteppedFormActivity form, String label) throws Exception {
        CheckBox box = checkboxOf(form.findViewById(android.R.id.content), label);
        box.performClick();
        idle();
        // The contract's pages are fetched first; the contract screen opens when they have come.
        ShadowActivity.IntentForResult agreement = null;
        for (int i = 0; i < 400 && (agreement == null || !agreement.intent.getComponent().getClassName().equals(InfoContractAgreementActivity.class.getName())); i++) {
            Thread.sleep(25);
            idle();
            agreement = shadowOf(form).getNextStartedActivityForResult();
        }
        InfoContractAgreementActivity screen = Robolectric.buildActivity(InfoContractAgreementActivity.class, agreement.intent).setup().get();
        screen.findViewById(R.id.tv_accept_agreement).performClick();
        shadowOf(form).receiveResult(agreement.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertTrue(label, box.isChecked());
    }

    private static CheckBox checkboxOf(View view, String label) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean labelled = false;
            CheckBox box = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && child.isShown() && label.equals(((TextView) child).getText().toString())) labelled = true;
                if (child instanceof CheckBox && child.isShown()) box = (CheckBox) child;
            }
            if (labelled && box != null) return box;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = checkboxOf(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }
}
