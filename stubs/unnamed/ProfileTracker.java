/*
 * Stand-in for the social sign-in SDK's profile tracker: told each time the current Profile
 * changes, from its creation until stopTracking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static final List<ProfileTracker> trackers = new ArrayList<>();

    protected ProfileTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged();

    public void stopTracking() {
        trackers.remove(this);
    }
}
