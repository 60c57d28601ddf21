package com.dorvevel.ingmobil.activity.investments.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.ingmobil.activity.investments.fund.utils.LightBoxLikeMessage;
import com.dorvevel.ingmobil.activity.investments.fund.utils.MKKRatesActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import support.DashboardLogin;

/**
 * The fund tabs from the dashboard's order-trading entry: a fund is chosen from the backend's list, an
 * amount entered, confirmed and ordered; a held fund is sold the same way; the order list shows the waiting orders and one is cancelled;
 * a purchase the server refuses for the risk profile offers the survey with the server's message, and
 * the survey's answers reach the backend and its result is shown; one refused for the MKK registry
 * leads to the MKK commission rates.
 */
@RunWith(RobolectricTestRunner.class)
public class FundFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void anOrderIsCancelledAndAFundIsBoughtThroughConfirmAndSuccess() throws Exception {
        login = new DashboardLogin();
        NSteppedFormActivity form = openFunds();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).containsAll(Arrays.asList("11-Money market fund", "12-Equity fund", "Shares: 800")));
        ListView orders = form.findViewById(android.R.id.list);
        ArrayList<String> told = new ArrayList<>();
        orders.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { told.add("changed"); }
            @Override public void onInvalidated() { told.add("invalidated"); }
        });
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.deposit_cancel_button).performClick();
        waitFor(() -> login.backend.lastRequest("/investment/fund/order/cancel") != null);
        assertTrue(login.backend.lastRequest("/investment/fund/order/cancel").body.contains("55090"));
        // The list reloaded after the cancel is new data, not a source gone invalid.
        waitFor(() -> told.contains("changed"));
        assertEquals(Arrays.asList("changed"), told);

        chooseFundAndSubmit(form);
        waitFor(() -> login.backend.lastRequest("/investment/fund/purchase/confirm") != null && texts(content).contains("Value date"));
        assertTrue(login.backend.lastRequest("/investment/fund/purchase/confirm").body.contains("\"Value\":1000"));
        assertTrue(texts(content).containsAll(Arrays.asList("PPF Money market fund", "1,250000 TL", "1.000")));
        submit(findText(content, "Value date"));
        waitFor(() -> login.backend.lastRequest("/investment/fund/purchase/execute") != null);
        assertTrue(login.backend.lastRequest("/investment/fund/purchase/execute").body.contains("9101"));
        Activity success = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(success.findViewById(android.R.id.content)).containsAll(Arrays.asList("Your order has been created.", "55101")));
    }

    @Test
    public void aHeldFundIsSoldThroughConfirmAndSuccess() throws Exception {
        login = new DashboardLogin();
        NSteppedFormActivity form = openFunds();
        View tab = findText(form.findViewById(R.id.fragment_tabbed_form_tab_strip), "Sell fund");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        idle();
        ViewPager pager = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        assertEquals(1, pager.getCurrentItem());
        View page = pager.getChildAt(1);
        chooseFund(form, page);
        field(page).setText("500");
        submit(page);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> login.backend.lastRequest("/investment/fund/sale/confirm") != null && texts(content).contains("Value date"));
        String confirm = login.backend.lastRequest("/investment/fund/sale/confirm").body;
        assertTrue(confirm, confirm.contains("\"Number\":400") && confirm.contains("\"Value\":500") && confirm.contains("\"FundNumber\":11"));
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("PPF Money market fund", "1,250000 TL", "400")));
        submit(findText(content, "Value date"));
        waitFor(() -> login.backend.lastRequest("/investment/fund/sale/execute") != null);
        assertTrue(login.backend.lastRequest("/investment/fund/sale/execute").body.contains("9201"));
        Activity success = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(success.findViewById(android.R.id.content)).containsAll(Arrays.asList("Your order has been created.", "55102")));
    }

    @Test
    public void aPurchaseRefusedForTheRiskProfileLeadsThroughTheSurvey() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/fund/purchase/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"70804\",\"ResponseMessage\":\"Your risk profile does not fit this fund\"}}");
        NSteppedFormActivity form = openFunds();
        chooseFundAndSubmit(form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Your risk profile does not fit this fund", message.getText().toString());

        // Continue opens the risk profile survey: each page's answer, then the statement, then the result.
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RiskProfileSurveyActivity survey = open(form, RiskProfileSurveyActivity.class);
        View content = survey.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("How long do you plan to invest?"));
        answer(content, "One to five years");
        findText(content, "Continue").performClick();
        idle();
        assertTrue(texts(content).contains("How would you react to a 20% loss?"));
        answer(content, "Wait");
        ArrayList<View> next = new ArrayList<>();
        content.findViewsWithText(next, "Continue", View.FIND_VIEWS_WITH_TEXT);
        next.get(1).performClick();
        idle();
        Intent statement = started(survey, ContractActivity.class);
        shadowOf(survey).receiveResult(statement, Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/user/riskprofilesurvey/result") != null);
        idle();
        String answers = login.backend.lastRequest("/user/riskprofilesurvey/result").body;
        assertTrue(answers, answers.contains("\"SelectedAnswer\":[\"One to five years\"]") && answers.contains("\"SelectedAnswer\":[\"Wait\"]"));
        waitFor(() -> texts(content).containsAll(Arrays.asList("Individual customer", "DENIZ YILMAZ", "Orange Bank")));
    }

    @Test
    public void answersGivenOnAPageWhoseDependentRowsAreLaterDisabledAreKept() throws Exception {
        login = new DashboardLogin();
        // Five single-choice pages, then one headed by question 7 whose rows 4 and 5 are optional.
        StringBuilder pages = new StringBuilder();
        for (int no = 1; no <= 5; no++) pages.append("[{\"QuestionNo\":" + no + ",\"Question\":\"Q" + no + "\",\"AnswerType\":\"RadioButton\",\"IsMandatory\":true,"
                + "\"Answer\":[{\"Answer\":\"Short\"},{\"Answer\":\"Medium\"},{\"Answer\":\"Long\"}]}],");
        pages.append("[{\"QuestionNo\":7,\"Question\":\"Your knowledge\",\"AnswerType\":\"RadioButton\"}");
        for (int row = 1; row <= 5; row++) pages.append(",{\"QuestionNo\":7" + row + ",\"Question\":\"Product " + row + "\",\"AnswerType\":\"RadioButton\",\"IsMandatory\":" + (row < 4)
                + ",\"Answer\":[{\"Answer\":\"Low\"},{\"Answer\":\"Mid\"},{\"Answer\":\"High\"}]}");
        login.answer("user/riskprofilesurvey", "{\"ResponseBody\":{\"QuestionAnswerItemList\":[" + pages + "]]}}");
        login.answer("investment/fund/purchase/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"70804\",\"ResponseMessage\":\"Your risk profile does not fit this fund\"}}");
        NSteppedFormActivity form = openFunds();
        chooseFundAndSubmit(form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RiskProfileSurveyActivity survey = open(form, RiskProfileSurveyActivity.class);
        waitFor(() -> texts(survey.findViewById(android.R.id.content)).contains("Q1"));
        // Question 5's first answer disables rows 4 and 5 of question 7's page, already drawn and then answered.
        for (int no = 1; no <= 5; no++) {
            answer(page(survey), no == 5 ? "Short" : "Medium");
            page(survey).findViewById(R.id.k_).performClick();
            idle();
        }
        answer(page(survey), "High");
        // Two pages back the pager drops question 7's page; coming forward draws it again.
        for (int id : new int[]{R.id.gx, R.id.gx, R.id.k_, R.id.k_}) {
            page(survey).findViewById(id).performClick();
            idle();
        }
        assertTrue(texts(page(survey)).contains("Your knowledge"));
        assertTrue(page(survey).findViewById(R.id.k_).isEnabled());
    }

    /** The survey page on screen. */
    private static View page(RiskProfileSurveyActivity survey) {
        ViewPager pager = survey.findViewById(R.id.container);
        return ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).getView();
    }

    /** Taps the answer with the given text on the survey's page. */
    private static void answer(View content, String text) {
        ArrayList<View> out = new ArrayList<>();
        content.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (!v.isShown()) continue;
            ViewGroup row = (ViewGroup) v.getParent();
            for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i).hasOnClickListeners()) row.getChildAt(i).performClick();
        }
        idle();
    }

    @Test
    public void aPurchaseRefusedForTheMkkRegistryLeadsToTheMkkCommissionRates() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/fund/purchase/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34724\",\"ResponseMessage\":\"Your MKK registry values do not allow this order\"}}");
        NSteppedFormActivity form = openFunds();
        chooseFundAndSubmit(form);
        LightBoxLikeMessage message = open(form, LightBoxLikeMessage.class);
        View content = message.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("Your MKK registry values do not allow this order", "See the MKK commission rates", "Sort my MKK registry values again")));
        ListView options = message.findViewById(R.id.list_obb);
        options.performItemClick(null, 0, 0);
        View rates = open(message, MKKRatesActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(rates).containsAll(Arrays.asList("Transfer from another bank", "Sale through MKK", "Per sale")));
        assertTrue(login.backend.lastRequest("/investment/fund/mkk/commission") != null);
    }

    private NSteppedFormActivity openFunds() throws Exception {
        // The user's TL account is the default one for fund purchases and sales.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"FundPurchase\", \"FundSale\"]"));
        Activity dashboard = login.toDashboard();
        idle();
        assertEquals("Funds", ((TextView) dashboard.findViewById(R.id.orderTradingTextView)).getText().toString());
        dashboard.findViewById(R.id.orderTradingTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("12.500,75"));
        return form;
    }

    /** The first fund of the backend's list, 1000 TL, submitted. */
    private static void chooseFundAndSubmit(NSteppedFormActivity form) throws Exception {
        View content = form.findViewById(android.R.id.content);
        View page = chooseFund(form, content);
        field(content).setText("1000");
        submit(page);
    }

    /** The first of the two funds the picker of the given tab page lists; returns the picker's row. */
    private static View chooseFund(NSteppedFormActivity form, View content) throws Exception {
        View row = content.findViewById(R.id.emptyLayout);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent request = started(form, SelectFundActivity.class);
        SelectFundActivity select = Robolectric.buildActivity(SelectFundActivity.class, request).setup().get();
        ListView funds = select.findViewById(R.id.lv_sef);
        waitFor(() -> funds.getCount() == 2);
        assertTrue(texts(select.findViewById(android.R.id.content)).containsAll(Arrays.asList("PPF Money market fund", "HSF Equity fund")));
        funds.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();
        return row;
    }

    /** The submit button of the form page that holds view (the other tabs have their own). */
    private static void submit(View view) {
        while (view.findViewById(R.id.submit_button_layout) == null) view = (View) view.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private static View findText(View view, String text) {
        ArrayList<View> out = new ArrayList<>();
        view.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    private static EditText field(View view) {
        if (view.isShown() && view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
