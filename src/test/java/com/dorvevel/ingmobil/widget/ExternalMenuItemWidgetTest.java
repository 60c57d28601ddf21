package com.dorvevel.ingmobil.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.MenuItem2;
import unnamed.MenuWidgetProvider;
import unnamed.PreferenceStore;

/**
 * A menu-item home-screen widget placed and configured: the pre-login menu's items offered, the chosen
 * one shown on the widget; before the terms of use are accepted, a message instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalMenuItemWidgetTest {

    @Test
    public void theChosenMenuItemIsShownOnTheWidget() {
        PreferenceStore.getInstance().setTermsAccepted();
        ExternalMenuItemWidgetConfigureActivity configure = open(1);
        // The placed widget, as the home screen holds it on the manager the screen updates.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(configure));
        int id = widgets.createWidget(MenuWidgetProvider.class, R.layout.widget_external_menu_item);
        configure.widgetId = id;
        ListView list = configure.findViewById(R.id.list_view);
        assertTrue(list.getAdapter().getCount() > 2);
        MenuItem2 chosen = (MenuItem2) list.getAdapter().getItem(1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.container).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View shown = widgets.getViewFor(id);
        assertEquals(chosen.title, ((TextView) shown.findViewById(R.id.widget_menu_item_title)).getText().toString());
        assertEquals(chosen.title, ExternalMenuItemWidgetConfigureActivity.getSavedMenuItem(configure, id).title);
    }

    @Test
    public void beforeTheTermsAreAcceptedAMessageIsShownInstead() {
        ExternalMenuItemWidgetConfigureActivity configure = open(7);
        assertEquals(View.GONE, configure.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.VISIBLE, configure.findViewById(R.id.message_view).getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
    }

    private static ExternalMenuItemWidgetConfigureActivity open(int widgetId) {
        Intent configure = new Intent(RuntimeEnvironment.getApplication(), ExternalMenuItemWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(ExternalMenuItemWidgetConfigureActivity.class, configure).setup().get();
    }
}
