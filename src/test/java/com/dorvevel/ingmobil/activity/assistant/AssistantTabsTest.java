package com.dorvevel.ingmobil.activity.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.related_action_list.AssistantRelatedActionListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.OaRuleModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import java.util.List;

import support.DashboardLogin;
import unnamed.AssistantIntents;
import unnamed.SuccessAction;

/** The assistant as the dashboard's assistant entry opens it: its define, my rules and most used tabs; a notification rule's related smart actions. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTabsTest {
    private final DashboardLogin login;

    public AssistantTabsTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        login.stop();
    }

    /**
     * Waits frame by frame: a rule card sizes its side panels after every layout, which asks for
     * the next layout, so the screen never settles and frames run only as the clock moves.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private INGAssistantActivity openAssistant() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        ShadowChoreographer.setPaused(true);
        dashboard.findViewById(R.id.assistantItem).performClick();
        return DashboardLogin.open(dashboard, INGAssistantActivity.class);
    }

    private static AlertDialog latestDialog() throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The my-rules tab's list once the stand-in's two rules are shown. */
    private static RecyclerView myRules(INGAssistantActivity assistant) throws InterruptedException {
        ((ViewPager) assistant.findViewById(R.id.fragment_tabbed_form_view_pager)).setCurrentItem(1);
        RecyclerView rules = assistant.findViewById(R.id.rulesList);
        await(() -> rules.isShown() && rules.getChildCount() == 2);
        return rules;
    }

    @Test
    public void defineTabMyRulesTurnedOnAndOffThenTheSuggestions() throws Exception {
        INGAssistantActivity assistant = openAssistant();
        // the define tab, with the member's landing message
        AlertDialog landing = latestDialog();
        assertTrue(message(landing).startsWith("Your assistant is ready"));
        landing.dismiss();
        assertEquals(List.of("Notifications", "Smart actions", "Calendar"),
                DashboardLogin.texts((View) assistant.findViewById(R.id.actionNotify).getParent()));
        assertEquals("GET", login.backend.lastRequest("/orangeassistant/membership").method);

        RecyclerView rules = myRules(assistant);
        List<String> shown = DashboardLogin.texts(rules);
        assertTrue(shown.toString(), shown.containsAll(List.of("When money comes into my account", "Then move it to my other account",
                "When my balance falls below 100 TL", "Then send me a notification")));
        // the search narrows the list to one rule
        ((TextView) assistant.findViewById(R.id.input_query)).setText("balance");
        await(() -> rules.getChildCount() == 1);
        assertTrue(DashboardLogin.texts(rules).contains("When my balance falls below 100 TL"));
        ((TextView) assistant.findViewById(R.id.input_query)).setText("");
        await(() -> rules.getChildCount() == 2);

        // the notification rule is off: its restore button turns it on
        int loads = count("/orangeassistant/user/rules");
        rules.getChildAt(1).findViewById(R.id.button_rule_list_card_notify).performClick();
        await(() -> login.backend.lastRequest("/orangeassistant/rule/activate") != null && count("/orangeassistant/user/rules") > loads);
        assertTrue(login.backend.lastRequest("/orangeassistant/rule/activate").body.contains("\"RuleId\":\"U-202\""));

        // the smart action is on: its edit button offers to delete it or turn it off
        await(() -> rules.getChildCount() == 2);
        rules.getChildAt(0).findViewById(R.id.button_rule_list_card_primary).performClick();
        AlertDialog choice = latestDialog();
        assertEquals("What would you like to do with this rule?", message(choice));
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> login.backend.lastRequest("/orangeassistant/rule/delete") != null);
        assertTrue(login.backend.lastRequest("/orangeassistant/rule/delete").body.contains("\"RuleId\":\"U-201\""));
        await(() -> rules.getChildCount() == 2);
        rules.getChildAt(0).findViewById(R.id.button_rule_list_card_primary).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> login.backend.lastRequest("/orangeassistant/rule/passivate") != null);
        assertEquals(1, count("/orangeassistant/rule/delete"));

        // the most used tab lists the suggested rules
        ((ViewPager) assistant.findViewById(R.id.fragment_tabbed_form_view_pager)).setCurrentItem(2);
        RecyclerView suggested = assistant.findViewById(R.id.recyclerView);
        await(() -> suggested != null && suggested.isShown() && suggested.getChildCount() == 2);
        assertTrue(DashboardLogin.texts(suggested).containsAll(List.of("If my salary is paid", "If my card is used")));
        assertEquals("GET", login.backend.lastRequest("/orangeassistant/suggested/rules").method);
    }

    @Test
    public void aRefusedTurnOnShowsTheServersMessage() throws Exception {
        new File(login.data, "orangeassistant/rule").mkdirs();
        login.answer("orangeassistant/rule/activate", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50002\","
                + "\"ResponseMessage\":\"Bu kural su anda acilamiyor\"}}");
        INGAssistantActivity assistant = openAssistant();
        latestDialog().dismiss();
        RecyclerView rules = myRules(assistant);
        rules.getChildAt(1).findViewById(R.id.button_rule_list_card_notify).performClick();
        await(() -> login.backend.lastRequest("/orangeassistant/rule/activate") != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog error = latestDialog();
        assertEquals("Bu kural su anda acilamiyor", message(error));
        assertEquals("Refresh", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Delete", error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void anActiveNotificationRuleShowsItsRelatedSmartActions() throws Exception {
        String mine = new String(Files.readAllBytes(new File(login.data, "orangeassistant/user/rules.json").toPath()), StandardCharsets.UTF_8);
        login.answer("orangeassistant/user/rules", mine.replace("\"Status\": \"Passive\",", "\"Status\": \"Active\","));
        INGAssistantActivity assistant = openAssistant();
        latestDialog().dismiss();
        RecyclerView rules = myRules(assistant);
        rules.getChildAt(1).findViewById(R.id.button_rule_list_card_notify).performClick();
        AssistantRelatedActionListActivity related = DashboardLogin.open(assistant, AssistantRelatedActionListActivity.class);
        assertEquals("When my balance falls below 100 TL", ((TextView) related.findViewById(R.id.text_rule_description)).getText().toString());
        RecyclerView actions = related.findViewById(R.id.recyclerview_rule_list);
        await(() -> actions.getChildCount() == 2);
        assertTrue(DashboardLogin.texts(actions).toString(), DashboardLogin.texts(actions).containsAll(
                List.of("Then move money from my other account", "Then move money from my salary")));
        // a related action opens its form, linked to the notification rule
        actions.getChildAt(1).performClick();
        Intent form = DashboardLogin.started(related, NSteppedFormActivity.class);
        assertEquals("R-102", ((OaRuleModel) form.getSerializableExtra("param_rule")).getRuleId());
        assertEquals(AssistantIntents.OperationType.LINK_SMART_ACTION, form.getSerializableExtra("paramAssistantPageActionType"));
        // the form draws the action's fields as the rules list gives them
        View content = Robolectric.buildActivity(NSteppedFormActivity.class, form).setup().get().findViewById(android.R.id.content);
        await(() -> DashboardLogin.texts(content).contains("To account"));
        assertTrue(DashboardLogin.texts(content).contains("Then move money from my salary"));
    }

    /**
     * A payment reminder's rule gives an automatic bill order; its success page's assistant link
     * (the page's close action) opens the assistant on the my-rules tab.
     */
    @Test
    public void aBillOrderMadeFromAReminderLinksBackToTheAssistant() throws Exception {
        String mine = new String(Files.readAllBytes(new File(login.data, "orangeassistant/user/rules.json").toPath()), StandardCharsets.UTF_8);
        login.answer("orangeassistant/user/rules", mine.replace("\"CategoryId\": \"NT_Account\",\n    \"Status\": \"Passive\",",
                "\"CategoryId\": \"NT_Payments\", \"Status\": \"Active\",").replace("\"ActionList\": [],\n    \"ParameterList\": [],",
                "\"ActionList\": [], \"ParameterList\": [{\"ComponentValue\": {\"BillType\": 1, \"BillTypeDescription\": \"Electricity\","
                + " \"BillCompanyName\": \"Bosphorus Electric\"}}],"));
        // The user's TL account is the default one for bill orders.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"BillPaymentWithoutOrder\"]"));
        INGAssistantActivity assistant = openAssistant();
        latestDialog().dismiss();
        myRules(assistant).getChildAt(1).findViewById(R.id.button_rule_list_card_notify).performClick();
        CreateBillPaymentOrderActivity form = DashboardLogin.open(assistant, CreateBillPaymentOrderActivity.class);
        View content = form.findViewById(android.R.id.content);
        await(() -> login.backend.lastRequest("/reminder/billinfo") != null && DashboardLogin.texts(content).contains("Bosphorus Electric"));
        submit(form);
        // The order's summary, its subscriber's owner as the order-exists check gives it.
        await(() -> login.backend.lastRequest("/payment/bill/orders") != null && DashboardLogin.texts(content).contains("Confirm"));
        submit(form);
        // The success page comes once its background is blurred (a task the clock moves on).
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(form).getNextStartedActivity();
            started[0] = next != null && next.getComponent().getClassName().equals(SuccessActivity.class.getName()) ? next : started[0];
            return started[0] != null;
        });
        Intent success = started[0];
        assertTrue(login.backend.lastRequest("/payment/bill/order").body.contains("\"CompanyCode\":5001"));
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        ((SuccessAction) success.getSerializableExtra("CLOSE_BUTTON")).perform(page);
        INGAssistantActivity linked = DashboardLogin.open(page, INGAssistantActivity.class);
        assertEquals(1, ((ViewPager) linked.findViewById(R.id.fragment_tabbed_form_view_pager)).getCurrentItem());
    }

    private static void submit(android.app.Activity form) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
    }

    private int count(String path) {
        return (int) login.backend.getLog().stream().filter(r -> r.path.equals(path)).count();
    }
}
