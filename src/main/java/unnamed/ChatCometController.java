package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The live chat's connection to the chat server's comet channel, written from its callers
 * (ChatManager builds it on the shared comet client and Gson; StartCometTask starts it on a URL,
 * StopChatCometTask stops, disconnects and resets it).
 */
public final class ChatCometController {
    private final Context context;
    private final SharedPreferences preferences;
    private final CometClient client;
    private final Gson gson;
    private String url;
    private boolean running;
    private int transcriptPosition;

    public ChatCometController(Context context, SharedPreferences preferences, CometClient client, Gson gson) {
        this.context = context;
        this.preferences = preferences;
        this.client = client;
        this.gson = gson;
    }

    public void start(String url) {
        this.url = url;
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void disconnect() {
        url = null;
    }

    public void reset() {
        transcriptPosition = 0;
    }
}
