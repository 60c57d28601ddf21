/*
 * Shows one assistant rule handed over in the launching intent: its description and its "then"
 * description go into two text views, and its available related rules fill a vertical list. The
 * rule arrives as a serialized extra under "param_rule". If that extra is missing, the text views
 * keep whatever the layout gives them and the list gets no adapter. The operation type that the
 * list's adapter receives depends on the rule's category id.
 */
package com.dorvevel.ingmobil.activity.assistant.related_action_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.OaRuleModel;

import unnamed.AssistantIntents;
import unnamed.RuleAdapter;

public class AssistantRelatedActionListActivity extends BaseActivity{

	private TextView descriptionView;
	private TextView thenDescriptionView;
    private RecyclerView relatedRulesView;

    private RuleAdapter relatedRulesAdapter;
	/**
	 * Stays null when the intent has no "param_rule" extra, so every later use checks for null
	 * first.
	 */
	private OaRuleModel ruleModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        // The support action bar can be null when the theme supplies none, so the up arrow is
        // enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
		Intent caller = getIntent();

		if(caller.hasExtra("param_rule")){
            // The cast expects an OaRuleModel, so any other serializable stored under this key
            // would throw ClassCastException here.
            ruleModel = (OaRuleModel) getIntent().getSerializableExtra("param_rule");
        }

		descriptionView = (TextView) findViewById(R.id.text_rule_description);
		thenDescriptionView = (TextView) findViewById(R.id.text_rule_then_description);
		relatedRulesView = (RecyclerView) findViewById(R.id.recyclerview_rule_list);

		if(ruleModel != null){
			descriptionView.setText(ruleModel.getDefinedRuleDescription());
			thenDescriptionView.setText(ruleModel.getRuleThenDescription());
		}

		if(ruleModel != null){

            // Only the exact string "NT_Personal" gives the list items INSERT. Every other
            // category id, including a different letter case, gives LINK_SMART_ACTION.
            if(ruleModel.getCategoryId().equals("NT_Personal")) {
                relatedRulesAdapter = new RuleAdapter(ruleModel.getAvailableRelatedRuleList(), AssistantIntents.OperationType.INSERT);
            } else {
                relatedRulesAdapter = new RuleAdapter(ruleModel.getAvailableRelatedRuleList(), AssistantIntents.OperationType.LINK_SMART_ACTION);
            }

			// Without a layout manager a RecyclerView displays no items, so one is set before the
			// adapter is attached.
			RecyclerView.LayoutManager mLayoutManager;
			mLayoutManager = new LinearLayoutManager(this);
			relatedRulesView.setLayoutManager(mLayoutManager);

			relatedRulesView.setItemAnimator(new DefaultItemAnimator());
			relatedRulesView.setAdapter(relatedRulesAdapter);

		}
	}

	/**
	 * The ids looked up in onCreate must exist in this layout.
	 */
	@Override
	public int getContentView() {
		return R.layout.assistant_related_action_list_activity;
	}

	/**
	 * Left empty because the views are looked up directly in onCreate.
	 */
	@Override
	public void initViews() {

	}

}
