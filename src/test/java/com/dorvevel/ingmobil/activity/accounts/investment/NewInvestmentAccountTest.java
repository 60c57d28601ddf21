package com.dorvevel.ingmobil.activity.accounts.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.investments.contract.GeneralContractFrameActivity;
import com.dorvevel.ingmobil.activity.investments.contract.NewInvestmentAccountFrameAgreementActivity;
import com.dorvevel.ingmobil.activity.investments.contract.kvk_contract.KVKContractFrameActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard's investment account entry: the first phone, e-mail, notification address and
 * interest choice from the stand-in preselected, the risk profile check, the e-mail, credit trading
 * and personal data contracts accepted in turn, the confirm with the chosen references, the summary,
 * the execute with the confirm's transaction to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInvestmentAccountTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void investmentAccountIsOpened() throws Exception {
        login = new DashboardLogin();
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"OpenInvestmentAccount\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.appTextView).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        assertEquals(NewInvestmentAccountPresenter.class, intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(List.of("5321234567", "deniz.yilmaz@example.com",
                "Ataturk Cad. No 1, Kadikoy, Istanbul", "Interest-free", "10000001 Vadesiz-1")));
        assertTrue(login.backend.lastRequest("/account/open/investment/check") != null);

        submit(form);
        waitFor(() -> login.backend.lastRequest("/user/riskprofile/control") != null);
        for (Class<?> contract : List.of(NewInvestmentAccountFrameAgreementActivity.class, GeneralContractFrameActivity.class, KVKContractFrameActivity.class)) {
            Intent opened = started(form, contract);
            shadowOf(form).receiveResult(opened, Activity.RESULT_OK, null);
            idle();
        }
        waitFor(() -> login.backend.lastRequest("/account/open/investment/confirm") != null);
        String confirm = login.backend.lastRequest("/account/open/investment/confirm").body;
        assertTrue(confirm, confirm.contains("\"AddressId\":41") && confirm.contains("\"EMailId\":31")
                && confirm.contains("\"MobileNumberId\":21") && confirm.contains("\"IncomeChoice\":1")
                && confirm.contains("\"IsApprovedCreditTrx\":\"True\"") && confirm.contains("10000001"));
        waitFor(() -> texts(content).contains("Credit trading contract"));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/account/open/investment/execute") != null);
        assertTrue(login.backend.lastRequest("/account/open/investment/execute").body.contains("9401"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).containsAll(List.of("Done", "Get the trading app")));
    }

    @Test
    public void formKeepsItsStateWithAnInterestOptionsOperation() throws Exception {
        login = new DashboardLogin();
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"OpenInvestmentAccount\"]"));
        login.answer("investment/investaccount/interestoptions", "{\"ResponseBody\": {\"OptionParams\": [{\"OptionType\": 1, \"Code\": 1,"
                + " \"CodeDescription\": \"Interest-free\", \"Order\": 1, \"CodeNumber\": 1, \"Operation\": {\"OperationChoice\": 1, \"OperationType\": 1}}]}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.appTextView).performClick();
        ActivityController<NSteppedFormActivity> controller = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup();
        waitFor(() -> texts(controller.get().findViewById(android.R.id.content)).contains("Interest-free"));

        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        state.writeToParcel(Parcel.obtain(), 0);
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
