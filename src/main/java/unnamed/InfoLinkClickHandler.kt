package unnamed

import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.networking.model.common.InfoCodeEnum
import java.io.Serializable

/**
 * Click handler for the home contents insurance policy link
 */
class InfoLinkClickHandler : ComponentTextView.LinkClickHandler, Serializable {

    /**
     * Open the info page of the home contents insurance policy
     *
     * @param adapterTextView clicked text component
     */
    override fun onClick(adapterTextView: ComponentTextView) {
        (adapterTextView.activity as BaseActivity).openInfoPage(InfoCodeEnum.Basvurular_Sigorta_Konut_Esya_Policesi)
    }
}
