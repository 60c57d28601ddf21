/*
 * Stand-in for the social sign-in SDK's handle on the screen that starts its login.
 */
package unnamed;

import android.content.Context;

public interface ActivityReference {
    Context getActivityContext();
}
