package unnamed

import com.dorvevel.ingmobil.activity.insurance.new_insurance.IdentityInSafePackagePresenter
import com.dorvevel.ingmobil.activity.insurance.new_insurance.PasswordsInSafePackagePresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

internal class InsuranceFormScopeChangeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    /**
     * All state tracking in this handler goes to the Adobe target.
     */
    private val analyticsProvider = AdobeTracker.TrackingType.Adobe

    /**
     *
     * Host activity calls this method to inform adapter that state of data is changed,
     * event is defined by eventTag and additional data is supplied by data object.
     *
     * @param eventTag       event tag name
     * @param data           data object
     */
    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, eventTag: String?, data: Any?) {
        // Installment components are shown for a card and hidden for an account; when neither is
        // set, visibility is left as it was.
        if (eventTag == PasswordsInSafePackagePresenter.getProductSelectionTag() && data != null && adapter.tag == PasswordsInSafePackagePresenter.getInstallmentTag()) {
            val productModel = data as ComponentProductSelection.ProductSelectionModel
            if (productModel.card != null) {
                adapter.hidden=false
            } else if (productModel.account != null) {
                adapter.hidden=true
            }
        }

        // Same rule for the identity package's own selection event and installment tag.
        if (eventTag == IdentityInSafePackagePresenter.productSelectionTagId && data != null && adapter.tag == IdentityInSafePackagePresenter.installmentTagId) {
            val productModel = data as ComponentProductSelection.ProductSelectionModel
            if (productModel.card != null) {
                adapter.hidden=false
            } else if (productModel.account != null) {
                adapter.hidden=true
            }
        }


        // Contract checkbox events carry a Boolean and only a checked state is tracked; a
        // non-Boolean payload would throw on the cast.
        if (eventTag == PasswordsInSafePackagePresenter.getSellingContractTag() && data != null && data as Boolean) {
            (adapter.activity as BaseActivity).trackAdobeState("application_insurance_psswrdscr_cntrctok", analyticsProvider)
        }

        if (eventTag == IdentityInSafePackagePresenter.sellingContractTagId && data != null && data as Boolean) {
            (adapter.activity as BaseActivity).trackAdobeState("application_insurance_idnttyscr_cntrctok", analyticsProvider)
        }

        if (eventTag == "tag_info_contract_hc" && data != null && data as Boolean) {
            (adapter.activity as BaseActivity).trackAdobeState("application_insurance_kep_sozlesme", analyticsProvider)
        }

        // For the generic tags the installment drop-down also has its value recomputed from its
        // options for both card and account, while the title only toggles visibility.
        if (eventTag == "tag_product_selection" && data != null && adapter.tag == "tag_installment") {
            val productModel = data as ComponentProductSelection.ProductSelectionModel
            if (productModel.card != null) {
                adapter.hidden=false
                val adapterModel = adapter as ComponentDropSide<Any?>
                adapterModel.value = adapterModel.options?.firstOrNull()
            } else if (productModel.account != null) {
                adapter.hidden=true
                val adapterModel = adapter as ComponentDropSide<Any?>
                adapterModel.value = adapterModel.options?.firstOrNull()
            }
        } else if (eventTag == "tag_product_selection" && data != null && adapter.tag == "tag_installment_title") {
            val productModel = data as ComponentProductSelection.ProductSelectionModel
            if (productModel.card != null) {
                adapter.hidden=false
            } else if (productModel.account != null) {
                adapter.hidden=true
            }
        }
    }
}
