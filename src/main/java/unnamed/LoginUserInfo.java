package unnamed;

/**
 * A login or pre-registration by customer number: the id, the password and the remember-me
 * choice, and whether the session is enabled after login.
 */
public class LoginUserInfo {
    public final String userId;
    public final String pin;
    public final boolean rememberMe;
    public final boolean enabled;

    public LoginUserInfo(String userId, String pin, boolean rememberMe, boolean enabled) {
        this.userId = userId;
        this.pin = pin;
        this.rememberMe = rememberMe;
        this.enabled = enabled;
    }
}
