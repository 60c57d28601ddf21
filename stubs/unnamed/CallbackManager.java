/*
 * Stand-in for the social sign-in SDK's callback manager, which can't be had here: the screen
 * hands it every activity result so a sign-in callback can claim its own request code.
 */
package unnamed;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
