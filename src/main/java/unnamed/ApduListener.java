package unnamed;

/**
 * Listener told when an APDU exchange starts and handed its responses; it also extends
 * ProgressSource.
 */
public interface ApduListener extends ProgressSource {
    void onStart();

    void onResponse(ApduResponse response);
}
