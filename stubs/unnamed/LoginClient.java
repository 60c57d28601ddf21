/*
 * Stand-in for the social sign-in SDK's login client: the login request the app builds before it
 * starts the SDK's login screen, the request code of that screen and the result codes it logs.
 */
package unnamed;

import java.util.Set;

public final class LoginClient {

    public static int getLoginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    public static final class LoginRequest {
        public final String loginBehavior;
        public final Set<String> permissions;
        public final String defaultAudience;
        public final String authType;
        public final String applicationId;
        public final String authId;
        public boolean isReauthorize;

        public LoginRequest(String loginBehavior, Set<String> permissions, String defaultAudience, String authType, String applicationId, String authId) {
            this.loginBehavior = loginBehavior;
            this.permissions = permissions;
            this.defaultAudience = defaultAudience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.authId = authId;
        }
    }

    public static final class Result {
        public enum Code { SUCCESS, CANCEL, ERROR }
    }
}
