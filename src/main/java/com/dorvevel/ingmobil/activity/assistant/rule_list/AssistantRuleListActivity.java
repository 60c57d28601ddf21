/*
 * Lists the assistant rules of one category chosen by the caller. onCreate reads the category and
 * the menu from the intent extras, titles the action bar from the menu, and shows the category's
 * icon and name. It then sends an analytics state event and finally asks the rule presenter to
 * load the rules for the category id. The presenter answers through this activity's listener
 * callbacks. Only onRuleListLoaded acts on its answer: it builds an INSERT adapter that carries
 * the same analytics key and params, then reveals the list container. The cleared-rules and
 * suggested-rules callbacks are ignored.
 */
package com.dorvevel.ingmobil.activity.assistant.rule_list;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.OaCategoryModel;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

import java.util.HashMap;
import java.util.Map;

import unnamed.OrangeRuleListener;
import unnamed.AdobeTracker;
import unnamed.RuleAdapter;
import unnamed.OrangeAssistantRulePresenter;
import unnamed.AssistantIntents;

public class AssistantRuleListActivity extends BaseActivity implements OrangeRuleListener {

    private RecyclerView ruleListView;

    /**
     * Set to VISIBLE only after a non-null rule list has arrived in onRuleListLoaded.
     */
    private LinearLayout ruleListContainer;

    private RuleAdapter rulesAdapter;
    private OaCategoryModel categoryModel;
    private OrangeAssistantRulePresenter ruleListLoader;
    private OaMenuEnum assistantMenu;
    /**
     * Starts empty and is set in onCreate. The same key and params are then handed to the rule
     * adapter, so the list shares this screen's analytics identity.
     */
    private String analyticsKey = "";
    private Map<String, Object> analyticsParams;

    @Override
    public void onRulesCleared() {
        // do nothing.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The presenter is created first with this activity as its listener, but loading starts
        // only at the end of onCreate, after the views are ready.
        ruleListLoader = new OrangeAssistantRulePresenter(this);

        if(getIntent()!=null){
            categoryModel = (OaCategoryModel) getIntent().getSerializableExtra("assistantCategory");
            // Either extra may be absent, which leaves that field null.
            assistantMenu = (OaMenuEnum) getIntent().getSerializableExtra("mAssistantMenu");
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            String title = "";
            // Any menu other than Notify or SmartActions, including null, gives an empty string,
            // and setTitle still applies that empty title.
            if(assistantMenu == OaMenuEnum.Notify) {
                title = getString(R.string.assistant_notify_title);
            } else if(assistantMenu == OaMenuEnum.SmartActions) {
                title = getString(R.string.assistant_smartactions_title);
            }
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        ruleListContainer = (LinearLayout) findViewById(R.id.linearlayout_rule_list);
        ruleListView = (RecyclerView) findViewById(R.id.recyclerview_rule_list);

        TextView categoryTextView = (TextView) findViewById(R.id.text_category_name);
        ImageView categoryImageView = (ImageView) findViewById(R.id.image_category_authentication);

        // Category ids with no case here leave the image view as the layout defines it. Cheques
        // and payments map only from their NT_ variants.
        switch (categoryModel.getCategoryId()){
            case NT_CREDIT:
            case SA_CREDIT:
                categoryImageView.setImageResource((R.drawable.credit));
                break;
            case NT_CHEQUES:
                categoryImageView.setImageResource((R.drawable.cheque));
                break;
            case NT_ACCOUNT:
            case SA_ACCOUNT:
                categoryImageView.setImageResource((R.drawable.account));
                break;
            case NT_CREDITCARD:
            case SA_CREDITCARD:
                categoryImageView.setImageResource((R.drawable.creditcard));
                break;
            case NT_INVESTMENT:
            case SA_INVESTMENT:
                categoryImageView.setImageResource(R.drawable.investment);
                break;
            case NT_PAYMENTS:
                categoryImageView.setImageResource(R.drawable.payment);
                break;
        }

        categoryTextView.setText(categoryModel.getCategoryName());

        // For example, Notify gives "ass_def_rmndr", while SmartActions or a null menu gives
        // "ass_smart".
        analyticsKey = (assistantMenu == OaMenuEnum.Notify) ? "ass_def_rmndr" : "ass_smart";
        analyticsParams = new HashMap<>();
        // The category's display name is the only parameter sent with the state event and passed
        // on to the adapter.
        analyticsParams.put("category", categoryModel.getCategoryName());

        if (!analyticsKey.isEmpty()) {
            trackAdobeState(analyticsKey, analyticsParams, AdobeTracker.TrackingType.Firebase);
        }

        if (ruleListLoader != null && categoryModel != null) {
            ruleListLoader.loadRules(categoryModel.getCategoryId());
        }
    }

    @Override
    public void onRuleListLoaded(GetOrangeAssistantRuleListResponse response) {

        // A null response or a null rule list leaves the container as it was and shows no error.
        if (response != null && response.getRules() != null) {

            // INSERT is fixed here whatever the category, unlike the related-action screen, which
            // chooses the type by category id.
            rulesAdapter = new RuleAdapter(response.getRules(), AssistantIntents.OperationType.INSERT, analyticsKey, analyticsParams);

            RecyclerView.LayoutManager mLayoutManager;
            mLayoutManager = new LinearLayoutManager(this);
            // The layout manager, animator and adapter are all replaced each time this callback
            // runs, so a later load overwrites the earlier list.
            ruleListView.setLayoutManager(mLayoutManager);

            ruleListView.setItemAnimator(new DefaultItemAnimator());
            ruleListView.setAdapter(rulesAdapter);
            ruleListContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSuggestedRulesLoaded(GetOrangeAssistantSuggestedRuleListResponse response) {
        // do nothing.
    }

    @Override
    public int getContentView() {
        return R.layout.assistant_rule_list_activity;
    }

    @Override
    public void initViews() {

    }
}
