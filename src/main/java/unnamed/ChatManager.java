/*
 * Holds one process-wide chat setup. Init builds a Gson for chat payloads, a comet client with its
 * own small worker pool, and a Retrofit chat service on the app's server. It then gives the
 * client, preferences and Gson to a comet controller. The client, chatService and chatHandler
 * fields stay null until init runs with a Context, so callers must call init first.
 */
package unnamed;

import org.joda.time.DateTime;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.chat.data.api.ChatService;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.dorvevel.ingmobil.chat.data.api.pojo.TranscriptEntry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ChatManager {
    private static final ChatManager instance = new ChatManager();
    public CometClient client;
    public ChatService chatService;
    private SharedPreferences preferences;
    private Gson gson;
    private Retrofit retrofit;
    private ChatCometController chatHandler;

    public static ChatManager getInstance() {
        return instance;
    }

    private ChatManager() { }

    public final void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .registerTypeAdapter(DateTime.class, new ChatEnumTypeAdapter())
                .registerTypeAdapter(TranscriptEntry.class, new TranscriptEntryAdapter())
                .setPrettyPrinting()
                .create();

        client = new CometClient();
        client.timeout = 15000;

        final JettyTransport transport = new JettyTransport();
        transport.minThreads = 3;
        // Raises the maximum when needed, so the pool never has a minimum above its maximum.
        if (transport.minThreads > transport.maxThreads) {
            transport.maxThreads = transport.minThreads;
        }
        // start threads until the minimum count is reached
        for (;;) {
            final int size = transport.threadCount.get();
            // If the transport is not running, the loop exits at once without starting any thread.
            if (!transport.isRunning()) break;
            if (size >= transport.minThreads) break;
            // Each pass re-reads threadCount, so the loop ends once the started threads reach
            // minThreads.
            transport.startThread(size);
        }
        // The cap is then set to 3, the same as the minimum.
        transport.setMaxThreads(3);
        transport.daemon = true;
        transport.setName("JettyHttpClient");
        // replace the client's previous executor with the new pool
        final WorkerPool previous = client.executor;
        // Only the first holder that wraps the old executor is removed. The break ends the
        // for-each right after the removal, so it never keeps iterating over the changed list.
        for (final Container.Holder holder : client.holders) {
            if (holder.object == previous) {
                client.holders.remove(holder);
                break;
            }
        }
        client.executor = transport;
        client.manage(client.executor);
        try {
            client.start();
        } catch (final Exception ex) {
            // A failed start is rethrown unchecked, so init stops before the Retrofit service and
            // chat handler are created.
            throw new RuntimeException(ex);
        }

        final OkHttpClient httpClient = OkHttpFactory.Factory.create(context, 1);
        // Every ChatService path resolves under the server address followed by /genesys/1/.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.get(context) + "/genesys/1/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        chatService = retrofit.create(ChatService.class);
        // The controller gets the same client and Gson, so comet traffic and REST calls share one
        // date format and one set of adapters.
        chatHandler = new ChatCometController(context, preferences, client, gson);
    }

    public final ChatCometController getChatHandler() {
        return chatHandler;
    }
}
