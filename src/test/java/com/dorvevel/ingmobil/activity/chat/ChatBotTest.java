package com.dorvevel.ingmobil.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StandInBackend;
import support.DashboardLogin;

/** The chat assistant from the dashboard's chat button: its greeting, a question, its answer and a quick reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {
    private final DashboardLogin login;

    public ChatBotTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private static List<String> shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChat);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return DashboardLogin.texts(list);
    }

    @Test
    public void theAssistantGreetsAnswersAQuestionAndTakesAQuickReply() throws Exception {
        // The remembered device keeps the user's identity number from its activation.
        INGApplication.getInstance().storage.setTckn("10000000146");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.chat_button).performClick();
        ChatActivity chat = DashboardLogin.open(dashboard, ChatActivity.class);

        DashboardLogin.waitFor(() -> shown(chat).contains("Merhaba, ben sanal asistan. Size nasıl yardımcı olabilirim?"));
        assertEquals("Virtual assistant", ((android.widget.TextView) chat.findViewById(R.id.tvTitle)).getText().toString());

        // An empty message sends nothing.
        chat.findViewById(R.id.ivSend).performClick();
        DashboardLogin.idle();
        assertNull(login.backend.lastRequest("/chatbot/getanswer/secure"));

        ((EditText) chat.findViewById(R.id.etChatMessage)).setText("Hesap bakiyem ne kadar?");
        chat.findViewById(R.id.ivSend).performClick();
        DashboardLogin.waitFor(() -> shown(chat).contains("Kart borcum"));
        assertTrue(shown(chat).toString(), shown(chat).containsAll(List.of("Hesap bakiyem ne kadar?",
                "Vadesiz hesabınızın bakiyesi 1.250,00 TL.", "Başka bir işlem yapmak ister misiniz?", "Hayır, teşekkürler")));
        StandInBackend.Request question = login.backend.lastRequest("/chatbot/getanswer/secure");
        assertTrue(question.body, question.body.contains("\"SessionId\":\"standin-chat-1\"") && question.body.contains("\"Text\":\"Hesap bakiyem ne kadar?\""));

        RecyclerView replies = chat.findViewById(R.id.recyclerViewQuickReplyItemList);
        replies.getChildAt(0).performClick();
        DashboardLogin.waitFor(() -> login.backend.lastRequest("/chatbot/getanswer/secure").body.contains("KART_BORCU"));
        StandInBackend.Request reply = login.backend.lastRequest("/chatbot/getanswer/secure");
        assertTrue(reply.body, reply.body.contains("\"Text\":\"KART_BORCU\"") && reply.body.contains("\"IsPostBack\":\"Y\""));
    }
}
