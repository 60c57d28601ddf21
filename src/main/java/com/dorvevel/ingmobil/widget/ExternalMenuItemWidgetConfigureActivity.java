/*
 * Lets the user pick one external menu item for a home-screen widget and keeps that choice per
 * widget. onCreate reads the widget id from the launching intent and, only once terms are
 * accepted, fills a list from MenuItemFactory. A tap in onItemClick stores the item as Gson JSON
 * in private preferences keyed by the widget id, refreshes that widget and returns the id with
 * RESULT_OK. getSavedMenuItem and removeSavedMenuItem read and delete the same entry, so the
 * preference file name and key prefix must match in all three places.
 */
package com.dorvevel.ingmobil.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.ExternalMenuItemWidgetUpdater;
import unnamed.ExternalMenuItem;
import unnamed.MenuItemFactory;
import unnamed.PreferenceStore;
import unnamed.SelectableItemAdapter;

public class ExternalMenuItemWidgetConfigureActivity extends BaseActivity implements SelectableItemAdapter.ItemClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the intent; every preference key and the
     * returned result use this value.
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private ListView listView;
    private TextView messageView;
    private ExternalMenuItem selectedItem;
    private ArrayList<ExternalMenuItem> items;

    /**
     * The key is the prefix plus the decimal widget id, so widget 7 reads
     * "appwidget_external_menu_item_7"; when nothing was stored json is null and Gson returns null
     * rather than throwing.
     */
    public static ExternalMenuItem getSavedMenuItem(Context context, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.dorvevel.ingmobil.widget.ExternalMenuItemWidget", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("appwidget_external_menu_item_".concat(String.valueOf(widgetId)), null);
        return gson.fromJson(json, ExternalMenuItem.class);
    }

    public static void removeSavedMenuItem(Context context, int widgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.dorvevel.ingmobil.widget.ExternalMenuItemWidget", Context.MODE_PRIVATE).edit();
        prefs.remove("appwidget_external_menu_item_".concat(String.valueOf(widgetId)));
        prefs.apply();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_widget_external_menu_item;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        messageView = (TextView) findViewById(R.id.message_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        setTitle(getString(R.string.widget_external_menu_item));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.widget_external_menu_item);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Without accepted terms the adapter is never set and items stays null, so no row can
        // reach onItemClick; the message view replaces the list.
        if(PreferenceStore.getInstance().isTermsAccepted()) {
            items = MenuItemFactory.createMenuItems(this, true);
            SelectableItemAdapter itemAdapter = new SelectableItemAdapter(this, items, false);
            listView.setAdapter(itemAdapter);
        } else {
            listView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes the same list handed to the adapter, so both must stay in the same
        // order.
        selectedItem = items.get(position);
        SharedPreferences.Editor prefs = getSharedPreferences("com.dorvevel.ingmobil.widget.ExternalMenuItemWidget", Context.MODE_PRIVATE).edit();
        prefs.putString("appwidget_external_menu_item_".concat(String.valueOf(widgetId)), new Gson().toJson(selectedItem));
        // apply updates the in-memory preferences at once, so a read of this key during the
        // updater call below already sees the new item while the disk write is still pending.
        prefs.apply();
        ExternalMenuItemWidgetUpdater.updateAppWidget(this, AppWidgetManager.getInstance(this), widgetId);
        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
