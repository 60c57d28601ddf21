/*
 * Builds the stepped-form components for a POS appointment from a PosAppointmentTimeResponse and
 * reads the filled form back into an ArrivalFormCallback. A courier form adds day and hour
 * dropdowns before the address section; a branch form is the address section alone. The companion
 * keeps state shared across calls: createAddressComponents sets emailAvailable and
 * createCourierComponents may set defaultHour, which notifyAppointmentSelected reads, so the form
 * must be built before it is read back.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorEmailNotNullOrEmpty
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse
import com.dorvevel.networking.model.request.quickpos.PosAppointmentType
import java.util.Date
import java.util.LinkedList

class PosAppointmentFormBuilder(val context: Context) {
    companion object {
        @JvmStatic var emailAvailable = false
        /**
         * Fallback hour for a courier submit whose hour component holds null. It is only assigned,
         * never cleared, so a value from an earlier build survives a later build where the courier
         * time is active.
         */
        var defaultHour = ""

        /**
         * Collects the form's values by tag and reports them. Branch reads the address fields but
         * ends in onReset; Courier also reads tagDate and tagHour and ends in onSubmit; any other
         * type returns before touching the listener.
         */
        fun notifyAppointmentSelected(components: LinkedList<FormComponentAdapter<Any>>, appointmentType: PosAppointmentType, listener: ArrivalFormCallback) {
            var selectedName = ""
            var selectedMail = ""
            var selectedDate: Date? = null
            var selectedHour = ""
            // Kept as an empty address when no component is tagged tagAddress.
            var addy: CIFAddress = CIFAddress()
            when (appointmentType) {
                PosAppointmentType.Branch -> {
                }

                PosAppointmentType.Courier -> {
                    for (component: FormComponentAdapter<Any> in components) {
                        val tag = component.tag
                        when (tag) {
                            "tagDate" -> {
                                // The date stays null if no component is tagged tagDate, and then
                                // reaches ArrivalDate as null.
                                selectedDate = component.value as Date
                            }

                            "tagHour" -> {
                                // A null hour falls back to defaultHour, which is set when the
                                // hour dropdown is hidden.
                                selectedHour = component.value as String? ?: defaultHour
                            }
                        }
                    }
                }

                else -> {
                    return
                }
            }

            var checked = false

            components.forEach { component ->
                when (component.tag) {
                    "tagAddress" -> {
                        addy = component.getValue() as CIFAddress
                    }

                    "tagCompanyPlateName" -> {
                        selectedName = component.getValue() as String
                    }

                    "tagBillingMail" -> {
                        // The cast needs this component to be a ComponentEmail. The mail is read
                        // only while the box is checked; for example, a checked box with empty
                        // text yields an empty mail and checked reset to false.
                        checked = (component as ComponentEmail).checked
                        if (checked) {
                            selectedMail = component.getValue() as String
                        }
                        // without a mail address the checkbox counts as unchecked
                        if (selectedMail.isEmpty()) {
                            checked = false
                            return@forEach
                        }
                    }
                }
            }

            // Branch ignores the values gathered above and only resets.
            if (appointmentType == PosAppointmentType.Branch) {
                listener.onReset()
            } else {
                listener.onSubmit(selectedMail, addy, selectedName, checked, ArrivalDate(selectedDate, CollectionUtils.parseHour(selectedHour)))
            }
        }
    }

    /**
     * Feeds the address dropdown with the response's addressList whenever the dropdown asks for
     * its options.
     */
    private class AddressListDataProvider<T>(private val response: PosAppointmentTimeResponse)
        : ComponentDropSide.DataProvider<Any> {
        override fun fetchOptions(side: ComponentDropSide<Any>) {
            side.onFetchOptions(response.addressList)
        }

    }

    /** A branch appointment: the setup and billing address only. */
    fun createBranchComponents(response: PosAppointmentTimeResponse): ComponentList = createAddressComponents(response)

    /**
     * A courier appointment: the visit's day and hour (the hours follow the day picked), then the
     * setup and billing address.
     */
    fun createCourierComponents(response: PosAppointmentTimeResponse): ComponentList {
        val form = ComponentList()
        val dates = ArrayList(response.arrivalDates.orEmpty().mapNotNull { it.date })
        // The starting hours are those of the first arrival date, or none when the response has no
        // arrival dates.
        val hours = ArrayList(response.arrivalDates?.firstOrNull()?.hours.orEmpty())
        form.add(ComponentDropSide("tagDate", context.getString(R.string.hint_all_date), dates, context.getString(R.string.hint_all_date), -1, null).apply {
            setInputValidator(ValidatorNotNull())
        })
        form.add(ComponentDropSide("tagHour", context.getString(R.string.hint_all_hour), hours, context.getString(R.string.hint_all_hour), -1, null).apply {
            setScopeChangeHandler(ArrivalDateChangeHandler(response))
            setInputValidator(ValidatorNotNull())
            // Hidden when the courier time is not active.
            setHidden(!response.isCourierTimeActive)
        })
        // With the hour hidden, the first hour of the first date becomes defaultHour, so a courier
        // submit still has an hour; for example, hours of 09:00 and 10:00 give 09:00.
        if (!response.isCourierTimeActive && hours.isNotEmpty()) defaultHour = hours[0]
        form.addAll(createAddressComponents(response))
        return form
    }

    /**
     * Builds the setup address section (title, plate name, an address dropdown and a new-address
     * choice), a separator, then the billing section (email and a warning text). It also sets
     * emailAvailable from whether the response carries an email.
     */
    @SuppressWarnings("unchecked")
    fun createAddressComponents(response: PosAppointmentTimeResponse): ComponentList {
        val form = ComponentList()

        var title = context.getString(R.string.company_setup_address_header)
        val titleProfil = ComponentSectionTitle("tagSectionSetupAddress", title)
        form.add(titleProfil)

        title = context.getString(R.string.obiz_19)
        form.addEditText("tagCompanyPlateName", title).setInputValidator(ValidatorNotEmptyString())

        // One handler instance is set on both the address dropdown and the new-address component,
        // so changes in either reach the same object.
        val newAddressHandler = NewAddressSelectionHandler()
        title = context.getString(R.string.obizz_pos_courier_3)
        var desc = context.getString(R.string.obizz_pos_courier_3)
        val addressList = AddressListDataProvider<Any>(response)
        val addressSelector = ComponentDropsideable("tagAddress", title, desc, addressList)
        addressSelector.setInputValidator(ValidatorNotNull())
        addressSelector.setScopeChangeHandler(newAddressHandler)
        addressSelector.setDefaultSelectItemAtSelectedIndex(true)
        form.add(addressSelector)

        desc = context.getString(R.string.obizz_pos_courier_4)
        val newAddressSelector = ComponentNewAddressSelection("tagNewAddress", desc)
        newAddressSelector.setScopeChangeHandler(newAddressHandler)
        newAddressSelector.omnitureKey = "obizz_pos_kurye_randevu_yeni_adres"
        form.add(newAddressSelector)

        form.addComponentSeparator(false)

        title = context.getString(R.string.company_billing_address_header)
        val titleInvoice = ComponentSectionTitle("tagSectionSetupAddress", title)
        form.add(titleInvoice)

        val editEmail = ComponentEmail("tagBillingMail", false, false, false, true)

        editEmail.setClearTextWhenDisabled(true)
        editEmail.setInputValidator(ValidatorEmailNotNullOrEmpty(true))
        // With an email in the response, the field is prefilled; without one, the checkbox starts
        // unchecked, which notifyAppointmentSelected then reports as no mail.
        if (response.email != null) {
            editEmail.setEmail(response.email?.email)
            emailAvailable = true
        } else {
            editEmail.setChecked(false)
            emailAvailable = false
        }
        editEmail.setScopeChangeHandler(EmailStateHandler(form))
        form.add(editEmail)

        desc = context.getString(R.string.obizz_pos_courier_7)
        // The warning is shown only when the response carries no email, matching the unchecked box
        // above.
        val mailWarning = form.addText(desc, "tagMailWarning")
        if (response.email != null) {
            mailWarning.setHidden(true)
        }
        mailWarning.setBackgroundColor(R.color.component_background_blue)
        mailWarning.setLeftIconRes(R.drawable.icon_alert_yellow)

        return form
    }
}
