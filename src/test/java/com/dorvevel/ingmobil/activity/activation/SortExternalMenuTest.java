package com.dorvevel.ingmobil.activity.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ExternalMenuItem;
import unnamed.MenuType;
import unnamed.MenuWidgetProvider;

/** The pre-login menu's edit entry: the menu reordered, kept for the next start, and the menu widget told. */
@RunWith(RobolectricTestRunner.class)
public class SortExternalMenuTest {

    @Test
    public void aMovedItemIsKeptInItsNewPlaceAndTheWidgetIsUpdated() throws Exception {
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ExternalMenuBottomSheetFragment) start.getSupportFragmentManager().findFragmentById(R.id.external_menu_bottom_sheet)).selectItem(MenuType.EDIT);
        SortExternalMenuActivity sort = open(start, SortExternalMenuActivity.class);
        ListView list = sort.findViewById(R.id.listView_swipeMenuItem_editable);
        ExternalMenuItem first = (ExternalMenuItem) list.getAdapter().getItem(0);
        ExternalMenuItem second = (ExternalMenuItem) list.getAdapter().getItem(1);

        // A drop on its own place changes nothing.
        sort.drop(1, 1);
        assertNull(shadowOf(sort).getResultIntent());

        sort.drop(0, 2);
        list = sort.findViewById(R.id.listView_swipeMenuItem_editable);
        assertEquals(second.title, ((ExternalMenuItem) list.getAdapter().getItem(0)).title);
        assertEquals(first.title, ((ExternalMenuItem) list.getAdapter().getItem(2)).title);
        List<ExternalMenuItem> kept = INGApplication.getInstance().storage.getExternalMenuList(sort);
        assertEquals(second.type, kept.get(0).type);
        assertEquals(first.type, kept.get(2).type);
        Intent update = shadowOf(sort.getApplication()).getBroadcastIntents().get(shadowOf(sort.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(MenuWidgetProvider.class.getName(), update.getComponent().getClassName());
        assertTrue(shadowOf(sort).getResultIntent().getBooleanExtra("is_any_item_order_changed", false));
    }
}
