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
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.assistant.category_list.AssistantCategoryListActivity;
import com.dorvevel.ingmobil.activity.assistant.rule_list.AssistantRuleListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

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
import java.util.List;

import support.DashboardLogin;

/**
 * A smart action defined from the smart-actions link: the category's own-account rule, its form with
 * the default account, the other account picked and an amount, the declaration, the summary, the
 * saved rule; a refused confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantSmartActionTest {
    private final DashboardLogin login;

    public AssistantSmartActionTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void ownAccountTransferRuleIsSavedThroughItsSummary() throws Exception {
        NSteppedFormActivity form = submittedForm();
        View content = form.findViewById(android.R.id.content);
        String confirm = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/confirm").body;
        assertTrue(confirm, confirm.contains("\"RuleId\":\"R-101\"") && confirm.contains("10000001") && confirm.contains("10000002") && confirm.contains("250"));
        waitFor(() -> texts(content).contains("Amount"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("10000001 Vadesiz-1", "10000002 Vadesiz-2", "250,00 TL")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/execute") != null);
        String execute = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/execute").body;
        assertTrue(execute, execute.contains("8101") && execute.contains("Insert"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).containsAll(List.of("Transfer between my accounts", "Define another")));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessage() throws Exception {
        new File(login.data, "orangeassistant/rule/moneytransfer/own").mkdirs();
        login.answer("orangeassistant/rule/moneytransfer/own/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40001\","
                + "\"ResponseMessage\":\"Bu hesaplar arasinda kural tanimlanamaz\"}}");
        submittedForm();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Bu hesaplar arasinda kural tanimlanamaz",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/execute"));
    }

    @Test
    public void salaryRuleIsSavedToTheChosenAccount() throws Exception {
        NSteppedFormActivity form = ruleForm(1);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("To account"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("If my salary is paid", "Then move a part to my Orange account")));
        ((View) form.findViewById(R.id.aivAccount).getParent()).performClick();
        Intent request = started(form, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, request).setup().get();
        ListView choices = picker.findViewById(R.id.account_list);
        waitFor(() -> choices.isShown() && texts(choices).contains("10000002 Vadesiz-2"));
        choices.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        amountField(content).setText("Birikim");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        shadowOf(form).receiveResult(started(form, ContractActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/confirm") != null);
        String confirm = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/confirm").body;
        assertTrue(confirm, confirm.contains("\"RuleId\":\"R-102\"") && confirm.contains("10000002") && !confirm.contains("10000001") && confirm.contains("Birikim"));
        waitFor(() -> texts(content).contains("Receiver account"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("10000002 Vadesiz-2", "Birikim")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/execute") != null);
        assertTrue(login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/execute").body.contains("8101"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).containsAll(List.of("Smart action", "New transaction")));
    }

    @Test
    public void ruleSendingToAnotherCustomersIbanIsSaved() throws Exception {
        NSteppedFormActivity form = ruleForm(2);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Send it to"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Then send it to another customer", "10000001 Vadesiz-1")));
        form.findViewById(R.id.textSecondTrip).performClick();
        idle();
        EditText iban = form.findViewById(R.id.ibanEditTextCenter);
        for (char key : "330006100519786457841326".toCharArray()) {
            iban.getText().insert(Math.max(iban.getSelectionStart(), 0), String.valueOf(key));
        }
        amountField(form.findViewById(R.id.amountView)).setText("100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        shadowOf(form).receiveResult(started(form, ContractActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/confirm") != null);
        String confirm = login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"RuleId\":\"R-103\"") && confirm.contains("TR330006100519786457841326")
                && confirm.contains("10000001") && confirm.contains("100"));
        waitFor(() -> texts(content).contains("Receiver IBAN"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("TR33 0006 1005 1978 6457 8413 26", "Ayse Y\u0131lmaz", "100,00 TL")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/execute") != null);
        assertTrue(login.backend.lastRequest("/orangeassistant/rule/moneytransfer/iban/execute").body.contains("8103"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains("Smart action"));
    }

    @Test
    public void ruleSendingToAnotherBanksIbanIsSaved() throws Exception {
        login.answer("orangeassistant/category/rules", "{\"ResponseBody\": {\"Rules\": [{\"RuleId\": \"R-104\", \"RuleName\": \"To my other bank\","
                + "\"RuleType\": \"SmartActions_MoneyIncomingToOtherBank\", \"CategoryId\": \"SA_Account\", \"IfDescription\": \"If money comes into my account\","
                + "\"ThenDescription\": \"Then send it to another bank\", \"ActionList\": [], \"ParameterList\": []}]}}");
        NSteppedFormActivity form = ruleForm(0);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Send it to"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Then send it to another bank", "10000001 Vadesiz-1")));
        EditText iban = form.findViewById(R.id.ibanEditTextCenter);
        for (char key : "330006100519786457841326".toCharArray()) {
            iban.getText().insert(Math.max(iban.getSelectionStart(), 0), String.valueOf(key));
        }
        List<View> names = new ArrayList<>();
        collect(content, R.id.editText, names);
        ((EditText) names.get(0)).setText("Ali Veli");
        amountField(form.findViewById(R.id.amountView)).setText("75");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        shadowOf(form).receiveResult(started(form, ContractActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/eft/iban/confirm") != null);
        String confirm = login.backend.lastRequest("/orangeassistant/rule/eft/iban/confirm").body;
        assertTrue(confirm, confirm.contains("\"RuleId\":\"R-104\"") && confirm.contains("TR330006100519786457841326")
                && confirm.contains("Ali Veli") && confirm.contains("10000001") && confirm.contains("75"));
        waitFor(() -> texts(content).contains("Ornek Bankasi"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("TR33 0006 1005 1978 6457 8413 26", "Ali Veli", "75,00 TL")));

        // A save the server refuses in its header shows no success page; the next try is saved.
        login.answer("orangeassistant/rule/eft/iban/execute", "{\"Header\":{\"ResponseCode\":\"40002\",\"ResponseMessage\":\"Kural kaydedilemedi\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/eft/iban/execute") != null && !form.getProgressDialog().isShowing());
        for (Intent next = shadowOf(form).getNextStartedActivity(); next != null; next = shadowOf(form).getNextStartedActivity()) {
            assertTrue(next.toString(), !new ComponentName(form, SuccessActivity.class).equals(next.getComponent()));
        }
        login.answer("orangeassistant/rule/eft/iban/execute", "{}");
        Thread.sleep(200); // the form drops a tap within 100 ms of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/eft/iban/execute") != null);
        assertTrue(login.backend.lastRequest("/orangeassistant/rule/eft/iban/execute").body.contains("8104"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains("Smart action"));
    }

    /** Opens the picker of the form's account selection at index and picks the account shown as text. */
    private void pickAccount(NSteppedFormActivity form, int index, String text) throws Exception {
        List<View> selections = new ArrayList<>();
        collect(form.findViewById(android.R.id.content), R.id.aivAccount, selections);
        ((View) selections.get(index).getParent()).performClick();
        Intent request = started(form, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, request).setup().get();
        ListView choices = picker.findViewById(R.id.account_list);
        waitFor(() -> choices.isShown() && texts(choices).contains(text));
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (texts(choices.getChildAt(i)).contains(text)) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    /** The smart-actions link's first category's own-account rule, filled in, its declaration accepted. */
    private NSteppedFormActivity submittedForm() throws Exception {
        NSteppedFormActivity form = ruleForm(0);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("To account"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("If money comes into my account", "Then move it to my other account")));

        List<View> selections = new ArrayList<>();
        collect(content, R.id.aivAccount, selections);
        assertEquals(2, selections.size());
        ((View) selections.get(1).getParent()).performClick();
        Intent request = started(form, SelectProductActivity.class);
        assertEquals("tagToAccount", request.getStringExtra("keyComponentTag"));
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, request).setup().get();
        ListView choices = picker.findViewById(R.id.account_list);
        // the other own account of the same type and currency; the chosen one is left out
        waitFor(() -> choices.isShown() && texts(choices).contains("10000002 Vadesiz-2"));
        assertTrue(texts(choices).toString(), !texts(choices).contains("10000001 Vadesiz-1"));
        choices.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        amountField(content).setText("250");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        Intent declaration = started(form, ContractActivity.class);
        shadowOf(form).receiveResult(declaration, Activity.RESULT_OK, null);
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/moneytransfer/own/confirm") != null);
        return form;
    }

    /** The smart-actions link's first category's rule at index, its form opened (the account list made to allow own-account transfers, EFT and Orange Extra rules). */
    private NSteppedFormActivity ruleForm(int index) throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"IntraBankToOwnAccount\", \"EFT\"]")
                .replace("\"Type\": \"Turuncu\"", "\"Type\": \"Vadesiz\"")
                .replace("\"AvailableTransactionList\": []", "\"AvailableTransactionList\": [\"IntraBankToOwnAccount\", \"EFT\", \"OrangeExtraSmartActionFromOrange\", \"OrangeAssistantWithoutOrangeAccount\"]"));
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://orangeassistantsmartactions"))).setup().get();
        AssistantCategoryListActivity categories = open(link, AssistantCategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        AssistantRuleListActivity rules = open(categories, AssistantRuleListActivity.class);
        RecyclerView ruleList = rules.findViewById(R.id.recyclerview_rule_list);
        waitFor(() -> ruleList.isShown() && ruleList.getChildCount() > index);
        ruleList.getChildAt(index).performClick();
        return open(rules, NSteppedFormActivity.class);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The first field the user sees (the amount, or the salary rule's description). */
    private static EditText amountField(View view) {
        if (view.isShown() && view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = amountField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }
}
