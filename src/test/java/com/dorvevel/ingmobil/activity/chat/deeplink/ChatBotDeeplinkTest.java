package com.dorvevel.ingmobil.activity.chat.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.cards.review.CardStatementDetailsActivity;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import support.DashboardLogin;

/**
 * The chatbot's buttons into the app: the answer's deeplink buttons leave the chat, the app's link
 * handler hands each to the chatbot's deep-link screen, which finds what the link names and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotDeeplinkTest {
    private static final String ANSWER = "{\"ResponseBody\": {\"SessionId\": \"standin-chat-1\", \"Answer\": \"[{\\\"component\\\": 3, "
            + "\\\"recipient\\\": {\\\"id\\\": \\\"standin-user\\\"}, \\\"timestamp\\\": 0, \\\"message\\\": {\\\"isClientMessage\\\": false, "
            + "\\\"isGenesysMessage\\\": false, \\\"attachment\\\": {\\\"type\\\": \\\"template\\\", \\\"payload\\\": {\\\"template_type\\\": \\\"button\\\", "
            + "\\\"text\\\": \\\"Hangi işlemi yapmak istersiniz?\\\", \\\"buttons\\\": ["
            + button("Hesap detayı", "accountdetail?IBAN=TR000000000000000010000001") + ", "
            + button("Ekstre detayı", "cardextractselecteddetail?cardNumber=4000%200012%203456%207899&statementNo=1") + ", "
            + button("Başka bankaya EFT", "moneytransferotherbanktoiban?IBAN=TR000000000000000010000001") + ", "
            + button("Talimat kategorisi", "orangeassistantcategory") + "]}}}}]\", \"IsGoingToGenesys\": false, \"IsInformationNeed\": false}}";

    private final DashboardLogin login;

    public ChatBotDeeplinkTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
        NewChatFragment.Companion.setCHAT_ACTIVE(false);
        NewChatFragment.Companion.setBOT_ACTIVE(false);
    }

    private static String button(String title, String link) {
        return "{\\\"type\\\": \\\"deeplink\\\", \\\"title\\\": \\\"" + title + "\\\", \\\"url\\\": \\\"ingmobile://" + link + "\\\"}";
    }

    /** From the dashboard's chat: a question, the answer's buttons, the one tapped, through the link handler to the deep-link screen. */
    private ChatBotDeeplinkActivity tap(int index) throws Exception {
        login.answer("chatbot/getanswer/secure", ANSWER);
        INGApplication.getInstance().storage.setTckn("10000000146");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.chat_button).performClick();
        ChatActivity chat = DashboardLogin.open(dashboard, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.rvChat);
        DashboardLogin.waitFor(() -> shown(list).size() == 1);
        ((EditText) chat.findViewById(R.id.etChatMessage)).setText("Ne yapabilirim?");
        chat.findViewById(R.id.ivSend).performClick();
        DashboardLogin.waitFor(() -> shown(list).contains("Talimat kategorisi"));
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("Hangi işlemi yapmak istersiniz?", "Hesap detayı", "Ekstre detayı", "Başka bankaya EFT")));

        // The chat closes (the bubble may be drawn) and hands the link to the system, which opens the app's link handler.
        ShadowSettings.setCanDrawOverlays(true);
        ((ViewGroup) chat.findViewById(R.id.llButtons)).getChildAt(index).performClick();
        Intent link = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // What the login started before (its pattern offer) is left behind.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, link).setup().get();
        return DashboardLogin.open(handler, ChatBotDeeplinkActivity.class);
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return DashboardLogin.texts(list);
    }

    private static List<String> content(android.app.Activity screen) {
        return DashboardLogin.texts(screen.findViewById(android.R.id.content));
    }

    @Test
    public void theAccountButtonOpensTheAccountItNames() throws Exception {
        ChatBotDeeplinkActivity deeplink = tap(0);
        AccountDetailActivity detail = DashboardLogin.open(deeplink, AccountDetailActivity.class);
        assertTrue(content(detail).toString(), content(detail).containsAll(List.of("TR00 0000 0000 0000 0010 0000 01", "Merkez")));
        assertTrue(deeplink.isFinishing());
    }

    @Test
    public void theStatementButtonOpensTheCardsStatementOfTheNamedPeriod() throws Exception {
        ChatBotDeeplinkActivity deeplink = tap(1);
        CardStatementDetailsActivity details = DashboardLogin.open(deeplink, CardStatementDetailsActivity.class);
        DashboardLogin.waitFor(() -> content(details).contains("NETFLIX"));
        assertTrue(login.backend.lastRequest("/card/transactions/statement/period").body.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));
        assertTrue(login.backend.lastRequest("/card/transactions/statement").body.contains("\"StatementNo\":1"));
    }

    @Test
    public void theEftButtonOpensTheEftFormFromTheNamedAccountAfterTheEftDate() throws Exception {
        ChatBotDeeplinkActivity deeplink = tap(2);
        Intent form = DashboardLogin.started(deeplink, NSteppedFormActivity.class);
        assertTrue(form.getBooleanExtra("fromChat", false));
        assertEquals(0, form.getIntExtra("param_transfer_type", -1));
        NSteppedFormActivity eft = Robolectric.buildActivity(NSteppedFormActivity.class, form).setup().get();
        DashboardLogin.waitFor(() -> content(eft).contains("Receiver IBAN"));
        assertTrue(content(eft).toString(), content(eft).containsAll(List.of("IBAN", "Account no.", "Card no.")));
        assertTrue(login.backend.getLog().toString(), login.backend.lastRequest("/moneytransfer/eft/availabledate") != null);
    }

    @Test
    public void aLinkTheScreenDoesNotHandleOpensNothing() throws Exception {
        ChatBotDeeplinkActivity deeplink = tap(3);
        DashboardLogin.idle();
        assertNull(shadowOf(deeplink).getNextStartedActivity());
        assertFalse(deeplink.isFinishing());
    }
}
