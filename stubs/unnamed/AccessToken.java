/*
 * Stand-in for the social sign-in SDK's access token: the signed-in user's id and the token's
 * expiry, kept as the current token; setting it tells every AccessTokenTracker. No one signs in
 * here, so it stays null unless set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AccessToken {
    private static AccessToken current;
    static final List<AccessTokenTracker> trackers = new ArrayList<>();

    private final String userId;
    private final Date expires;

    public AccessToken(String userId, Date expires) {
        this.userId = userId;
        this.expires = expires;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
        for (AccessTokenTracker tracker : new ArrayList<>(trackers)) {
            tracker.onCurrentAccessTokenChanged();
        }
    }
}
