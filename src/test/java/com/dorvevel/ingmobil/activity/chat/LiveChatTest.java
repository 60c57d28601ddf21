package com.dorvevel.ingmobil.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.chat.FloatingViewService;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StandInBackend;
import support.DashboardLogin;
import unnamed.ChatCometController;
import unnamed.ChatManager;
import unnamed.SelectableListFragment;

/** The live chat, as the chat assistant hands the dashboard's chat over to an agent, and from the chat link. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private final DashboardLogin login;

    public LiveChatTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        ChatCometController chat = ChatManager.getInstance().getChatHandler();
        chat.stop();
        chat.disconnect();
        chat.reset();
        login.stop();
        NewChatFragment.Companion.setCHAT_ACTIVE(false);
        NewChatFragment.Companion.setBOT_ACTIVE(false);
    }

    private static List<String> shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChat);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return DashboardLogin.texts(list);
    }

    /** The dashboard's chat, whose assistant hands the question over to an agent. */
    private ChatActivity handedOver() throws Exception {
        login.answer("chatbot/getanswer/secure", "{\"ResponseBody\":{\"SessionId\":\"standin-chat-1\",\"IsGoingToGenesys\":true,"
                + "\"Answer\":\"[{\\\"component\\\": 5, \\\"recipient\\\": {\\\"id\\\": \\\"standin-user\\\"}, \\\"timestamp\\\": 0,"
                + " \\\"message\\\": {\\\"isClientMessage\\\": false, \\\"isGenesysMessage\\\": false, \\\"text\\\": \\\"Sizi temsilciye bağlıyorum.\\\"}}]\"}}");
        INGApplication.getInstance().storage.setTckn("10000000146");
        DashboardActivity dashboard = login.toDashboard();
        INGApplication.getInstance().appSession.setActivationId("standin-activation");
        // The chat server's address is the setting the login pointed at the stand-in.
        ChatManager.getInstance().init(INGApplication.getInstance());
        dashboard.findViewById(R.id.chat_button).performClick();
        ChatActivity chat = DashboardLogin.open(dashboard, ChatActivity.class);
        DashboardLogin.waitFor(() -> shown(chat).size() == 1);
        ((EditText) chat.findViewById(R.id.etChatMessage)).setText("Temsilci ile görüşmek istiyorum");
        chat.findViewById(R.id.ivSend).performClick();
        return chat;
    }

    @Test
    public void theAgentGreetsAndAnswersAMessage() throws Exception {
        ChatActivity chat = handedOver();
        DashboardLogin.waitFor(() -> shown(chat).contains("Merhaba, ben Ayşe. Size nasıl yardımcı olabilirim?"));
        assertEquals("Live support", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("standin-session-2", login.backend.lastRequest("/genesys/cometd/handshake").headers.get("gms_user"));
        DashboardLogin.waitFor(() -> login.backend.lastRequest("/genesys/1/service/request-chat") != null);
        String request = login.backend.lastRequest("/genesys/1/service/request-chat").body;
        assertTrue(request, request.contains("firstName=AHMET") && request.contains("subject=Information")
                && request.contains("userData%5BFromChatBot%5D=1") && request.contains("userData%5BChatBotSessionId%5D=standin-chat-1"));

        ((EditText) chat.findViewById(R.id.etChatMessage)).setText("Kartımın son ödeme tarihi ne zaman?");
        chat.findViewById(R.id.ivSend).performClick();
        DashboardLogin.waitFor(() -> shown(chat).contains("Kartınızın son ödeme tarihi 15 Ocak."));
        StandInBackend.Request sent = login.backend.lastRequest("/genesys/1/service/standin-service-1/ioperation/send");
        assertTrue(sent.body, sent.body.startsWith("message=Kart%C4%B1m%C4%B1n%20son"));
        List<String> texts = shown(chat);
        // The greeting, already shown, is not repeated by the channel's later messages; the user's message shows once.
        assertEquals(texts.toString(), 1, texts.stream().filter("Merhaba, ben Ayşe. Size nasıl yardımcı olabilirim?"::equals).count());
        assertEquals(texts.toString(), 1, texts.stream().filter("Kartımın son ödeme tarihi ne zaman?"::equals).count());

        // Minimised, the chat goes on in the bubble, which counts the agent's next message; a tap reopens the chat.
        ShadowSettings.setCanDrawOverlays(true);
        chat.findViewById(R.id.ivBack).performClick();
        Intent bubbleIntent = shadowOf(chat).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), bubbleIntent.getComponent().getClassName());
        FloatingViewService bubble = Robolectric.buildService(FloatingViewService.class, bubbleIntent).create().get();
        login.answer("genesys/cometd/connect", "{\"Raw\":[{\"channel\":\"/meta/connect\",\"successful\":true,\"advice\":{\"interval\":500}},"
                + "{\"channel\":\"/_genesys\",\"data\":{\"serviceId\":\"standin-service-1\",\"transcriptPosition\":5,"
                + "\"transcriptToShow\":[[\"Message\",\"Temsilci Ayşe\",\"Başka bir sorunuz var mı?\",\"7\",\"AGENT\"]]}}]}");
        ShadowWindowManagerImpl windows = Shadow.extract(bubble.getSystemService(Context.WINDOW_SERVICE));
        TextView count = windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.tvBubbleCount);
        DashboardLogin.waitFor(() -> "1".equals(count.getText().toString()) && count.isShown());

        windows.getViews().get(windows.getViews().size() - 1).performClick();
        ChatActivity reopened = DashboardLogin.open(chat, ChatActivity.class);
        assertTrue(shown(reopened).toString(), shown(reopened).contains("Başka bir sorunuz var mı?"));
    }

    /** The chat link, once logged in: the subject and the terms (shown once), then the live chat with the user's session. */
    @Test
    public void theChatLinkStartsTheLiveChatAfterItsSubjectAndTerms() throws Exception {
        login.toDashboard();
        INGApplication.getInstance().appSession.setActivationId("standin-activation");
        ChatManager.getInstance().init(INGApplication.getInstance());
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://chat"))).setup().get();
        ChatConnectionActivity connection = DashboardLogin.open(link, ChatConnectionActivity.class);
        DashboardLogin.idle();
        List<String> texts = DashboardLogin.texts(connection.findViewById(android.R.id.content));
        assertEquals(texts.toString(), 1, texts.stream().filter("I have read and accept the chat terms"::equals).count());
        connection.findViewById(R.id.combobox_subject_flt).performClick();
        DashboardLogin.idle();
        for (Fragment f : connection.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectableListFragment) ((SelectableListFragment) f).selectionListener.onDropSideListItemSelected(3);
        }
        ((CheckBox) connection.findViewById(R.id.activation_contract_tv_checkbox)).setChecked(true);
        connection.findViewById(R.id.chat_start_button).performClick();
        ChatActivity chat = DashboardLogin.open(connection, ChatActivity.class);
        DashboardLogin.waitFor(() -> shown(chat).contains("Merhaba, ben Ayşe. Size nasıl yardımcı olabilirim?"));
        assertEquals("standin-session-2", login.backend.lastRequest("/genesys/cometd/handshake").headers.get("gms_user"));
        DashboardLogin.waitFor(() -> login.backend.lastRequest("/genesys/1/service/request-chat") != null);
        String request = login.backend.lastRequest("/genesys/1/service/request-chat").body;
        assertTrue(request, request.contains("subject=Information") && request.contains("userData%5BFromChatBot%5D=0"));
    }

    @Test
    public void aRefusedHandshakeEndsTheChatBeforeItIsRequested() throws Exception {
        login.answer("genesys/cometd/handshake", "{\"Raw\":[{\"channel\":\"/meta/handshake\",\"successful\":false,\"error\":\"403::Handshake denied\"}]}");
        handedOver();
        DashboardLogin.waitFor(() -> "The chat has ended.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(login.backend.lastRequest("/genesys/cometd/connect"));
        assertNull(login.backend.lastRequest("/genesys/1/service/request-chat"));
    }
}
