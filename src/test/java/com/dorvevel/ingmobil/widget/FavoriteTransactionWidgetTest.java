package com.dorvevel.ingmobil.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import support.DashboardLogin;
import unnamed.FavoriteTransactionWidget;

/**
 * A favourite-transaction home-screen widget placed by a logged-in user: its configuration lists the
 * user's favourites from the backend and the chosen one is shown on the widget; with no favourites the
 * screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTransactionWidgetTest {
    private final DashboardLogin login;

    public FavoriteTransactionWidgetTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private FavoriteTransactionWidgetConfigureActivity configure(int widgetId) throws Exception {
        Activity dashboard = login.toDashboard();
        Intent placed = new Intent(dashboard, FavoriteTransactionWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(FavoriteTransactionWidgetConfigureActivity.class, placed).setup().get();
    }

    @Test
    public void theChosenFavouriteIsShownOnTheWidget() throws Exception {
        FavoriteTransactionWidgetConfigureActivity screen = configure(1);
        // The placed widget, as the home screen holds it on the manager the screen updates.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(screen));
        int id = widgets.createWidget(FavoriteTransactionWidget.class, R.layout.widget_favorite_transaction);
        screen.widgetId = id;
        ListView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Rent to landlord", "EFT", "Mobile top-up")));
        assertNotNull(login.backend.lastRequest("/favourite/transaction"));

        list.getChildAt(1).findViewById(R.id.favourite_listItem_contentLayout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View widget = widgets.getViewFor(id);
        assertEquals("Mobile top-up", ((TextView) widget.findViewById(R.id.widget_favorite_transaction_name)).getText().toString());
    }

    @Test
    public void withNoFavouritesTheScreenSaysSo() throws Exception {
        login.answer("favourite/transaction", "{\"ResponseBody\":{\"FavouriteTransactionList\":[]}}");
        FavoriteTransactionWidgetConfigureActivity screen = configure(5);
        waitFor(() -> screen.findViewById(R.id.empty_text_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.list_view).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.empty_text_view)).getText().toString().startsWith("You have no favourite transactions yet."));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
