package unnamed;

/**
 * Hears the end of the server session that LogoutService asked for.
 */
public interface LogoutCallback extends RequestListener {
    void onLogoutSuccess();
}
