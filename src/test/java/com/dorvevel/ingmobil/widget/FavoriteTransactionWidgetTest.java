package com.dorvevel.ingmobil.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.fragments.ActivationFragment;
import com.dorvevel.ingmobil.activity.login.ExternalLoginActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.PinView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;
import support.HomeScreen;
import unnamed.FavoriteTransactionWidget;

/**
 * A favourite-transaction home-screen widget placed from the launcher by a logged-in user: its
 * configuration lists the user's favourites from the backend, the chosen one is shown on the widget and
 * a tap opens its form after the login; activation drops it and the widget is drawn again; with no
 * favourites the screen says so.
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

    /** The logged-in user places the widget from the launcher: its configure screen. */
    private FavoriteTransactionWidgetConfigureActivity configure() throws Exception {
        login.toDashboard();
        return HomeScreen.place(FavoriteTransactionWidget.class);
    }

    /** The configure screen's favourites, the second row ("Mobile top-up") chosen. */
    private static void chooseTopUp(FavoriteTransactionWidgetConfigureActivity screen) throws Exception {
        ListView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Rent to landlord", "EFT", "Mobile top-up")));
        list.getChildAt(1).findViewById(R.id.favourite_listItem_contentLayout).performClick();
    }

    @Test
    public void theChosenFavouriteIsShownAndATapOpensItsForm() throws Exception {
        FavoriteTransactionWidgetConfigureActivity screen = configure();
        int id = screen.widgetId;
        chooseTopUp(screen);
        assertNotNull(login.backend.lastRequest("/favourite/transaction"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View widget = HomeScreen.widgets().getViewFor(id);
        assertEquals("Mobile top-up", ((TextView) widget.findViewById(R.id.widget_favorite_transaction_name)).getText().toString());

        // A tap: the login for the favourite, then its top-up form, checked at once and shown on its confirm step.
        ExternalLoginActivity external = Robolectric.buildActivity(ExternalLoginActivity.class, HomeScreen.tap(id)).setup().get();
        ((PinView) external.findViewById(R.id.pinView)).setText("123456");
        NSteppedFormActivity form = open(external, NSteppedFormActivity.class);
        waitFor(() -> texts(form.findViewById(android.R.id.content)).containsAll(List.of("Turkcell", "(532) 123 45 67")));
        assertTrue(login.backend.lastRequest("/favourite/transaction/detail").body.contains("\"FavouriteId\":502"));
        assertTrue(login.backend.lastRequest("/payment/gsm/confirm").body.contains("\"Number\":\"1234567\""));
        // Confirmed, the success page offers the favourites list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        View page = open(form, SuccessActivity.class).findViewById(android.R.id.content);
        assertTrue(texts(page).toString(), texts(page).contains("My favourites"));
    }

    @Test
    public void activationDropsTheSavedFavouriteAndRedrawsTheWidget() throws Exception {
        FavoriteTransactionWidgetConfigureActivity screen = configure();
        int id = screen.widgetId;
        chooseTopUp(screen);

        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ActivationFragment) start.getSupportFragmentManager().findFragmentById(R.id.activation_fragment)).phoneInput.setText("1000001");
        ((PinView) start.findViewById(R.id.activation_pin_input_edit_text)).setText("482915");
        start.findViewById(R.id.continue_button).performClick();
        HomeScreen.receiveUpdates();
        assertNull(FavoriteTransactionWidgetConfigureActivity.getSavedFavorite(start, id));
        // Drawn again without its favourite: a tap is an old widget's, with nothing to open.
        Intent tapped = HomeScreen.tap(id);
        assertTrue(tapped.getBooleanExtra("IS_OLD_WIDGET", false));
        assertNull(tapped.getSerializableExtra("action"));
    }

    @Test
    public void withNoFavouritesTheScreenSaysSo() throws Exception {
        login.answer("favourite/transaction", "{\"ResponseBody\":{\"FavouriteTransactionList\":[]}}");
        FavoriteTransactionWidgetConfigureActivity screen = configure();
        waitFor(() -> screen.findViewById(R.id.empty_text_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.list_view).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.empty_text_view)).getText().toString().startsWith("You have no favourite transactions yet."));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
