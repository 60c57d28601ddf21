/*
 * Stand-in for the social sign-in SDK's token tracker: told each time the current access token
 * changes, from its creation until stopTracking.
 */
package unnamed;

public abstract class AccessTokenTracker {

    protected AccessTokenTracker() {
        AccessToken.trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged();

    public void stopTracking() {
        AccessToken.trackers.remove(this);
    }
}
