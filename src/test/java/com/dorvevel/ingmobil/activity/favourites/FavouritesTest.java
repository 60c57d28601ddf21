package com.dorvevel.ingmobil.activity.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/** The favourite transactions from My Page (the list with the recommendations, deleting one, saving a recommendation) and before login. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final DashboardLogin login;

    public FavouritesTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private FavouriteListActivity favourites() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity page = open(dashboard, MyPageActivity.class);
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("Favourite transactions".equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
            }
        }
        return open(page, FavouriteListActivity.class);
    }

    private static List<String> shown(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return texts(list);
    }

    /** The favourite in the list's row opened as its form, which shows these texts, and kept: the update's body. */
    private String keptFavourite(int row, List<String> formTexts) throws Exception {
        FavouriteListActivity list = favourites();
        waitFor(() -> list.recommendedList.getAdapter() != null);
        shown(list.favouriteList);
        list.favouriteList.getChildAt(row).findViewById(R.id.contentLayout).performClick();
        NSteppedFormActivity form = open(list, NSteppedFormActivity.class);
        waitFor(() -> texts(form.findViewById(android.R.id.content)).containsAll(formTexts));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/favourite/transaction/update") != null);
        return login.backend.lastRequest("/favourite/transaction/update").body;
    }

    @Test
    public void listDeleteAndSaveARecommendation() throws Exception {
        FavouriteListActivity list = favourites();
        waitFor(() -> list.recommendedList.getAdapter() != null && list.recommendedList.getAdapter().getCount() > 2);
        List<String> saved = shown(list.favouriteList);
        assertTrue(saved.toString(), saved.containsAll(List.of("Rent to landlord", "EFT", "Mobile top-up")));
        List<String> recommended = shown(list.recommendedList);
        assertTrue(recommended.toString(), recommended.containsAll(List.of("EFT to Ayse Yilmaz", "EFT", "Electricity bill", "Bill payment")));
        assertTrue(login.backend.lastRequest("/favourite/transaction/recommended") != null);

        // The first favourite row's delete action removes it on the server.
        list.favouriteList.getChildAt(1).findViewById(R.id.actionLayout).performClick();
        waitFor(() -> login.backend.lastRequest("/favourite/transaction/delete") != null);
        assertTrue(login.backend.lastRequest("/favourite/transaction/delete").body.contains("\"RecordedTransferId\":501"));

        // A recommendation is saved as a favourite under the name typed for it.
        list.recommendedList.getChildAt(0).findViewById(R.id.favourite_listItem_contentLayout).performClick();
        RecommendedToFavouriteAddActivity add = open(list, RecommendedToFavouriteAddActivity.class);
        SectionButtonsView buttons = add.findViewById(0x7f0906e2);
        ((IngEditText) add.findViewById(0x7f090157)).setText("Ayse's rent");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        buttons.findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/favourite/recommended") != null);
        String body = login.backend.lastRequest("/favourite/recommended").body;
        assertTrue(body, body.contains("\"TransactionId\":701") && body.contains("\"FavouriteName\":\"Ayse's rent\""));
        FavouriteAddSuccessActivity success = open(add, FavouriteAddSuccessActivity.class);
        assertEquals("The transaction has been added to your favourites.",
                ((TextView) success.findViewById(R.id.message_text_view)).getText().toString());
    }

    @Test
    public void aFavouriteOpensItsSavedTransfer() throws Exception {
        // The saved EFT, kept under its name.
        String body = keptFavourite(1, List.of("Rent to landlord", "Selin Arslan", "TR12 0001 0001 2345 6789 0123 45", "December rent"));
        assertTrue(login.backend.lastRequest("/favourite/transaction/detail").body.contains("\"FavouriteId\":501"));
        assertTrue(body, body.contains("\"FavouriteId\":501") && body.contains("\"FavouriteName\":\"Rent to landlord\""));
    }

    @Test
    public void aTopUpFavouriteIsSavedForTheUserCode() throws Exception {
        String body = keptFavourite(2, List.of("(532) 123 45 67"));
        assertTrue(body, body.contains("\"FavouriteId\":502") && body.contains("\"UserId\":\"standin-user\""));
    }

    @Test
    public void aListErrorShowsTheServersMessage() throws Exception {
        login.answer("favourite/transaction", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Favourites cannot be listed now\"}}");
        favourites();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Favourites cannot be listed now", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aCompanyViewerFollowingAnOlderPushLinkIsToldSoAndTheListIsNotAskedFor() throws Exception {
        String user = new String(Files.readAllBytes(new File(login.data, "login/user.json").toPath()), StandardCharsets.UTF_8);
        login.answer("login/user", user.replaceFirst("\"AuthLevel\": \"Full\",", "\"AuthLevel\": \"Full\", \"ApprovalType\": \"RoleBased\", \"RoleType\": \"Viewer\","));
        INGApplication.getInstance().isCorp = true;
        try {
            login.toDashboard();
            // The older push SDK's link opens the screen without the start's level check.
            XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://addfavourite"))).setup().get();
            FavouriteListActivity list = open(link, FavouriteListActivity.class);
            // The time a list and its recommendations take to come.
            for (int i = 0; i < 80; i++) { Thread.sleep(25); DashboardLogin.idle(); }
            assertEquals("Your company user is not authorised for this transaction.", ((TextView) list.findViewById(R.id.textUnauthorized)).getText().toString());
            assertEquals(null, login.backend.lastRequest("/favourite/transaction"));
        } finally {
            INGApplication.getInstance().isCorp = false;
        }
    }

    @Test
    public void beforeLoginWithoutAuthorisationTheListIsNotAskedFor() throws Exception {
        // The remembered login screen, set up as DashboardLogin sets it up, with the favourites button.
        System.setProperty(ServerAddress.PROPERTY, login.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        app.appSession.reset();
        app.storage.setUserCode("standin-user");
        app.appSession.loadSecureSession();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        app.apiClient.baseUrl = login.backend.getBaseUrl();
        LoginRememberMeActivity remembered = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        remembered.findViewById(R.id.favouritesButton).performClick();

        // The session has no authorisation yet: the screen says so and asks the server for nothing.
        UnauthenticatedFavouriteListActivity list = open(remembered, UnauthenticatedFavouriteListActivity.class);
        assertEquals(List.of("You are not authorised for this transaction."), texts(list.findViewById(0x7f0903a9)));
        assertEquals(null, login.backend.lastRequest("/favourite/transaction"));
    }
}
