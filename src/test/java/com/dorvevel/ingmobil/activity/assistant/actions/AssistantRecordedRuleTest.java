package com.dorvevel.ingmobil.activity.assistant.actions;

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
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.assistant.INGAssistantActivity;
import com.dorvevel.ingmobil.activity.assistant.category_list.AssistantCategoryListActivity;
import com.dorvevel.ingmobil.activity.assistant.rule_list.AssistantRuleListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.SavedRecipientsTest;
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
import java.util.List;

import support.DashboardLogin;

/**
 * The rule that sends incoming money to a saved recipient, from the assistant's define tab: the
 * recipient picked from the saved list, an amount, the declaration, the summary, the saved rule;
 * a refused confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantRecordedRuleTest {
    private final DashboardLogin login;

    public AssistantRecordedRuleTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void ruleToASavedRecipientIsSavedThroughItsSummary() throws Exception {
        NSteppedFormActivity form = confirmedForm();
        String confirm = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/confirm/recorded").body;
        assertTrue(confirm, confirm.contains("\"RuleId\":\"R-105\"") && confirm.contains("TR000000000000000010000009")
                && confirm.contains("\"RecordedTransferId\":62") && confirm.contains("10000001") && confirm.contains("120"));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Ayse Kaya"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("TR000000000000000010000009", "Other payment"))
                && texts(content).stream().anyMatch(t -> t.startsWith("120,00")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/execute/recorded") != null);
        String execute = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/execute/recorded").body;
        assertTrue(execute, execute.contains("8105") && execute.contains("Insert"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains("Smart action"));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessage() throws Exception {
        login.answer("orangeassistant/rule/moneytransfer/iban/confirm/recorded",
                "{\"Header\":{\"ResponseCode\":\"40002\",\"ResponseMessage\":\"Bu alici icin kural tanimlanamaz\"}}");
        confirmedForm();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Bu alici icin kural tanimlanamaz",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/execute/recorded"));
    }

    /** The define tab's smart actions, the recorded rule's form: the saved recipient Mom, 120 TL, the declaration accepted. */
    private NSteppedFormActivity confirmedForm() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"EFT\"]")
                .replace("\"AvailableTransactionList\": []", "\"AvailableTransactionList\": [\"EFT\"]"));
        login.answer("record/list", SavedRecipientsTest.RECIPIENTS);
        login.answer("orangeassistant/user/rules", "{\"ResponseBody\": {\"Rules\": []}}");
        login.answer("orangeassistant/category/rules", "{\"ResponseBody\": {\"Rules\": [{\"RuleId\": \"R-105\", \"RuleName\": \"To a saved recipient\","
                + "\"RuleType\": \"SmartActions_MoneyIncomingToMyRecorded\", \"CategoryId\": \"SA_Account\", \"IfDescription\": \"If money comes into my account\","
                + "\"ThenDescription\": \"Then send it to a saved recipient\", \"ActionList\": [], \"ParameterList\": []}]}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.assistantItem).performClick();
        INGAssistantActivity assistant = open(dashboard, INGAssistantActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assistant.findViewById(R.id.actionSmartActions).performClick();
        AssistantCategoryListActivity categories = open(assistant, AssistantCategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        AssistantRuleListActivity rules = open(categories, AssistantRuleListActivity.class);
        RecyclerView ruleList = rules.findViewById(R.id.recyclerview_rule_list);
        waitFor(() -> ruleList.isShown() && ruleList.getChildCount() == 1);
        ruleList.getChildAt(0).performClick();
        NSteppedFormActivity form = open(rules, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Then send it to a saved recipient", "To a saved recipient")));

        // the saved recipient at the bank, chosen from the saved list
        View recipient = form.findViewById(R.id.form_item_recorded_selection_placeholder_textView);
        while (!recipient.hasOnClickListeners()) {
            recipient = (View) recipient.getParent();
        }
        recipient.performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        RecordedTransactionsListActivity saved = Robolectric.buildActivity(RecordedTransactionsListActivity.class, request).setup().get();
        ListView rows = saved.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Rent", "Mom")));
        rows.getChildAt(2).findViewById(R.id.list_row_action_layout).performClick();
        shadowOf(form).receiveResult(request, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        idle();
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Mom", "TR00 0000 0000 0000 0010 0000 09")));
        field(form.findViewById(R.id.amountView)).setText("120");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        shadowOf(form).receiveResult(started(form, ContractActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/confirm/recorded") != null);
        return form;
    }

    /** The first field the user sees in view. */
    private static EditText field(View view) {
        if (view.isShown() && view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
