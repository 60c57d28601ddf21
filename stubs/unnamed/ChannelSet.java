/*
 * Stand-in for the comet client library's client session (the live chat's CometD-style client,
 * outside code under names no served package carries): Bayeux over HTTP long-polling to the
 * comet server at its URL. handshake() posts /meta/handshake and, once it succeeds, keeps posting
 * /meta/connect (waiting the interval the server advises between them) until disconnect() posts
 * /meta/disconnect. Each message a reply carries goes to the listeners of its channel; a failed
 * exchange reaches them as an unsuccessful message carrying its exception. The requests run on the
 * client's executor with its timeout; the session's extensions see each message before it is sent,
 * and the header extension sets each request's headers.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ChannelSet {
    private final String url;
    private final CometClient client;
    private final HeaderExtension headerExtension;
    private final List<CometSession.Extension> extensions = new CopyOnWriteArrayList<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final AtomicInteger messageId = new AtomicInteger();
    private final Gson gson = new Gson();
    private volatile String clientId;
    private volatile boolean disconnected = true;

    public ChannelSet(String url, CometClient client, HeaderExtension headerExtension) {
        this.url = url;
        this.client = client;
        this.headerExtension = headerExtension;
    }

    public void addExtension(CometSession.Extension extension) {
        extensions.add(extension);
    }

    public Channel getChannel(String name) {
        return channels.computeIfAbsent(name, Channel::new);
    }

    /** Runs the task at once: this client sends nothing that a batch would hold back. */
    public void batch(Runnable task) {
        task.run();
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void handshake() {
        disconnected = false;
        client.executor.execute(() -> {
            CometMessage reply = exchange("/meta/handshake");
            if (reply.isSuccessful() && !disconnected) {
                clientId = (String) reply.get("clientId");
                connect();
            }
        });
    }

    public void disconnect() {
        if (disconnected) {
            return;
        }
        disconnected = true;
        if (clientId != null) {
            client.executor.execute(() -> {
                exchange("/meta/disconnect");
                clientId = null;
            });
        }
    }

    private void connect() {
        while (!disconnected) {
            CometMessage reply = exchange("/meta/connect");
            Object advice = reply.get("advice");
            long interval = advice instanceof Map && ((Map<?, ?>) advice).get("interval") instanceof Number
                    ? ((Number) ((Map<?, ?>) advice).get("interval")).longValue() : 0;
            try {
                Thread.sleep(reply.isSuccessful() ? interval : Math.max(interval, 1000));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Sends one message on a meta channel; returns the server's reply on that channel. */
    private CometMessage exchange(String channel) {
        CometMessage.Mutable message = new CometMessage.Mutable();
        message.put("channel", channel);
        message.put("id", String.valueOf(messageId.incrementAndGet()));
        if (clientId != null) {
            message.put("clientId", clientId);
        }
        if ("/meta/handshake".equals(channel)) {
            message.put("version", "1.0");
            message.put("supportedConnectionTypes", Collections.singletonList("long-polling"));
        } else {
            message.put("connectionType", "long-polling");
        }
        for (CometSession.Extension extension : extensions) {
            if (!extension.onSend(message)) {
                return failure(channel, new IOException("Message dropped by an extension"));
            }
        }
        CometMessage reply = null;
        try {
            for (CometMessage received : post(channel.substring("/meta".length()), message)) {
                if (channel.equals(received.getChannel()) && reply == null) {
                    reply = received;
                }
                dispatch(received);
            }
        } catch (IOException | RuntimeException e) {
            return failure(channel, e);
        }
        return reply != null ? reply : failure(channel, new ProtocolException("No reply on " + channel));
    }

    private CometMessage failure(String channel, Exception e) {
        CometMessage failed = new CometMessage();
        failed.put("channel", channel);
        failed.put("successful", false);
        failed.put("exception", e);
        failed.put("error", String.valueOf(e.getMessage()));
        dispatch(failed);
        return failed;
    }

    private List<CometMessage> post(String path, CometMessage message) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout((int) client.timeout);
            connection.setReadTimeout((int) client.timeout);
            RequestExchange exchange = new RequestExchange();
            exchange.setHeader("Content-Type", "application/json;charset=UTF-8");
            if (headerExtension != null) {
                headerExtension.customize(exchange);
            }
            exchange.headers.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(Collections.singletonList(message)).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ProtocolException("Unexpected response " + status + " from " + url + path);
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<CometMessage> received = gson.fromJson(body, new TypeToken<List<CometMessage>>() { }.getType());
            return received == null ? new ArrayList<>() : received;
        } finally {
            connection.disconnect();
        }
    }

    private void dispatch(CometMessage message) {
        Channel channel = channels.get(String.valueOf(message.getChannel()));
        if (channel != null) {
            for (Listener.ChannelListener listener : channel.listeners) {
                if (listener instanceof Listener.MessageListener) {
                    ((Listener.MessageListener) listener).onMessage(message);
                }
            }
        }
    }

    /** One channel of the session and its listeners. */
    public static final class Channel {
        public final String name;
        final List<Listener.ChannelListener> listeners = new CopyOnWriteArrayList<>();

        Channel(String name) {
            this.name = name;
        }

        public void addListener(Listener.ChannelListener listener) {
            listeners.add(listener);
        }
    }

    /** Disconnects the session (batched when a handshake fails). */
    public static final class DisconnectTask implements Runnable {
        private final ChannelSet channelSet;

        public DisconnectTask(ChannelSet channelSet) {
            this.channelSet = channelSet;
        }

        @Override
        public void run() {
            channelSet.disconnect();
        }
    }
}
