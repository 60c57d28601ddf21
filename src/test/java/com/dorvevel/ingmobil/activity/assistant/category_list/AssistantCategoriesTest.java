package com.dorvevel.ingmobil.activity.assistant.category_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.rule_list.AssistantRuleListActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** The assistant's smart actions, opened by their link: the rule categories, then a category's rules. */
@RunWith(RobolectricTestRunner.class)
public class AssistantCategoriesTest {
    private final DashboardLogin login;

    public AssistantCategoriesTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private AssistantCategoryListActivity openSmartActions() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://orangeassistantsmartactions"))).setup().get();
        return DashboardLogin.open(link, AssistantCategoryListActivity.class);
    }

    @Test
    public void categoriesThenACategorysRules() throws Exception {
        AssistantCategoryListActivity categories = openSmartActions();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        DashboardLogin.waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Accounts", "Credit cards", "Investments"), DashboardLogin.texts(list));
        assertEquals("menu=SmartActions", login.backend.lastRequest("/orangeassistant/categories").query);

        list.getChildAt(0).performClick();
        AssistantRuleListActivity rules = DashboardLogin.open(categories, AssistantRuleListActivity.class);
        assertEquals("Accounts", ((TextView) rules.findViewById(R.id.text_category_name)).getText().toString());
        RecyclerView ruleList = rules.findViewById(R.id.recyclerview_rule_list);
        DashboardLogin.waitFor(() -> ruleList.isShown() && ruleList.getChildCount() == 3);
        List<String> shown = DashboardLogin.texts(ruleList);
        assertTrue(shown.toString(), shown.containsAll(List.of("If money comes into my account", "Then move it to my other account",
                "If my salary is paid", "Then move a part to my Orange account")));
        assertTrue(login.backend.lastRequest("/orangeassistant/category/rules").body.contains("\"CategoryId\":\"SA_Account\""));
    }

    @Test
    public void aCategoryErrorShowsTheServersMessage() throws Exception {
        login.answer("orangeassistant/categories", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50001\","
                + "\"ResponseMessage\":\"Asistan su anda kullanilamiyor\"}}");
        AssistantCategoryListActivity categories = openSmartActions();
        DashboardLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(android.R.id.message);
        assertEquals("Asistan su anda kullanilamiyor", message.getText().toString());
        assertEquals(0, ((RecyclerView) categories.findViewById(R.id.recycler_view)).getChildCount());
    }
}
