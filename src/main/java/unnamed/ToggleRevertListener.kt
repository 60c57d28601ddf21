/*
 * Dialog button listener that calls toggleState on the given toggle, whichever button index
 * arrives.
 */
package unnamed

import android.content.DialogInterface
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentToggleButton

internal class ToggleRevertListener(private val toggleButton: ComponentToggleButton) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        toggleButton.toggleState()
    }
}
