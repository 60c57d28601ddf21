/*
 * Lets the user create or edit an address through a stepped form, checks it with the server, and
 * hands it back to the calling screen. initViews reads an optional CIFAddress from the launching
 * intent and builds a ComponentList of dropdowns and text fields prefilled from it. It then shows
 * that list in a FormFragment. When the form is submitted, onSubmit builds a fresh CIFAddress from
 * the component values, matching each value by the tag string given in initViews. It then enqueues
 * a server validation request. When validation succeeds, onLoaded puts addressModel into the
 * result intent and finishes. addressModel is the state these steps share, and it is replaced on
 * submit before onLoaded reads it.
 */
package com.dorvevel.ingmobil.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.ads.conversiontracking.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.AddressType
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.Country
import com.dorvevel.networking.model.common.District
import com.dorvevel.networking.model.common.hybrid.Town
import com.dorvevel.networking.model.request.atm_branch.AddressTypeWithName
import com.dorvevel.networking.model.request.atm_branch.ValidateAddressObjectRequest

import java.io.Serializable
import java.util.LinkedList

import unnamed.AddressFormScopeHandler
import unnamed.AtmBranchListLoader
import unnamed.BaseView
import unnamed.CityOptionsProvider
import unnamed.DistrictOptionsProvider
import unnamed.AddressTownOptionsProvider
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import unnamed.LoadedCallback

