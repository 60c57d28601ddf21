/*
 * Lists the assistant categories for the menu named in the launching intent and sends a tapped
 * category to the next screen. onCreate reads the menu, titles the action bar, then posts a
 * category request whose callbacks are built around the presenter and its categoryHolder. When the
 * list arrives, onCategoryListLoaded fills the RecyclerView and wires clicks back to
 * onCategoryClick. The menu field is used at every step: it picks the title, goes into the
 * request, chooses the analytics prefix and is forwarded to the rule list.
 */
package com.dorvevel.ingmobil.activity.assistant.category_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.rule_list.AssistantRuleListActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.OaCategoryEnum;
import com.dorvevel.networking.model.common.OaCategoryModel;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.request.orange_assistant.GetOrangeAssistantCategoryListRequest;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.AssistantIntents;
import unnamed.CategoryListCallback;
import unnamed.CategoryListErrorCallback;
import unnamed.OrangeAssistantCategories;
import unnamed.OrangeAssistantCategoryListener;
import unnamed.OrangeAssistantCategoryPresenter;
import unnamed.OrangeCategoryListener;
import unnamed.RuleCategoryAdapter;

public class AssistantCategoryListActivity extends BaseActivity implements OrangeCategoryListener,
        RuleCategoryAdapter.OnCategoryClickListener {

    private OrangeAssistantCategoryPresenter presenter;
    private RuleCategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read from the "mAssistantMenu" extra; stays null when that extra is missing.
     */
    private OaMenuEnum menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OrangeAssistantCategoryPresenter(this);

        if (getIntent() != null) {
            menu = (OaMenuEnum) getIntent().getSerializableExtra("mAssistantMenu");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only Notify and SmartActions have titles; any other value, or null, leaves the title
            // empty.
            String title = "";
            if (menu == OaMenuEnum.Notify) {
                title = getString(R.string.orange_assistant_meeting_reminder_new_button);
            } else if (menu == OaMenuEnum.SmartActions) {
                title = getString(R.string.orange_assistant_smart_action_new_button);
            }
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        if (presenter != null) {
            // Request the category list for the selected assistant menu
            OrangeAssistantCategories categories = presenter.categoryHolder;
            OrangeAssistantCategories.CategoryListListener callback = new OrangeAssistantCategoryListener(presenter);
            GetOrangeAssistantCategoryListRequest request = new GetOrangeAssistantCategoryListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setMenu(menu);
            // onBeforeRequest runs before the post is built, so it has already run even if posting
            // throws.
            callback.onBeforeRequest();
            try {
                ApiService apiClient = INGApplication.getInstance().apiClient;
                CategoryListCallback listener = new CategoryListCallback(categories, callback);
                CategoryListErrorCallback errorListener = new CategoryListErrorCallback(categories, callback);
                // The menu is sent twice, in the query string and in the request object that is
                // converted to JSON; the header map comes from the shared application session.
                apiClient.client.postJson(apiClient.baseUrl + "/orangeassistant/categories?menu=" + request.getMenu(),
                        apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()),
                        listener, errorListener, request.getResponseType());
            } catch (Exception e) {
                // A failure while building or posting is only printed, so no callback fires and
                // the list stays empty.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_assistant_category_list;
    }

    @Override
    public void initViews() {
    }

    @Override
    public final void onCategoryListLoaded(GetOrangeAssistantCategoryListResponse body) {
        // A null body or a null category list leaves the RecyclerView without an adapter, so the
        // screen stays blank.
        if (body != null && body.getCategories() != null) {
            adapter = new RuleCategoryAdapter(body.getCategories());
            // Set before the adapter is attached so that item taps reach onCategoryClick.
            adapter.listener = this;

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onCategoryClick(OaCategoryModel item) {
        // NT_AGENDA skips the rule list and opens the reminder editor directly. The analytics key
        // is "ass_def_rmndr" for the Notify menu and "ass_smart" for any other menu, and the
        // category name is sent along as context data.
        if (item.getCategoryId() == OaCategoryEnum.NT_AGENDA) {
            String prefix = menu == OaMenuEnum.Notify ? "ass_def_rmndr" : "ass_smart";
            String categoryClick = prefix;

            Map<String, String> contextData = new HashMap<>();
            contextData.put("category", item.getCategoryName());

            Intent intent = AssistantIntents.createReminderUpdateIntent(this, null);

            intent.putExtra("KEY_FIREBASE_ANALYTICS", categoryClick);
            // HashMap implements Serializable, so this cast lets the map go in as a serializable
            // extra.
            intent.putExtra("KEY_CONTEXT_DATA", (Serializable) contextData);
            startActivity(intent);
        } else {
            // Every other category opens the rule list with the menu and the tapped model, and the
            // menu goes under the same "mAssistantMenu" key this screen reads.
            Intent intent = new Intent(this, AssistantRuleListActivity.class);
            intent.putExtra("mAssistantMenu", menu);
            intent.putExtra("assistantCategory", item);
            startActivity(intent);
        }
    }
}
