package com.dorvevel.ingmobil.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.CalculatorsMenuActivity;
import com.dorvevel.ingmobil.activity.activation.ExternalMenuBottomSheetFragment;
import com.dorvevel.ingmobil.activity.activation.SortExternalMenuActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.DashboardLogin;
import support.HomeScreen;
import unnamed.ExternalMenuItem;
import unnamed.MenuType;
import unnamed.MenuWidgetProvider;
import unnamed.PreferenceStore;

/**
 * A menu-item home-screen widget placed from the launcher and configured: the chosen pre-login menu
 * entry shown on the widget, drawn again when the pre-login menu is reordered, and a tap that opens
 * the entry (from activation before login, from the remembered login when remembered); before the
 * terms of use are accepted, a message instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalMenuItemWidgetTest {
    private final DashboardLogin login;

    public ExternalMenuItemWidgetTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theChosenEntryIsShownRedrawnAfterAReorderAndOpenedByATapBeforeLogin() throws Exception {
        PreferenceStore.getInstance().setTermsAccepted();
        ExternalMenuItemWidgetConfigureActivity configure = HomeScreen.place(MenuWidgetProvider.class);
        int id = configure.widgetId;
        ExternalMenuItem chosen = choose(configure, MenuType.HESAPLAMAARACI);

        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View shown = HomeScreen.widgets().getViewFor(id);
        assertEquals(chosen.title, ((TextView) shown.findViewById(R.id.widget_menu_item_title)).getText().toString());

        // The pre-login menu reordered: the placed widget is drawn again.
        HomeScreen.widgets().setAlwaysRecreateViewsDuringUpdate(true);
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ExternalMenuBottomSheetFragment) start.getSupportFragmentManager().findFragmentById(R.id.external_menu_bottom_sheet)).selectItem(MenuType.EDIT);
        open(start, SortExternalMenuActivity.class).drop(0, 2);
        HomeScreen.receiveUpdates();
        View redrawn = HomeScreen.widgets().getViewFor(id);
        assertNotSame(shown, redrawn);
        assertEquals(chosen.title, ((TextView) redrawn.findViewById(R.id.widget_menu_item_title)).getText().toString());

        Intent tapped = HomeScreen.tap(id);
        assertEquals(StartActivationActivity.class.getName(), tapped.getComponent().getClassName());
        open(Robolectric.buildActivity(StartActivationActivity.class, tapped).setup().get(), CalculatorsMenuActivity.class);
    }

    @Test
    public void whenRememberedATapOpensTheEntryFromTheRememberedLogin() throws Exception {
        login.toDashboard();
        ExternalMenuItemWidgetConfigureActivity configure = HomeScreen.place(MenuWidgetProvider.class);
        choose(configure, MenuType.HESAPLAMAARACI);

        Intent tapped = HomeScreen.tap(configure.widgetId);
        assertEquals(LoginRememberMeActivity.class.getName(), tapped.getComponent().getClassName());
        open(Robolectric.buildActivity(LoginRememberMeActivity.class, tapped).setup().get(), CalculatorsMenuActivity.class);
    }

    @Test
    public void beforeTheTermsAreAcceptedAMessageIsShownInstead() {
        Intent configure = new Intent(RuntimeEnvironment.getApplication(), ExternalMenuItemWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        ExternalMenuItemWidgetConfigureActivity screen = Robolectric.buildActivity(ExternalMenuItemWidgetConfigureActivity.class, configure).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.message_view).getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** Taps the configure screen's row of the entry of that type. */
    private static ExternalMenuItem choose(ExternalMenuItemWidgetConfigureActivity configure, MenuType type) {
        ListView list = configure.findViewById(R.id.list_view);
        for (int i = 0; ; i++) {
            ExternalMenuItem item = (ExternalMenuItem) list.getAdapter().getItem(i);
            if (item.type == type) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.container).performClick();
                return item;
            }
        }
    }
}
