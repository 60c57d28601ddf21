/*
 * Stand-in for the social sign-in SDK's token refresh: a token is active while it has not
 * expired; there is no server here to refresh it with.
 */
package unnamed;

import java.util.Date;

public final class TokenExpiration {
    public static boolean isCurrentTokenActive() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && token.getExpires() != null && token.getExpires().after(new Date());
    }

    public static void refreshCurrentToken() {
    }
}
