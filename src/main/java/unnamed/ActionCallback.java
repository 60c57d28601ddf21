package unnamed;

/**
 * A request's listener that is also told when the request has succeeded: the pattern save and the
 * SMS one-time password calls report through it.
 */
public interface ActionCallback extends RequestListener {
    void onSuccess();
}
