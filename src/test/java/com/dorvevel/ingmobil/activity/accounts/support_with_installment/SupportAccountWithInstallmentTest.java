package com.dorvevel.ingmobil.activity.accounts.support_with_installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.customview.AmountView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import support.DashboardLogin;

/**
 * The dashboard's support account with installments: the limit and the default account, an amount
 * outside the allowed range refused before any request, the installment options for an allowed
 * amount, the chosen option's figures, the confirm summary and its payment plan, the execute with
 * the confirm's transaction to the success page; a customer without a support account (108509) is
 * offered the support account application.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAccountWithInstallmentTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void supportAccountWithInstallmentsIsAppliedFor() throws Exception {
        login = new DashboardLogin();
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"SupportAccountWithInstallment\"]"));
        DashboardActivity dashboard = login.toDashboard();
        assertEquals("Support account with installments", ((TextView) dashboard.findViewById(R.id.orderSupportInstallmentTextView)).getText().toString());
        dashboard.findViewById(R.id.orderSupportInstallmentTextView).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        assertEquals(SupportAccountWithInstallmentPresenter.class, intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        assertTrue(texts(content).toString(), texts(content).contains("25.000,00 TL"));
        ComponentDropSide<?> installments = (ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener();

        type(content, "60000");
        form.findViewById(R.id.lbl_selected_value).performClick();
        idle();
        assertEquals("The amount must be between 1.000,00 TL and 50.000,00 TL.", ShadowToast.getTextOfLatestToast());
        assertNull(login.backend.lastRequest("/account/calculate/supportaccount/installment"));

        type(content, "10000");
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> installments.getOptions() != null);
        assertTrue(login.backend.lastRequest("/account/calculate/supportaccount/installment").body.contains("10000"));
        assertEquals(2, installments.getOptions().size());
        installments.onDropSideListItemSelected(1);
        idle();
        assertTrue(texts(content).toString(), texts(content).contains("1.850"));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/account/apply/supportaccount/installment/confirm") != null);
        String confirm = login.backend.lastRequest("/account/apply/supportaccount/installment/confirm").body;
        assertTrue(confirm, confirm.contains("10000001") && confirm.contains("502"));
        waitFor(() -> texts(content).contains("10.681,50 TL"));
        for (View link : views(content, "Payment plan")) {
            link.performClick();
        }
        PaymentPlanListActivity plan = open(form, PaymentPlanListActivity.class);
        assertEquals(3, ((ListView) plan.findViewById(R.id.installmentList)).getAdapter().getCount());

        submit(form);
        waitFor(() -> login.backend.lastRequest("/account/apply/supportaccount/installment/execute") != null);
        assertTrue(login.backend.lastRequest("/account/apply/supportaccount/installment/execute").body.contains("9301"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).containsAll(java.util.List.of("New transaction", "Home page")));
    }

    @Test
    public void aCustomerWithoutASupportAccountIsOfferedTheApplication() throws Exception {
        login = new DashboardLogin();
        login.answer("account/list/supportaccount/installment",
                "{\"HttpStatus\": 400, \"Header\": {\"ResponseCode\": \"108509\", \"ResponseMessage\": \"You have no support account yet.\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orderSupportInstallmentTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("You have no support account yet.", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SupportAccountApplicationPresenter.class, started(form, NSteppedFormActivity.class).getSerializableExtra("presenterClass"));
    }

    /** Types the amount a digit at a time, as the user does. */
    private static void type(View content, String amount) {
        AmountView view = views(content, AmountView.class).get(0);
        for (int i = 1; i <= amount.length(); i++) {
            view.getEtAmountDecimal().setText(amount.substring(0, i));
            idle();
        }
    }

    private static java.util.List<View> views(View view, String text) {
        java.util.List<View> out = new java.util.ArrayList<>();
        for (TextView t : views(view, TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) out.add(t);
        }
        return out;
    }

    private static <T extends View> java.util.List<T> views(View view, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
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
