/*
 * Stand-in for the social sign-in SDK's login manager, which can't be had here. No one signs in
 * through it, so logging out (reset) has nothing to clear; the app's other login members are
 * added here as the code that calls them comes into the build.
 */
package unnamed;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void reset() {
    }
}
