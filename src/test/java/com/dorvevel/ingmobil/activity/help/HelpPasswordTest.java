package com.dorvevel.ingmobil.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import support.DashboardLogin;
import unnamed.ApiService;
import unnamed.NetworkManager;

/** A corporate user's forgotten password, from the entry screens' help menu: details, then SMS code and name letters. */
@RunWith(RobolectricTestRunner.class)
public class HelpPasswordTest {
    private final DashboardLogin stand = new DashboardLogin();

    public HelpPasswordTest() throws Exception {
    }

    @After
    public void stop() {
        stand.stop();
    }

    @Test
    public void passwordIsRecoveredWithTheSmsCodeAndNameLetters() throws Exception {
        INGApplication app = pointAtStandIn();
        app.apiClient = new ApiService(app, stand.backend.getBaseUrl(), 60000);
        app.isCorp = true;

        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class).setup().get();
        menu.findViewById(R.id.help_menu_password).performClick();
        HelpPasswordActivity help = open(menu, HelpPasswordActivity.class);
        assertEquals("Forgot my password", help.getSupportActionBar().getTitle().toString());

        ((EditText) help.findViewById(R.id.unblock_sim_op_customer_no_edit_text)).setText("12345678");
        ((EditText) help.findViewById(R.id.unblock_sim_op_tc_no_edit_text)).setText("10000000146");
        ((EditText) help.findViewById(R.id.phone_no_edit_text)).setText("(532) 123 45 67");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        help.findViewById(R.id.intrnt_wallet_btn_view_layout).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> stand.backend.lastRequest("/login/instant/entry") != null);
        String entry = stand.backend.lastRequest("/login/instant/entry").body;
        assertTrue(entry, entry.contains("\"CustomerNo\":12345678") && entry.contains("10000000146"));

        // The second page asks for letters 2 and 5 of the mother's maiden name, as the server said.
        waitFor(() -> ((ViewPager) help.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        assertEquals("Letters 2 and 5 of your mother's maiden name", ((PinView) help.findViewById(R.id.imtfcid_mmn_pinview)).getEditText().getHint().toString());
        ((PinView) help.findViewById(R.id.imtfcid_mmn_pinview)).getEditText().setText("ae");
        ((PinView) help.findViewById(R.id.imtfcid_sms_pinview)).getEditText().setText("4321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        help.findViewById(R.id.rcmt_button).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> stand.backend.lastRequest("/login/instant/confirm") != null);
        String confirm = stand.backend.lastRequest("/login/instant/confirm").body;
        assertTrue(confirm, confirm.contains("\"MotherMaidenNameIndex1\":2") && confirm.contains("\"MotherMaidenNameValue2\":\"e\"")
                && confirm.contains("\"Pin\":\"4321\"") && confirm.contains("\"TransactionId\":9001"));

        HelpPasswordSuccessActivity success = open(help, HelpPasswordSuccessActivity.class);
        assertEquals("DYILMAZ01", ((TextView) success.findViewById(R.id.titleText)).getText().toString());
        assertTrue(success.findViewById(R.id.success_layout).isShown());
    }

    @Test
    public void theSteppedFormTakesOnlyACustomerNumberItCanSend() throws Exception {
        INGApplication app = pointAtStandIn();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, NSteppedFormActivity.createIntent(app, HelpPasswordPresenter.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View submit = form.findViewById(R.id.submit_button_layout);
        EditText customerNo = ((View) form.findViewById(android.R.id.content).findViewWithTag("TAG_CUSTOMER_NO")).findViewById(R.id.editText);
        ((View) form.findViewById(android.R.id.content).findViewWithTag("TAG_TCKN")).<EditText>findViewById(R.id.editText).setText("10000000146");
        ((EditText) form.findViewById(R.id.etComponentPhone)).setText("(532) 123 45 67");
        assertFalse("no customer number yet", submit.isEnabled());
        customerNo.setText("30000000001");
        assertFalse("more digits than a customer number has", submit.isEnabled());
        customerNo.setText("3000000000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> stand.backend.lastRequest("/login/instant/entry") != null);
        String entry = stand.backend.lastRequest("/login/instant/entry").body;
        assertTrue(entry, entry.contains("\"CustomerNo\":3000000000"));
    }

    @Test
    public void backWithoutReadyCryptoOpensTheActivationAsTheButtonDoes() {
        INGApplication app = INGApplication.getInstance();
        app.storage.preferences.edit().putBoolean("REMEMBER_ME", true).apply();
        app.appSession.reset();
        HelpPasswordSuccessActivity success = Robolectric.buildActivity(HelpPasswordSuccessActivity.class).setup().get();
        success.onBackPressed();
        assertEquals(StartActivationActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app, reset and pointed at the backend stand-in from this device. */
    private INGApplication pointAtStandIn() {
        INGApplication app = INGApplication.getInstance();
        System.setProperty(ServerAddress.PROPERTY, stand.backend.getBaseUrl());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, stand.backend.getBaseUrl());
        return app;
    }
}
