/*
 * Hosts a stepped form of seven searchable drop-side pickers (city, town, county, district,
 * street, building, apartment) and hands the chosen address back to the activity that started it.
 * initViews builds the components, gives them one shared scope-change handler, and shows them in a
 * FormFragment; only the city picker starts visible and the rest start hidden. When the form
 * submits, onSubmit collects each picker's selected model by tag, formats the descriptions into
 * one address string, pairs it with the apartment's code, and returns it as the activity result
 * before finishing. Both back paths play the same slide-down exit animation.
 */
package com.dorvevel.ingmobil.common.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.ads.conversiontracking.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.request.insurance.InsuranceRiskAddresModel
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import unnamed.ApartmentDropProvider
import unnamed.BuildingDropProvider
import unnamed.CityDropProvider
import unnamed.CountyDropProvider
import unnamed.DistrictDropProvider
import unnamed.StreetDropProvider
import unnamed.TownDropProvider
import unnamed.UavtAddressFormScopeHandler
import java.util.LinkedList

class AddNewUAVTAddressActivity : BaseActivity(), FormFragment.FormActionListener {
    private var backButton: ImageView? = null
    private var fragmentContainer: FrameLayout? = null
    override fun getContentView(): Int = R.layout.add_new_uavt_address_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden because the layout supplies its own back image, which initViews
        // wires up.
        supportActionBar?.hide()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the finishing activity uses the same slide-down
        // animation as the back image in initViews.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down)
    }

    /**
     * Cancelling does nothing here, so the activity stays open.
     */
    override fun onCancel(formTag: String?) {
    }

    override fun onSubmit(formTag: String?, components: LinkedList<FormComponentAdapter<Any>>, errorBundle: Bundle?) {
        // Each part starts as an empty string, so a tag missing from components leaves a blank at
        // its place in the formatted address.
        var city = ""
        var town = ""
        var district = ""
        var county = ""
        var street = ""
        var building = ""
        var hzd = ""
        var hzdValue = ""
        // Only the seven known tags are read and other components are skipped; if a tag appears
        // twice, the later component wins.
        for (formitem in components) {
            when (formitem.tag) {
                // Each tagged value is cast to InsuranceUavtAddressModel, so every picker must
                // hold that model type when the form submits.
                TAG_CITY -> city = (formitem.value as InsuranceUavtAddressModel).description
                TAG_COUNTY -> county = (formitem.value as InsuranceUavtAddressModel).description
                TAG_DISTRICT -> district = (formitem.value as InsuranceUavtAddressModel).description
                TAG_TOWN -> town = (formitem.value as InsuranceUavtAddressModel).description
                TAG_STREET -> street = (formitem.value as InsuranceUavtAddressModel).description
                TAG_BUILDING -> building = (formitem.value as InsuranceUavtAddressModel).description
                // The apartment is the only picker whose code is kept as well as its description;
                // that code becomes the second field of the result model.
                TAG_HZD -> {
                    hzd = (formitem.value as InsuranceUavtAddressModel).description
                    hzdValue = (formitem.value as InsuranceUavtAddressModel).code
                }
            }
        }
        // The arguments go in the order district, street, building, apartment, county, town, city,
        // not in form order, and this order must match the placeholders in perfect_address_21_and.
        @SuppressLint("DefaultLocale") val address = String.format(getString(R.string.perfect_address_21_and),
                district, street, building, hzd, county, town, city)
        // If no apartment component was present, hzdValue is still empty here.
        val model = InsuranceRiskAddresModel(address, hzdValue)
        val returnIntent = Intent()
        // The caller must read the result under this same key.
        returnIntent.putExtra("KEY_NEW_ADDRESS_MODEL", model)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Builds the seven pickers in form order (city, town, county, district, street, building,
     * apartment) and then attaches the form fragment.
     */
    override fun initViews() {
        backButton = findViewById(R.id.back_img)
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down)
            }
        })
        fragmentContainer = findViewById(R.id.add_new_uavt_address_content)
        val list = ComponentList()
        // This single handler instance is set on all seven components.
        val handler: FormComponentAdapter.ComponentScopeChangeHandler = UavtAddressFormScopeHandler()
        // The var is reused for every picker, and its type is fixed here as
        // ComponentDropSide<InsuranceUavtAddressModel>. Each picker gets a not-null validator,
        // search, the shared handler and a 35 header padding.
        var componentDropSide = ComponentDropSide<InsuranceUavtAddressModel>(TAG_CITY, getString(R.string.uavt_city_title),
                getString(R.string.uavt_city_title), CityDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_TOWN, getString(R.string.uavt_town_title),
                getString(R.string.uavt_town_title), TownDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        // From the town onward, every picker starts hidden; only the city is shown at first.
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_COUNTY, getString(R.string.uavt_county_title),
                getString(R.string.uavt_county_title), CountyDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_DISTRICT, getString(R.string.uavt_district_title),
                getString(R.string.uavt_district_title), DistrictDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_STREET, getString(R.string.uavt_street_title),
                getString(R.string.uavt_street_title), StreetDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_BUILDING, getString(R.string.uavt_building_title),
                getString(R.string.uavt_building_title), BuildingDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        componentDropSide = ComponentDropSide(TAG_HZD, getString(R.string.uavt_hdz_title),
                getString(R.string.uavt_hdz_title), ApartmentDropProvider())
        componentDropSide.inputValidator = ValidatorNotNull()
        componentDropSide.setIsSearchable(true)
        componentDropSide.setHidden(true)
        componentDropSide.setScopeChangeHandler(handler)
        componentDropSide.setPaddingTopForDropSideHeader(35)
        list.add(componentDropSide)
        // onSubmit and onCancel ignore formTag, so no tag is given.
        val formFragment = FormFragment.newInstance("", list, null,
                FormFragment.SectionButton.continueButton())
        // The arguments created by newInstance are changed before the commit below attaches the
        // fragment; if there are no arguments, the background entry is skipped.
        val bundle = formFragment.arguments
        if (bundle != null) {
            bundle.putInt("backgroundResId", android.R.color.transparent)
        }
        // Replace swaps out any fragment already in the container, so a repeated initViews call
        // leaves only one form.
        supportFragmentManager.beginTransaction().replace(R.id.add_new_uavt_address_content, formFragment).commit()
    }

    companion object {
        private const val TAG_CITY = "tagCity"
        private const val TAG_TOWN = "tagTown"
        private const val TAG_COUNTY = "tagCounty"
        private const val TAG_DISTRICT = "tagDistrict"
        private const val TAG_STREET = "tagStreet"
        private const val TAG_BUILDING = "tagBuilding"
        private const val TAG_HZD = "tagApartment"
    }
}
