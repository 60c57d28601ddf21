package com.dorvevel.ingmobil.activity.activation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import support.DashboardLogin;
import unnamed.LocaleUtils;
import unnamed.MenuType;
import unnamed.NetworkManager;

/** The pre-login menu's write-to-us entry (outside Turkish, the contact form): the form sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private final DashboardLogin login;

    public ContactTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        LocaleUtils.saveLanguage(LocaleUtils.turkishLocale);
        login.stop();
    }

    @Test
    public void theContactFormIsSentOnceItsIdentityNumberIsValid() throws Exception {
        System.setProperty(ServerAddress.PROPERTY, login.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        app.apiClient.baseUrl = login.backend.getBaseUrl();
        // In English the entry opens the contact form (in Turkish, the chat).
        LocaleUtils.saveLanguage(Locale.ENGLISH);
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ((ExternalMenuBottomSheetFragment) start.getSupportFragmentManager().findFragmentById(R.id.external_menu_bottom_sheet)).selectItem(MenuType.BIZEYAZIN);
        ContactActivity contact = open(start, ContactActivity.class);

        ((EditText) contact.findViewById(R.id.name_text_field)).setText("Ayse");
        ((EditText) contact.findViewById(R.id.surname_text_field)).setText("Yilmaz");
        ((EditText) contact.findViewById(R.id.email_text_field)).setText("ayse@example.com");
        EditText phone = contact.findViewById(R.id.phone_text_field);
        phone.requestFocus();
        for (char digit : "321234567".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        ((EditText) contact.findViewById(R.id.message_text_field)).setText("Please call me about my card.");
        // An identity number whose check digits are wrong keeps Send off.
        ((EditText) contact.findViewById(R.id.identification_text_field)).setText("10000000147");
        assertFalse(contact.findViewById(R.id.layout_forward).isEnabled());

        ((EditText) contact.findViewById(R.id.identification_text_field)).setText("10000000146");
        assertTrue(contact.findViewById(R.id.layout_forward).isEnabled());
        contact.findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/carting") != null);
        String body = login.backend.lastRequest("/carting").body;
        assertTrue(body, body.contains("\"IdentificationId\":\"10000000146\"") && body.contains("\"MobilePhone\":\"5321234567\"")
                && body.contains("\"IssueDescription\":\"Please call me about my card.\""));
        GeneralSuccessPageActivity success = open(contact, GeneralSuccessPageActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).toString(),
                texts(success.getWindow().getDecorView()).contains("Your message has been sent. We will get back to you soon."));
    }
}
