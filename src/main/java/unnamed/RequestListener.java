package unnamed;

/**
 * What a screen or presenter hears from a network call: before it starts, after it ends, and
 * the error it failed with (a VolleyError, an INGError or a Throwable, as the sender has it).
 */
public interface RequestListener {

    void onBeforeRequest();

    void onAfterRequest();

    void onResponseError(Object error);
}
