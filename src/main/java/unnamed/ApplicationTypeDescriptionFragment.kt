/*
 * Shows a description text chosen by the current session's application type. After the view is
 * built, onViewCreated reads the type from the app session and sets the Eorange or Pos text; with
 * no type, or any other type, the text stays as the layout defines it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum

class ApplicationTypeDescriptionFragment : BaseFragment() {

    override fun getContentView(): Int {
        return R.layout.fragment_obiz_ne_is
    }

    private lateinit var tvDescription: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvDescription = view.findViewById<View>(R.id.tvDescription) as TextView

        val inst = INGApplication.getInstance()
        // The !! throws if the application has no session yet, so this fragment must only be shown
        // after one exists.
        val session = inst.appSession!!
        val applicationType = session.getApplicationType() ?: return

        when (applicationType) {
            OBizzApplicationTypeEnum.Eorange -> {
                tvDescription.setText(getString(R.string.eorange_description))
            }
            OBizzApplicationTypeEnum.Pos -> {
                tvDescription.setText(getString(R.string.pos_description))
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
