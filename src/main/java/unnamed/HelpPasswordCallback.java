package unnamed;

/**
 * A password-help screen; its screen name picks the info text shown for it.
 */
public interface HelpPasswordCallback {
    String getScreenName();
}
