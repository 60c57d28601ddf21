/*
 * Contract for showing a menu positioned against a given view.
 */
package unnamed;

import android.view.View;

public interface MenuDisplay
{
    void showMenu(View view);
}
