package com.dorvevel.ingmobil.activity.my_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordSuccessActivity;
import com.dorvevel.ingmobil.activity.info.InfoActivity;
import com.dorvevel.ingmobil.activity.my_page.language_settings.LanguageSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.notification.NotificationSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.whatsnew.WhatsNewActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.ImageInsertTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import support.DashboardLogin;
import unnamed.AccessToken;
import unnamed.CallbackManagerImpl;
import unnamed.LocaleUtils;
import unnamed.Profile;
import unnamed.VolleyHolder;

/** My Page from the dashboard's avatar: its rows, the password changes, the language, the notification settings, What's New, the information screen. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private final DashboardLogin login;
    /** The language test switches the app's locale; the JVM's default is put back after each test. */
    private final Locale locale = Locale.getDefault();

    public MyPageTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        Locale.setDefault(locale);
        login.stop();
    }

    /** My Page as the avatar opens it. */
    private MyPageActivity myPage() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        return open(dashboard, MyPageActivity.class);
    }

    /** Taps the row with the given title and returns the intent it starts for the given screen. */
    private static Intent tapRow(MyPageActivity page, String title, Class<?> screen) throws Exception {
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
                return started(page, screen);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void loginPasswordIsChangedFromMyPage() throws Exception {
        MyPageActivity page = myPage();
        assertTrue(texts(page.findViewById(android.R.id.content)).containsAll(List.of("Deniz Yilmaz", "Full authorisation")));
        ListView rows = page.findViewById(R.id.my_page_list_view);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            items.add(rows.getAdapter().getItem(i));
        }
        assertTrue(items.toString(), items.containsAll(List.of("Favourite transactions", "Password operations", "Notification settings", "What's new")));

        Intent intent = tapRow(page, "Password operations", NSteppedFormActivity.class);
        assertEquals(Arrays.asList(UpdateCardPasswordPresenter.class, UpdateUserPasswordPresenter.class), intent.getSerializableExtra("presenters"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        NTabbedFormFragment.sendChangeSelectedTabIntent(form, 1);
        idle();
        List<PinView> pins = all(form.findViewById(android.R.id.content), PinView.class);
        // The login password tab's three fields come after the card PIN tab's two.
        List<PinView> user = pins.subList(pins.size() - 3, pins.size());
        user.get(0).getEditText().setText("135790");
        user.get(1).getEditText().setText("246813");
        user.get(2).getEditText().setText("246813");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> submits = all(form.findViewById(android.R.id.content), View.class, R.id.submit_button_layout);
        submits.get(submits.size() - 1).performClick();

        waitFor(() -> login.backend.lastRequest("/user/passwordchange/execute") != null);
        String body = login.backend.lastRequest("/user/passwordchange/execute").body;
        assertTrue(body, body.contains("\"OldPassword\"") && body.contains("\"NewPassword\"") && body.contains("\"ApprovePassword\""));
        assertTrue("the passwords go encrypted", !body.contains("135790") && !body.contains("246813"));
        LoginChangePasswordSuccessActivity success = open(form, LoginChangePasswordSuccessActivity.class);
        assertEquals("Your password is changed", ((TextView) success.findViewById(R.id.headingView)).getText().toString());
    }

    @Test
    public void cardPinIsChangedForACardPickedInTheForm() throws Exception {
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class,
                tapRow(myPage(), "Password operations", NSteppedFormActivity.class)).setup().get();
        idle();
        ((View) form.findViewById(R.id.aivAccount).getParent()).performClick();
        Intent asked = started(form, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, asked).setup().get();
        ListView cards = picker.findViewById(R.id.credit_card_list);
        waitFor(() -> cards.isShown() && cards.getChildCount() > 1);
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();

        List<PinView> pins = all(form.findViewById(android.R.id.content), PinView.class);
        pins.get(0).getEditText().setText("4826");
        pins.get(1).getEditText().setText("4826");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        all(form.findViewById(android.R.id.content), View.class, R.id.submit_button_layout).get(0).performClick();
        waitFor(() -> login.backend.lastRequest("/user/cardPassword/execute") != null);
        String body = login.backend.lastRequest("/user/cardPassword/execute").body;
        assertTrue(body, body.contains("\"Card\"") && body.contains("\"NewPassword\"") && !body.contains("4826"));
        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("You can use your new PIN right away."));
    }

    @Test
    public void languageIsSwitchedToEnglish() throws Exception {
        MyPageActivity page = myPage();
        boolean turkish = LocaleUtils.isTurkish();
        LanguageSettingsActivity settings = Robolectric.buildActivity(LanguageSettingsActivity.class,
                tapRow(page, "Language", LanguageSettingsActivity.class)).setup().get();
        assertEquals(turkish ? "Türkçe" : "English", ((TextView) settings.findViewById(R.id.tvLanguageSettings)).getText().toString());
        settings.findViewById(R.id.llLanguageSettings).performClick();
        idle();
        ListView languages = settings.findViewById(R.id.listView_selectableList);
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        assertEquals(List.of("Türkçe", "English"), texts(languages));
        languages.getChildAt(turkish ? 1 : 0).performClick();
        waitFor(() -> login.backend.lastRequest("/application/language/update") != null);
        assertEquals(!turkish, LocaleUtils.isTurkish());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void notificationSettingsAreListedAndOneIsTurnedOff() throws Exception {
        MyPageActivity page = myPage();
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class,
                tapRow(page, "Notification settings", NotificationSettingsActivity.class)).setup().get();
        ListView list = settings.findViewById(R.id.notification_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Money transfers", "Campaigns", "Notification sound")));

        ((IngToggleButton) list.getChildAt(0).findViewById(R.id.notificationToggle)).toggle();
        waitFor(() -> login.backend.lastRequest("/push/settings/update") != null);
        String body = login.backend.lastRequest("/push/settings/update").body;
        assertTrue(body, body.contains("\"PushNotificationType\":\"MoneyTransfer\"") && body.contains("\"Status\":\"Passive\""));
    }

    @Test
    public void whatsNewShowsTheAnnouncementsOrSaysThereAreNone() throws Exception {
        MyPageActivity page = myPage();
        login.answer("user/announcements", "{\"ResponseBody\":{\"Announcements\":["
                + "{\"Id\":1,\"ApplicationVersion\":\"4.2\",\"Title\":\"Faster transfers\",\"Message\":\"Transfers now reach other banks in seconds.\"},"
                + "{\"Id\":2,\"ApplicationVersion\":\"4.2\",\"Title\":\"Dark mode\",\"Message\":\"The app follows your phone's theme.\"}]}}");
        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class,
                tapRow(page, "What's new", WhatsNewActivity.class)).setup().get();
        RecyclerView list = whatsNew.findViewById(0x7f0906d9);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(login.backend.lastRequest("/user/announcements").query.contains("PageType=Mypage"));

        // An empty answer says there is nothing new.
        login.answer("user/announcements", "{\"ResponseBody\":{\"Announcements\":[]}}");
        WhatsNewActivity empty = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        waitFor(() -> empty.findViewById(0x7f0908f2).isShown());
        assertTrue(texts(empty.findViewById(android.R.id.content)).contains("There is nothing new to show."));
    }

    @Test
    public void informationRowShowsTheInformationScreen() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                tapRow(myPage(), "Information", InfoActivity.class)).setup().get();
        List<String> shown = texts(info.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Information",
                "On My Page you manage your profile picture, passwords, favourites and the app's settings.")));
    }

    @Test
    public void aFacebookPictureKeepsItsSignInWhenTheProfileFollowsTheLogin() throws Exception {
        MyPageActivity page = myPage();
        page.findViewById(R.id.my_page_activity_profile_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The social sign-in answers with its token, then fetches the signed-in profile.
        AccessToken.setCurrentAccessToken(new AccessToken("1017", new Date(System.currentTimeMillis() + 3600000)));
        page.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, null);
        waitFor(() -> INGApplication.getInstance().appSession.profileImage != null);
        Profile.setCurrentProfile(new Profile());
        idle();
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertEquals(ImageInsertTypeEnum.FACEBOOK, INGApplication.getInstance().appSession.profileImage.getImageInsertType());
        // Signing out of it, the profile gone, drops the token.
        Profile.setCurrentProfile(null);
        assertNull(AccessToken.getCurrentAccessToken());
        // What every screen still tracking the sign-in (this test's and the earlier tests') sent ends with this test.
        VolleyHolder.getInstance(page).getRequestQueue().cancelAll(request -> true);
    }

    /** The views of a type (and id, if given) under view, in layout order. */
    static <T extends View> List<T> all(View view, Class<T> type, int... id) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view) && (id.length == 0 || view.getId() == id[0])) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), type, id));
        }
        return out;
    }
}
