package unnamed;

/**
 * A login or pre-registration by identity number (TCKN): the number, the password and the
 * remember-me choice.
 */
public class LoginTcknInfo {
    public final String tckn;
    public final String pin;
    public final boolean rememberMe;

    public LoginTcknInfo(String tckn, String pin, boolean rememberMe) {
        this.tckn = tckn;
        this.pin = pin;
        this.rememberMe = rememberMe;
    }
}
