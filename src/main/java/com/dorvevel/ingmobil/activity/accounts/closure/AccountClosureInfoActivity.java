/*
 * Shows a list of account closure messages under a fixed error header. It closes itself with a
 * slide-down animation from either the header button or Back.
 */
package com.dorvevel.ingmobil.activity.accounts.closure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import unnamed.StringArrayAdapter;

/**
 * This activity is for showing messages of the account closure process with {@link StringArrayAdapter}
 * <p>
 * Messages list is passed to this activity as String[] in key "messages"
 */
public class AccountClosureInfoActivity extends BaseActivity {

    String messages[];
    StringArrayAdapter messageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Read before super.onCreate, so messages is already set if the views are built during
        // creation.
        messages = intent.getStringArrayExtra("messages");

        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

    }

    @Override
    public void initViews() {

        ListView listView = (ListView) findViewById(com.dorvevel.ingmobil.R.id.errorList);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.addHeaderView(layoutInflater.inflate(com.dorvevel.ingmobil.R.layout.account_closure_error_header, null, false));
        messageAdapter = new StringArrayAdapter(this, messages);
        listView.setAdapter(messageAdapter);
        findViewById(com.dorvevel.ingmobil.R.id.header_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both exit paths use the same pair of animations, so closing from the header and
                // closing with Back look alike.
                AccountClosureInfoActivity.this.finish();
                AccountClosureInfoActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_account_closure_info;
    }

}
