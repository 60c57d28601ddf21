/*
 * Acts as the base screen for one portfolio item's details, shown as a list. Each subclass
 * supplies a title resource and the rows, and initViews sets the title and fills the list with
 * them.
 */
package com.dorvevel.ingmobil.activity.investments.portfolio;

import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.MenuListAdapter;

public abstract class PortfolioDetailActivity extends BaseActivity {
    private ListView listView;
    private MenuListAdapter detailAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_portfolio_detail;
    }

    @Override
    public void initViews() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleRes());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        listView = (ListView) findViewById(R.id.detail_list);
        // createDetailRows is called once, when the views are set up. Subclasses return an empty
        // list when they cannot read their item, which leaves an empty screen.
        detailAdapter = new MenuListAdapter(this, createDetailRows());
        listView.setAdapter(detailAdapter);
    }

    @Override
    public void onBackPressed() {
        // finish comes after the default back handling has already run.
        super.onBackPressed();
        finish();
    }

    abstract int getTitleRes();

    abstract ArrayList<MenuListAdapter.ExternalMenuItem> createDetailRows();

}
