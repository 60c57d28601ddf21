package unnamed;

/**
 * Request listener that also receives a single onAction call when triggered.
 */
public interface SmsBlacklistExecuteCallback extends RequestListener {
    void onAction();
}
