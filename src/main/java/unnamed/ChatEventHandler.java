/*
 * Bridges bus events to the chat service: each onEvent overload takes one request event, starts
 * the matching asynchronous call on chatService and later posts the outcome on the default
 * EventBus. Start, send, refresh, typing and disconnect replies come back as ChatResponseEvent
 * tagged with the matching EventType. Basic-chat replies come back as ChatBasicResponseEvent, and
 * failures as ChatExceptionEvent. No per-request state is kept, so several calls can be in flight
 * at once, and their results are posted in whatever order the callbacks run.
 */
package unnamed;

import com.dorvevel.ingmobil.chat.data.api.ChatService;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatBasicResponse;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatException;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatResponse;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Class ChatEventHandler.
 */
public final class ChatEventHandler {
    
	/** The chat service. */
    private ChatService chatService;
    
    /** The event bus. */
    final EventBus eventBus;

    /**
     * Instantiates a new chat event handler.
     *
     * @param chatService the chat service
     */
    public ChatEventHandler(final ChatService chatService) {
        this.chatService = chatService;
        // The process-wide default bus is used, so every result goes to whichever objects
        // subscribe to that shared bus, not to a bus chosen by the caller.
        eventBus = EventBus.getDefault();
    }

    /**
     * Start chat.
     *
     * @param event the event
     */
    public final void onEvent(final StartChatEvent event) {
        // The second-to-last argument is derived from param31: for example "abc" gives "1", while
        // null or an empty string gives "0". param31 itself is then passed as the final argument.
        chatService.startChat(event.param1, event.param2, event.param3, event.param4, event.param5, event.param6, event.param7,
                event.param8, event.param9, event.param10, event.param11, event.param12, event.param14, event.param13, event.param15, event.param16, event.param17,
                event.param18, event.param19, event.param20, event.param21, event.param22, event.param23, event.param24, event.param25, event.param26, event.param27,
                event.param28, event.param29, event.param30,
                event.param31 != null && !event.param31.isEmpty() ? "1" : "0", event.param31).enqueue(new Callback<ChatResponse>() {
            // Retrofit calls onResponse for any HTTP reply, including error statuses; only
            // transport or conversion problems reach onFailure.
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                Log.info("start chat success");
                // On a non-success status, body() is null, so subscribers to START events can
                // receive a ChatResponseEvent whose response is null.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.START));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                // The Throwable is not forwarded; subscribers only learn that some call failed,
                // not which one or why.
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Send.
     *
     * @param event the event
     */
    public final void onEvent(final SendEvent event) {
        chatService.send(event.serviceId, event.message, event.verbose).enqueue(new Callback<ChatResponse>() {
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                // As with START, the body is null on an error status, and the event is still
                // posted.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.SEND));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Refresh.
     *
     * @param event the event
     */
    public final void onEvent(final RefreshEvent event) {
        chatService.refresh(event.serviceId, event.transcriptPosition, event.message, event.verbose).enqueue(new Callback<ChatResponse>() {
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                // The refresh reply is posted under REFRESH whether or not a body arrived.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.REFRESH));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Start typing.
     *
     * @param event the event
     */
    public final void onEvent(final StartTypingEvent event) {
        chatService.startTyping(event.serviceId, event.verbose).enqueue(new Callback<ChatResponse>() {
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                // A typing notice is answered like any other chat call, with a ChatResponseEvent
                // that may carry a null response.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.START_TYPING));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Stop typing.
     *
     * @param event the event
     */
    public final void onEvent(final StopTypingEvent event) {
        chatService.stopTyping(event.serviceId, event.verbose).enqueue(new Callback<ChatResponse>() {
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                // STOP_TYPING is posted for every HTTP reply, whatever its status.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.STOP_TYPING));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Disconnect.
     *
     * @param event the event
     */
    public final void onEvent(final DisconnectEvent event) {
        chatService.disconnect(event.serviceId, event.verbose).enqueue(new Callback<ChatResponse>() {
            @Override
            public final void onResponse(final Call<ChatResponse> call, final Response<ChatResponse> response) {
                // A DISCONNECT event is posted even when the server answers with an error status.
                eventBus.post(new ChatResponseEvent(response.body(), ChatResponseEvent.EventType.DISCONNECT));
            }

            @Override
            public final void onFailure(final Call<ChatResponse> call, final Throwable t) {
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
            }
        });
    }

    /**
     * Chat basic.
     *
     * @param event the event
     */
    public final void onEvent(final ChatBasicRequestEvent event) {
        // Only a fixed true flag is sent; nothing from the request event reaches the call.
        chatService.basicChat(true).enqueue(new Callback<ChatBasicResponse>() {
            @Override
            public final void onResponse(final Call<ChatBasicResponse> call, final Response<ChatBasicResponse> response) {
            	final ChatBasicResponse chatBasicResponse = response.body();
            	final ResponseBody errorBody = response.errorBody();
            	// A success event needs both a body and a non-null id. A reply with neither a
            	// usable body nor an error body, such as a success status whose body lacks an id,
            	// falls through to the last branch, which only logs and posts nothing.
            	if (chatBasicResponse != null && chatBasicResponse.getId() != null) {
                    Log.debug("Response id: "+ chatBasicResponse.getId());
                    eventBus.post(new ChatBasicResponseEvent(response.body()));
                } else if (errorBody != null){
                    // The exception event is posted before the error body is read, so subscribers
                    // are notified even if reading that body fails.
                    eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
                    try {
                        // OkHttp's string() reads and consumes the whole error body, so it can be
                        // read only once.
                        Log.info("Error chat basic response: " + errorBody.string());
                    } catch (final IOException e) {
                        e.printStackTrace();
                        Log.info("Error chat basic response");
                    }
                } else {
                	Log.info("Unknown chat basic response error");
                }
            }

            @Override
            public final void onFailure(final Call<ChatBasicResponse> call, final Throwable t) {
                // Unlike the other handlers, a basic-chat failure is also passed to ErrorLogger.
                eventBus.post(new ChatExceptionEvent(new ChatException("", "")));
                ErrorLogger.logError();
            }
        });
    }
}
