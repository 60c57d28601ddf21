/*
 * Stand-in for the social sign-in SDK's profile: the signed-in user, kept as the current
 * profile; setting it tells every ProfileTracker. No one signs in here, so it stays null unless
 * set.
 */
package unnamed;

import java.util.ArrayList;

public final class Profile {
    private static Profile current;

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
        for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.trackers)) {
            tracker.onCurrentProfileChanged();
        }
    }
}
