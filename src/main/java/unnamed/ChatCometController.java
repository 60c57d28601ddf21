package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.activity.chat.fragment.ChatConnectionFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.ChatEventListener;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatEvent;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatPartyType;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatResponse;
import com.dorvevel.ingmobil.chat.data.api.pojo.TranscriptEntry;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ChatBotModel;
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum;
import com.dorvevel.networking.model.common.authorization.UserDataModel;
import com.dorvevel.networking.model.request.RequestHeader;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The live chat's connection to the chat server, written from its callers (ChatManager builds it
 * on the shared comet client and Gson; StartCometTask starts it on the comet URL,
 * StopChatCometTask stops, disconnects and resets it; the chat screen sends through it and
 * listens to it). Starting registers the chat server's calls (ChatEventHandler) on the event bus
 * and handshakes the comet channel (HandshakeRunnable, the headers and transcript extensions);
 * once connected it asks for the chat with the user's data. The agent's entries, from the calls'
 * answers and the channel's /_genesys messages, are added once each (by transcript position) to
 * the chat's list, and the screen is told.
 */
public final class ChatCometController implements ConnectionListener {
    private final Context context;
    private final SharedPreferences preferences;
    private final CometClient client;
    private final Gson gson;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final EventBus eventBus = EventBus.getDefault();
    private String url;
    private volatile boolean running;
    private ChatSession session;
    private ChatEventHandler eventHandler;
    private String serviceId;
    private ChatEventListener listener;

    public ChatCometController(Context context, SharedPreferences preferences, CometClient client, Gson gson) {
        this.context = context;
        this.preferences = preferences;
        this.client = client;
        this.gson = gson;
    }

    public void setChatEventListener(ChatEventListener listener) {
        this.listener = listener;
    }

    public synchronized void start(String url) {
        this.url = url;
        running = true;
        if (eventHandler == null) {
            eventHandler = new ChatEventHandler(ChatManager.getInstance().chatService);
            eventBus.register(eventHandler);
            eventBus.register(this);
        }
        session = new ChatSession(client, this);
        session.channel = new ChannelSet(url, client, new ChatHeadersExtension(session, new HashMap<>(), client, gmsUser()));
        session.channel.addExtension(new TranscriptPositionExtension(session));
        new HandshakeRunnable(session).run();
        session.channel.handshake();
    }

    /** Sends the user's message in the running chat; false when no chat has started yet. */
    public boolean send(String message) {
        if (serviceId == null) {
            return false;
        }
        eventBus.post(new SendEvent(serviceId, message));
        return true;
    }

    public void stop() {
        running = false;
    }

    public synchronized void disconnect() {
        if (serviceId != null) {
            eventBus.post(new DisconnectEvent(serviceId));
        }
        if (session != null) {
            session.channel.disconnect();
        }
        url = null;
    }

    public synchronized void reset() {
        if (eventHandler != null) {
            eventBus.unregister(eventHandler);
            eventBus.unregister(this);
            eventHandler = null;
        }
        session = null;
        serviceId = null;
    }

