package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantOrangeAccountInterestTypeListResponse;

/**
 * An anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can parse the
 * nested response type.
 */
public final class InterestTypeListTypeToken extends TypeToken<CompositionResponse<GetOrangeAssistantOrangeAccountInterestTypeListResponse>> {
    final AssistantCallbacks outer;

    public InterestTypeListTypeToken(AssistantCallbacks outer) {
        this.outer = outer;
    }
}
