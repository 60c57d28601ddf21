/*
 * Reads a stepped form's filled components and hands their values to a PosOfferCallback, choosing
 * the fields by the tag of the form step they come from. The branch step passes the selected
 * branch's code to onSelected. The company info step gathers four values by component tag and
 * passes them to onOfferSelected. Any other step tag calls nothing.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.mbr.BranchModel
import java.util.LinkedList

class FormValueExtractor(val context: Context) {

    @SuppressWarnings("unchecked")
    fun dispatchFormValues(fragmentTag: String, components: LinkedList<FormComponentAdapter<Any>>, listener: PosOfferCallback) {
        when (fragmentTag) {
            "tagPosBrancSelection" -> {
                // Stays 0 when no component is tagged branchBranch; with several, the last one
                // wins.
                var branchCode = 0
                for (adapter: FormComponentAdapter<Any> in components) {
                    if (adapter.tag == "branchBranch") {
                        branchCode = (adapter.value as BranchModel).branchCode.toInt()
                    }
                }
                listener.onSelected(branchCode)
            }

            "tagPosCompanyInfo" -> {
                var companyName: String = ""
                var motherMaidenName: String = ""
                var footprint: Int = 0
                // Defaults used when a tag is absent: empty strings, 0, and a zero amount in the
                // currency named by R.string.currency_tl.
                var annualAmount: Amount = Amount(Currency(context.getString(R.string.currency_tl)), 0.0)
                for (adapter: FormComponentAdapter<Any> in components) {
                    when (adapter.tag) {
                        "tagCompanyName" -> {
                            // The casts to non-null String fail on a null value, so these
                            // components must hold text.
                            companyName = adapter.value as String
                        }

                        "tagMotherMaidenName" -> {
                            motherMaidenName = adapter.value as String
                        }

                        "tagNumberOfEmployee" -> {
                            footprint = (adapter.value as DynamicFormQuestionChoice).id
                        }

                        "tagAnnualReturnAmount" -> {
                            annualAmount = adapter.value as Amount
                        }
                    }

                }
                listener.onOfferSelected(companyName, motherMaidenName, footprint, annualAmount)
            }
        }
    }

    companion object
}
