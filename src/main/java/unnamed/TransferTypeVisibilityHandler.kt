/*
 * Adjusts the form component it is given when another component changes, keyed by the changed tag.
 * A transfer-type change re-derives which of seven transfer fields are hidden. A bank change
 * resets the il and branch drop-downs, and an il change resets branch. The three when blocks run
 * independently on each call, and each acts only on a component whose own tag matches.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class TransferTypeVisibilityHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(component: FormComponentAdapter<*>?, info: String?, clientData: Any?) {
        when {
            info == "tag_trans_type" -> {
                val type = clientData as Int
                setTagVisibility(component, "tag_iban", true)
                setTagVisibility(component, "tag_card_no", true)
                setTagVisibility(component, "tag_payment_type", true)
                setTagVisibility(component, "tag_bank", true)
                setTagVisibility(component, "tag_il", true)
                setTagVisibility(component, "tag_branch", true)
                setTagVisibility(component, "tag_account_no", true)

                // Each of the seven fields first gets isHidden = true, and then the type un-hides
                // its own set. Type 0 shows iban and payment_type; 1 shows bank, il, branch,
                // account_no and payment_type; 2 shows card_no; any other value leaves all seven
                // hidden.
                when (type) {
                    0 //IBAN ile gönder
                    -> {
                        setTagVisibility(component, "tag_iban", false)
                        setTagVisibility(component, "tag_payment_type", false)
                    }
                    1//Hesap numarasına gönder
                    -> {
                        setTagVisibility(component, "tag_bank", false)
                        setTagVisibility(component, "tag_il", false)
                        setTagVisibility(component, "tag_branch", false)
                        setTagVisibility(component, "tag_account_no", false)
                        setTagVisibility(component, "tag_payment_type", false)
                    }


                    2//Kart Numarasına göndr
                    -> {
                        setTagVisibility(component, "tag_card_no", false)

                    }
                }

            }
        }



        when {
            // Picking a bank clears the dependent il and branch selections, so no choice made
            // under the previous bank remains.
            info == "tag_bank" ->
                if (component?.tag == "tag_il" || component?.tag == "tag_branch") {
                    when {
                        component?.tag == "tag_il" -> (component as ComponentDropSide<*>).reset()
                        component?.tag == "tag_branch" -> (component as ComponentDropSide<*>).reset()
                    }
                }
        }

        when {
            // A new il clears only branch, and the chosen bank stays as it is.
            info == "tag_il" -> {
                if (component?.tag == "tag_branch" ) {
                    (component as ComponentDropSide<*>).reset()
                }
            }

        }

    }

    /**
     * A null component or a tag mismatch does nothing; flag is stored straight into isHidden.
     */
    private fun setTagVisibility(component: FormComponentAdapter<*>?, tag: String, flag: Boolean) {
        if (component != null && component.tag == tag) {
            component.isHidden = flag
            return
        }
    }




}