    @Override
    public void onConnected() {
        UserDataModel user = user();
        UserSession appSession = INGApplication.getInstance().appSession;
        RequestHeader header = appSession.requestHeader;
        ChatCategoryEnum subject = NewChatFragment.Companion.getCHAT_SUBJECT();
        StartChatEvent event = new StartChatEvent();
        event.param1 = user.firstName;
        event.param2 = user.lastName;
        event.param3 = user.emailAddress;
        event.param4 = subject == null ? null : subject.name();
        event.param5 = ChatConnectionFragment.CHANNEL;
        event.param6 = user.customerNo;
        event.param7 = user.customerID;
        event.param8 = user.customerType;
        event.param9 = user.birthDate;
        event.param10 = user.city;
        event.param11 = user.maritalStatus;
        event.param12 = user.nationality;
        event.param13 = user.occupation;
        event.param14 = user.gender;
        event.param15 = user.userId;
        event.param16 = user.chanel;
        event.param17 = appSession.chatUserId;
        if (header != null) {
            event.param18 = header.getLanguage();
            event.param19 = header.getDeviceId();
            event.param20 = header.getDeviceModel();
            event.param21 = header.getActivationId();
            event.param22 = header.getApplicationVersion();
        }
        event.param23 = String.valueOf(android.os.Build.VERSION.SDK_INT);
        event.param24 = String.valueOf(INGApplication.getInstance().isCorporate());
        event.param25 = String.valueOf(UserSession.hasActiveXid());
        event.param26 = String.valueOf(INGApplication.getInstance().storage.getChatStartTime());
        event.param27 = appSession.unicaSessionParam;
        event.param28 = gmsUser();
        event.param29 = "comet";
        event.param30 = "true";
        event.param31 = appSession.chatToken;
        eventBus.post(event);
    }

    @Override
    public void onDisconnected() {
        Log.warn("Chat connection lost");
    }

    @Override
    public void onMessage(CometMessage message) {
        show(gson.fromJson(gson.toJsonTree(message.getData()), ChatResponse.class));
    }

    public void onEvent(ChatResponseEvent event) {
        if (event.getChatResponse() != null) {
            show(event.getChatResponse());
        } else if (event.getType() == ChatResponseEvent.EventType.START) {
            ended();
        }
    }

    /** A chat that could not be started (its request or the channel's handshake failed) ends. */
    public void onEvent(ChatExceptionEvent event) {
        if (serviceId == null) {
            ended();
        }
    }

    public void onEvent(ChatExceptionHolder event) {
        ended();
    }

    private void show(ChatResponse response) {
        mainThread.post(() -> {
            if (!running || session == null) {
                return;
            }
            if (response.getServiceId() != null) {
                serviceId = response.getServiceId();
            }
            List<TranscriptEntry> entries = response.getTranscriptToShow();
            int position = response.getTranscriptPosition() - (entries == null ? 0 : entries.size());
            boolean added = false;
            if (entries != null) {
                for (TranscriptEntry entry : entries) {
                    // Entries already shown (an earlier answer held them) are skipped; the user's
                    // own messages were shown when sent.
                    if (position++ < session.transcriptPosition || entry.getChatPartyType() == ChatPartyType.CLIENT) {
                        continue;
                    }
                    if (entry.getChatEvent() == ChatEvent.Message) {
                        INGApplication.getInstance().appSession.chatBotModels.add(ChatBotModel.Companion.createTextElement(entry.getText(), false, true));
                        added = true;
                    } else if (entry.getChatEvent() == ChatEvent.TypingStarted && listener != null) {
                        listener.onTypingStarted(entry.getNickname());
                    }
                }
            }
            session.transcriptPosition = Math.max(session.transcriptPosition, response.getTranscriptPosition());
            if (added) {
                if (listener != null) {
                    listener.onTranscriptAdded();
                }
                if (NewChatFragmentKt.getChatBubbleActive()) {
                    NewChatFragmentKt.increaseBubbleCount(context);
                }
            }
            if (response.isChatEnded()) {
                ended();
            }
        });
    }

    private void ended() {
        mainThread.post(() -> {
            if (running && listener != null) {
                listener.onDisconnect();
            }
        });
    }

    /** The chat's user at the chat server, as AuthHeaderInterceptor sends it: the login's session token, or the offer session when not logged in. */
    private static String gmsUser() {
        UserSession appSession = INGApplication.getInstance().appSession;
        return UserSession.hasActiveXid() ? appSession.sessionToken : appSession.unicaSessionParam;
    }

    /** The user's data for the chat: the bank's (authorization/userdata), else the public user's. */
    private static UserDataModel user() {
        UserDataModel user = INGApplication.getInstance().appSession.userData;
        return user != null ? user : ChatHelper.Companion.generatePublicUserModel();
    }
}
