package com.dorvevel.ingmobil.activity.assistant.notify;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * A notification rule defined from the notifications link: the category's rule, its channels, the
 * rule saved; the e-mail channel ticked without an address.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantNotifyTest {
    private final DashboardLogin login;

    public AssistantNotifyTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void notificationRuleIsAddedWithItsChannels() throws Exception {
        NSteppedFormActivity form = notifyForm("[]");
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/orangeassistant/rule/insert") != null);
        String insert = login.backend.lastRequest("/orangeassistant/rule/insert").body;
        assertTrue(insert, insert.contains("\"RuleId\":\"N-201\"") && insert.contains("\"ComponentType\":\"Push\"")
                && insert.contains("\"ComponentType\":\"Sms\""));
        SuccessActivity page = open(form, SuccessActivity.class);
        waitFor(() -> texts(page.findViewById(android.R.id.content)).containsAll(List.of("Notification channels", "Continue")));
    }

    @Test
    public void theEmailChannelWithoutAnAddressIsRefused() throws Exception {
        NSteppedFormActivity form = notifyForm("[]");
        View content = form.findViewById(android.R.id.content);
        CheckBox email = content.findViewById(R.id.checkBox);
        // The user's first address comes from the stand-in after the form is drawn and fills the field: clear it after that.
        waitFor(() -> ((EditText) content.findViewById(R.id.emailEditText)).length() > 0);
        email.setChecked(true);
        ((EditText) content.findViewById(R.id.emailEditText)).setText("");
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> "Please enter an e-mail address".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(login.backend.lastRequest("/orangeassistant/rule/insert"));
    }

    @Test
    public void aDestinationAccountParameterIsHeadedAsTheToAccount() throws Exception {
        NSteppedFormActivity form = notifyForm("[{\"ComponentType\": \"ToAccount\"}]");
        List<String> texts = texts(form.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains("To account") && !texts.contains("From account"));
    }

    /** The notifications link's first category's rule, its form open. */
    private NSteppedFormActivity notifyForm(String parameters) throws Exception {
        login.answer("orangeassistant/category/rules", "{\"ResponseBody\": {\"Rules\": ["
                + "{\"RuleId\": \"N-201\", \"RuleName\": \"Incoming money\", \"RuleType\": \"Notify\", \"CategoryId\": \"NT_Account\","
                + "\"IfDescription\": \"If money comes into my account\", \"ThenDescription\": \"Then let me know\","
                + "\"ParameterList\": " + parameters + ", \"ActionList\": [{\"ComponentType\": \"Push\", \"ComponentValue\": true},"
                + "{\"ComponentType\": \"Sms\", \"ComponentValue\": false}, {\"ComponentType\": \"Email\"}]},"
                + "{\"RuleId\": \"N-202\", \"RuleName\": \"Card spending\", \"RuleType\": \"Notify\", \"CategoryId\": \"NT_Card\","
                + "\"IfDescription\": \"If my card is used\", \"ThenDescription\": \"Then let me know\", \"ParameterList\": [], \"ActionList\": []}]}}");
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://orangeassistantnotify"))).setup().get();
        AssistantCategoryListActivity categories = open(link, AssistantCategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        AssistantRuleListActivity rules = open(categories, AssistantRuleListActivity.class);
        RecyclerView ruleList = rules.findViewById(R.id.recyclerview_rule_list);
        waitFor(() -> ruleList.isShown() && ruleList.getChildCount() == 2);
        ruleList.getChildAt(0).performClick();
        NSteppedFormActivity form = open(rules, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Notify me by push"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("If money comes into my account",
                "Then let me know", "Notify me by SMS")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return form;
    }
}
