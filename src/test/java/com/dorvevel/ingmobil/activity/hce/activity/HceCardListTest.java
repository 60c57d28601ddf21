package com.dorvevel.ingmobil.activity.hce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.customview.EditableAmountView;
import com.dorvevel.ingmobil.ing.INGApplication;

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
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.HceManager;

/**
 * Phone payments from the dashboard's HCE entry: the cards that can pay by phone in the pager,
 * a card set up through the agreement and the provisioning call, the active card and its no-PIN limit.
 */
@RunWith(RobolectricTestRunner.class)
public class HceCardListTest {
    private final DashboardLogin login;

    public HceCardListTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The dashboard on a phone that can emulate a card. */
    private Activity dashboard() throws Exception {
        shadowOf(INGApplication.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        // The app starts its payment engine when the phone can emulate a card.
        INGApplication.getInstance().hceManager = new HceManager(INGApplication.getInstance());
        return login.toDashboard();
    }

    /** The dashboard's phone-payment entry, once the cards have come. */
    private HceCardListActivity cardList() throws Exception {
        return cardList(dashboard());
    }

    private HceCardListActivity cardList(Activity dashboard) throws Exception {
        dashboard.findViewById(R.id.hceHeaderLayout).performClick();
        HceCardListActivity list = open(dashboard, HceCardListActivity.class);
        ViewPager pager = list.findViewById(R.id.card_pager_cards);
        waitFor(() -> pager.getAdapter() != null && texts(list.findViewById(R.id.card_container_cards)).contains("Bonus"));
        return list;
    }

    @Test
    public void aCardIsSetUpForPhonePayments() throws Exception {
        HceCardListActivity list = cardList();
        ViewPager pager = list.findViewById(R.id.card_pager_cards);
        // Both cards can pay by phone: the credit card that has one, the debit card that can be added.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        waitFor(() -> texts(list.findViewById(R.id.card_container_cards)).contains("This card is not set up for phone payments."));
        List<String> shown = texts(list.findViewById(R.id.card_container_cards));
        assertTrue(shown.toString(), shown.containsAll(List.of("Banka Karti", "5400 0012 3456 1234", "Add to phone")));

        list.findViewById(R.id.btnAddCard).performClick();
        Intent agreement = started(list, ContractActivity.class);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, agreement).setup().get();
        contract.findViewById(R.id.confirm_button).performClick();
        shadowOf(list).receiveResult(agreement, shadowOf(contract).getResultCode(), null);
        waitFor(() -> texts(list.findViewById(R.id.card_container_cards)).contains("Your card is being set up for phone payments."));
        String body = login.backend.lastRequest("/card/cards/hce/provision").body;
        assertTrue(body, body.contains("WOUtuIQFRZIqEg6G"));
        assertEquals(View.GONE, list.findViewById(R.id.btnAddCard).getVisibility());
    }

    @Test
    public void theActiveCardIsChosenAndItsNoPinLimitSet() throws Exception {
        HceCardListActivity list = cardList();
        View card = list.findViewById(R.id.card_container_cards);
        // The credit card has a phone card that is not the active one: its toggle is off.
        IngToggleButton toggle = list.findViewById(R.id.ingtogglebutton);
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("Bonus", "4000 0012 3456 7899")));
        assertFalse(toggle.getIsChecked());
        toggle.findViewById(R.id.toggle_frame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("DC0001", INGApplication.getInstance().hceManager.getActiveDcid());
        assertTrue(texts(card).toString(), texts(card).contains("Pay with your phone without a PIN up to 50 TL."));

        // A limit below the minimum is refused, and the minimum is sent instead.
        EditableAmountView limit = list.findViewById(R.id.avAmount);
        limit.getAvAmount().setAmount("20");
        limit.findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The limit cannot be below 50 TL.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.backend.lastRequest("/card/cards/hce/provision/setlimit") != null);
        String body = login.backend.lastRequest("/card/cards/hce/provision/setlimit").body;
        assertTrue(body, body.contains("\"ProvisionCardReferenceNumber\":\"7\"") && body.contains("\"Value\":50.0"));

        limit.getAvAmount().setAmount("300");
        limit.findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> login.backend.lastRequest("/card/cards/hce/provision/setlimit").body.contains("\"Value\":300.0"));
    }

    @Test
    public void reviewTappedBeforeAnyCardHasComeOpensNothing() throws Exception {
        Activity dashboard = dashboard();
        login.answer("card/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\",\"ResponseMessage\":\"Cards could not be listed\"}}");
        dashboard.findViewById(R.id.hceHeaderLayout).performClick();
        HceCardListActivity list = open(dashboard, HceCardListActivity.class);
        // No card to review yet: the tap is taken and the screen stays.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_review));
        assertFalse(list.isFinishing());
    }

    /** NFC switched on while the dashboard is open, and the prompt's Open tapped. */
    private static void switchNfcOnAndOpen(Activity dashboard) throws Exception {
        dashboard.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NFC is on. Make this app the default for contactless payments?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePhoneIsRegisteredForPhonePaymentsAndItsNoPinLimitShown() throws Exception {
        Activity dashboard = dashboard();
        switchNfcOnAndOpen(dashboard);
        // Not registered yet: the registration check, then the registration with the encrypted PIN.
        waitFor(() -> login.backend.lastRequest("/card/hce/activation/register") != null);
        List<String> paths = new ArrayList<>();
        login.backend.getLog().forEach(r -> paths.add(r.path));
        assertTrue(paths.toString(), paths.indexOf("/card/cards/hce/registration/check") < paths.indexOf("/card/hce/activation/register"));
        String body = login.backend.lastRequest("/card/hce/activation/register").body;
        assertTrue(body, body.contains("\"MobilePin\":\"") && !body.contains("7542"));
        assertEquals(null, login.backend.lastRequest("/card/hce/login"));

        // The registration's no-PIN limit is the one the active card shows.
        HceCardListActivity list = cardList(dashboard);
        IngToggleButton toggle = list.findViewById(R.id.ingtogglebutton);
        toggle.findViewById(R.id.toggle_frame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = texts(list.findViewById(R.id.card_container_cards));
        assertTrue(shown.toString(), shown.contains("Pay with your phone without a PIN up to 100 TL."));
    }

    @Test
    public void aRegisteredPhoneReportsItsLoginAndTheCardsOnIt() throws Exception {
        String check = new String(Files.readAllBytes(new File(login.data, "card/cards/hce/registration/check.json").toPath()), StandardCharsets.UTF_8);
        login.answer("card/cards/hce/registration/check", check.replace("\"IsRegistered\": false", "\"IsRegistered\": true"));
        switchNfcOnAndOpen(dashboard());
        // The login and the cards report are sent side by side: either may reach the stand-in first.
        waitFor(() -> login.backend.lastRequest("/card/hce/digitalcards/inform") != null && login.backend.lastRequest("/card/hce/login") != null);
        String body = login.backend.lastRequest("/card/hce/digitalcards/inform").body;
        // No card is provisioned on this machine: the report names the SDK and no cards.
        assertTrue(body, body.contains("\"SDKVersion\":\"SACBPP v 2.0.2.0 13/10/2016-02\"") && body.contains("\"DigitalCards\":[]"));
        assertEquals(null, login.backend.lastRequest("/card/hce/activation/register"));
    }
}