class AddNewAddressActivity : BaseActivity(), AtmBranchListLoader.LoadedListener,
    FormFragment.FormActionListener {

    /**
     * Used only for its service, to send validateAddressObject in onSubmit.
     */
    private val presenter = AtmBranchListLoader()
    /**
     * Starts empty for a new address or holds the edited one. onSubmit replaces it, and onLoaded
     * returns the replacement.
     */
    private var addressModel: CIFAddress = CIFAddress()
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView
    /**
     * Passed as the last constructor argument to each dropdown that loads its options from a
     * provider.
     */
    private val className = "javaClass"
    private lateinit var containerLayout: FrameLayout

    override fun initViews() {
        // The cast throws ClassCastException if the extra is not a CIFAddress. Without the extra,
        // the blank model stays and every field starts empty.
        intent.apply {
            if (this.extras != null) {
                if (intent.extras!!.containsKey("EXTRA_NEW_ADDRESS_EDIT")) {
                    addressModel =
                        intent.extras!!["EXTRA_NEW_ADDRESS_EDIT"] as CIFAddress
                }
            }
        }

        titleView = findViewById<View>(R.id.title) as TextView

        closeButton = findViewById<View>(R.id.leftButton) as ImageView
        // Closing plays the same exit animation as onBackPressed, so both ways of leaving look
        // alike.
        closeButton.setOnClickListener {
            finish()
            overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down)
            return@setOnClickListener
        }

        containerLayout = findViewById<View>(R.id.fragment_address_container) as FrameLayout
        val formFields =
            ComponentList()
        val scopeHandler = AddressFormScopeHandler()
        val addressTypes =
            arrayListOf(
                AddressTypeWithName(
                    AddressType.HomeAddress,
                    getString(R.string.new_address_2)
                ),
                AddressTypeWithName(
                    AddressType.WorkAddress,
                    getString(R.string.new_address_3)
                ),
                AddressTypeWithName(
                    AddressType.OtherAddress,
                    getString(R.string.new_address_4)
                )
            )
        // Maps the stored type to its list position, for example WorkAddress gives 1. If nothing
        // matches, firstOrNull returns null and indexOf(null) gives -1, so an unknown type is
        // treated as no selection.
        val addressTypeId = if (addressModel.addressType != null) {
            addressTypes.indexOf(addressTypes.firstOrNull { it.AddressType == addressModel.addressType })
        } else {
            -1
        }
        // Both the index and the item are passed so an edited address opens with its type already
        // selected. Both are -1 and null for a new address.
        val addressTypeSideField = ComponentDropSide(
            "tagAddressType",
            getString(R.string.new_address_1),
            addressTypes,
            getString(R.string.new_address_1),
            addressTypeId,
            if (addressTypeId != -1) addressTypes[addressTypeId] else null
        )
        addressTypeSideField.setScopeChangeHandler(scopeHandler)
        addressTypeSideField.setIsSearchable(true)
        addressTypeSideField.setPaddingTopForDropSideHeader(35)
        formFields.add(addressTypeSideField)

        val companySideField = formFields.addEditText(
            "tagWorkName",
            getString(R.string.new_address_14)
        )
        companySideField.setScopeChangeHandler(scopeHandler)
        companySideField.setInputValidator(
            ValidatorStringLength(50, 3)
        )
        companySideField.setMaxLength(50)
        // Index 1 is the WorkAddress entry, so the company field starts visible only for work
        // addresses. A new address (-1) starts with it hidden.
        if (addressTypeId != 1) companySideField.setHidden(true)

        if (addressModel.company != null) {
            companySideField.value = addressModel.company
        }

        val citySideField = ComponentDropSide<City>(
            "tagCity",
            getString(R.string.new_address_5),
            getString(R.string.new_address_5),
            CityOptionsProvider(), className
        )
        citySideField.setInputValidator(ValidatorNotNull())
        citySideField.setIsSearchable(true)
        citySideField.setScopeChangeHandler(scopeHandler)
        citySideField.setPaddingTopForDropSideHeader(35)
        // Loads the city options and then selects the stored value among them, instead of only
        // showing the value.
        if (addressModel.city != null) {
            citySideField.value = addressModel.city
            citySideField.loadOptionsAndSelectGivenValue(true)
            citySideField.setIsSetValueNotSilentOnFetchOptions(true)
        }
        formFields.add(citySideField)

        val townSideField = ComponentDropSide<Town>(
            "tagTown",
            getString(R.string.new_address_6),
            getString(R.string.new_address_6),
            AddressTownOptionsProvider(), className
        )
        townSideField.setInputValidator(ValidatorNotNull())
        townSideField.setIsSearchable(true)
        townSideField.setScopeChangeHandler(scopeHandler)
        townSideField.setPaddingTopForDropSideHeader(35)
        // The town provider needs the city code. The !! means a stored town without a stored city
        // throws NullPointerException here.
        if (addressModel.town != null) {
            townSideField.value = addressModel.town
            townSideField.loadOptionsAndSelectGivenValue(true)
            townSideField.setIsSetValueNotSilentOnFetchOptions(true)
            (townSideField.dataProvider as AddressTownOptionsProvider).cityId =
                addressModel.city!!.code
        }
        formFields.add(townSideField)

        val districtSideField = ComponentDropSide<District>(
            "tagDistrict",
            getString(R.string.new_address_7),
            getString(R.string.new_address_7),
            DistrictOptionsProvider(), className
        )
        districtSideField.setInputValidator(ValidatorNotNull())
        districtSideField.setIsSearchable(true)
        districtSideField.setScopeChangeHandler(scopeHandler)
        districtSideField.setPaddingTopForDropSideHeader(35)
        // The district provider needs both the city and town codes, so a stored district requires
        // both of them to be set.
        if (addressModel.district != null) {
            districtSideField.value = addressModel.district
            districtSideField.loadOptionsAndSelectGivenValue(true)
            districtSideField.setIsSetValueNotSilentOnFetchOptions(true)
            (districtSideField.dataProvider as DistrictOptionsProvider).cityId =
                addressModel.city!!.code
            (districtSideField.dataProvider as DistrictOptionsProvider).townId =
                addressModel.town!!.code
        }
        formFields.add(districtSideField)

        val avenueSideField = formFields.addEditText(
            "tagAvenue",
            getString(R.string.new_address_8)
        )

        avenueSideField.setInputValidator(
            ValidatorStringLength(50, 0)
        )
        avenueSideField.setMaxLength(50)
        if (addressModel.avenue != null) {
            avenueSideField.value = addressModel.avenue
        }

        val streetSideField = formFields.addEditText(
            "tagStreet",
            getString(R.string.new_address_9)
        )

        streetSideField.setInputValidator(
            ValidatorStringLength(50, 0)
        )
        streetSideField.setMaxLength(50)
        if (addressModel.street != null) {
            streetSideField.value = addressModel.street
        }

        // Built directly rather than through addEditText, so its validators can be adjusted below
        // before it is added after the street field.
        val editableEditText: ComponentEditText = ComponentEditText(
            "tagBuildingName",
            getString(R.string.new_address_10),
            ""
        )
        editableEditText.setInputValidator(
            ValidatorStringLength(50, 1)
        )
        editableEditText.setScopeChangeHandler(scopeHandler)
        editableEditText.setMaxLength(50)
        if (addressModel.blockName != null) {
            editableEditText.value = addressModel.blockName
        }

        val editableEditText2: ComponentEditText = ComponentEditText(
            "tagBuildingNo",
            getString(R.string.new_address_11),
            ""
        )
        editableEditText2.setInputValidator(
            ValidatorStringLength(10, 1)
        )
        editableEditText2.setMaxLength(10)
        editableEditText2.setScopeChangeHandler(scopeHandler)
        if (addressModel.blockNo != null) {
            editableEditText2.value = addressModel.blockNo
        }

        // When one building field already has a value, the other field gets the 0 variant of the
        // length validator, as used on avenue and street. The value reassignment repeats the
        // earlier one.
        if (addressModel.blockName != null) {
            editableEditText.value = addressModel.blockName
            editableEditText2.setInputValidator(
                ValidatorStringLength(10, 0)
            )
        }

        if (addressModel.blockNo != null) {
            editableEditText2.value = addressModel.blockNo
            editableEditText.setInputValidator(
                ValidatorStringLength(50, 0)
            )
        }

        formFields.add(editableEditText)
        formFields.add(editableEditText2)

        // Door number gets only a length cap and no validator.
        val doorNoSideField = formFields.addEditText(
            "tagDoorNo",
            getString(R.string.new_address_12)
        )
        doorNoSideField.setMaxLength(10)
        if (addressModel.doorNo != null) {
            doorNoSideField.value = addressModel.doorNo
        }

        val postCodeSideField = formFields.addEditText(
            "tagPostCode",
            getString(R.string.new_address_13)
        )
        postCodeSideField.setInputValidator(ValidatorStringLength(10, 1))
        postCodeSideField.setMaxLength(10)
        if (addressModel.postalCode != null) {
            postCodeSideField.value = addressModel.postalCode
        }

        // The empty first argument and null third argument are passed as they stand. The continue
        // button is the only section button.
        val fragment = FormFragment.newInstance(
            "",
            formFields,
            null,
            FormFragment.SectionButton.continueButton()
        )
        // The arguments are changed after newInstance but before commit, so the fragment sees the
        // transparent background when it is created.
        val bundle: Bundle? = fragment.arguments
        if (bundle != null) {
            bundle.putInt("backgroundResId", android.R.color.transparent)
        }

        supportFragmentManager.beginTransaction().replace(R.id.fragment_address_container, fragment).commit()
    }

    /**
     * Cancelling the form does nothing, and only the close button or back leaves the screen.
     */
    override fun onCancel(formTag: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout supplies its own title and close button, so the action bar is hidden.
        supportActionBar?.hide()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down)
    }

    override fun onSubmit(
        formTag: String,
        components: LinkedList<FormComponentAdapter<Any?>?>?,
        bundle: Bundle?
    ) {
        // A fresh model means that fields of the edited address the form does not cover are not
        // carried over. referenceNo is reset to 0 and isContactAddress to false.
        addressModel = CIFAddress()
        // The country is always set to this fixed value and is never taken from the form.
        val country = Country().apply {
            code = 90
            countryName = "Turkey"
            shortName = "TR"
            description = "Türkiye"
        }
        addressModel.country = country
        addressModel.isContactAddress = false
        addressModel.referenceNo = 0

        components?.forEach { item ->
            item?.let {
                // Tags must match the ones set in initViews. Unmatched tags are ignored, and a
                // value of another type makes the cast throw.
                when (it.tag) {
                    "tagAddressType" -> addressModel.addressType =
                        (it.value as AddressTypeWithName?)?.AddressType
                    "tagCity" -> addressModel.city = it.value as City?
                    "tagTown" -> addressModel.town = it.value as Town?
                    "tagDistrict" -> addressModel.district = it.value as District?
                    "tagWorkName" -> addressModel.company = it.value as String?
                    "tagDoorNo" -> addressModel.doorNo = it.value as String?
                    "tagPostCode" -> addressModel.postalCode = it.value as String?
                    "tagAvenue" -> addressModel.avenue = it.value as String?
                    "tagStreet" -> addressModel.street = it.value as String?
                    "tagBuildingName" -> addressModel.blockName = it.value as String?
                    "tagBuildingNo" -> addressModel.blockNo = it.value as String?
                }
            }
        }

        // Runs after every field is copied, so it works from the complete model that is then sent.
        addressModel.generateAddressString()

        // Validate the address on the server; the result comes back through onLoaded
        val listener: AtmBranchListLoader.LoadedListener = this
        // The activity fills both listener roles. onBeforeRequest runs before the request is
        // enqueued.
        val callback = LoadedCallback(listener, listener)
        listener.onBeforeRequest()
        presenter.service.validateAddressObject(ValidateAddressObjectRequest(addressModel))
            .enqueue(callback as Callback<CompositionResponse<EmptyResponse>>)
    }

    companion object {
        /**
         * The key under which onLoaded returns the address to the caller.
         */
        const val KEY_NEW_ADDRESS_MODEL = "KEY_NEW_ADDRESS_MODEL"
    }

    override fun getContentView(): Int {
        return com.dorvevel.ingmobil.R.layout.activity_add_new_address
    }

    /**
     * Reached through LoadedCallback once validation succeeds. The address is returned as a
     * Serializable extra with RESULT_OK.
     */
    override fun onLoaded() {
        val intent = Intent()
        intent.putExtra(KEY_NEW_ADDRESS_MODEL, addressModel as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
