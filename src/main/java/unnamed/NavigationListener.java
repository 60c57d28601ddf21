/*
 * Navigates by tag, with or without a Bundle, and is Serializable so implementations can be passed
 * as serialized values.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public interface NavigationListener extends Serializable {

	void navigateTo(String tag);
	void navigateWithArgs(String tag, Bundle bundle);
}
