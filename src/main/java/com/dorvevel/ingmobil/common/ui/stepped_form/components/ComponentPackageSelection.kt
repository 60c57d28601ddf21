/*
 * Shows a form row that opens PackageSelectionActivity so the user can pick an insurance package,
 * then displays the chosen offer. A tap on the row starts the activity for a result, passes this
 * component's tag and sets pendingSelection. onActivityResult accepts only an OK result whose
 * returned tag and request code both match. It wraps the serialized offer in a
 * PackageSelectionModel, stores it as the value and redraws it through showPackageView.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.insurance.new_insurance.PackageSelectionActivity
import com.dorvevel.ingmobil.common.ui.PackageSelectionView
import com.dorvevel.networking.model.request.insurance.HomeContentInsuranceOfferModel

class ComponentPackageSelection internal constructor(tag: String)
    : FormComponentAdapter<PackageSelectionModel>(tag), View.OnClickListener {
    /**
     * Not serialized with the component, so it is null until getView runs and again after
     * deserialization; every packageView?. call then does nothing.
     */
    @Transient
    private var packageView: PackageSelectionView? = null
    private var hasNonItemTitle = false
    /**
     * Set once the picker has been launched from this row; while it is false, results that arrive
     * are ignored.
     */
    private var pendingSelection = false
    /**
     * Sent with startActivityForResult and compared again in onActivityResult to recognise this
     * picker's result.
     */
    private val packageRequestCode = 668
    private var transparent = false
    private var arrowVisible = true

    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.view_package_selection, parent, false)

        view.setOnClickListener(this)
        packageView = view.findViewById<View>(R.id.packageView) as PackageSelectionView
        // arrowVisible is read only here, so setArrowVisible has to be called before getView to
        // take effect.
        packageView?.setArrowVisible(arrowVisible)

        if(hasNonItemTitle) {
            val title = context.getString(R.string.kep_sigorta_17)

            packageView?.setTvNonItemTitle(title)
        }

        // A value stored before the view existed is drawn as soon as the view is created.
        showValueOnUI()

        return view
    }

    override fun showValueOnUI() {
        value?.packageModel?.let { _ ->
            showPackageView()
        }
    }

    override fun onClick(v: View?) {
        val intent = Intent(context, PackageSelectionActivity::class.java)

        // onActivityResult expects the returned data to carry this same tag under the same key.
        intent.putExtra("keyComponentTag", tag)
        startActivityForResult(intent, packageRequestCode)

        pendingSelection = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results that did not come from this row's click stop here.
        if(!pendingSelection || resultCode != Activity.RESULT_OK) {
            return
        }

        data?.let {
            if (data.getStringExtra("keyComponentTag") == tag && requestCode == packageRequestCode) {
                it.getSerializableExtra("key_selected_package")?.let {
                    // The extra must be a HomeContentInsuranceOfferModel; any other Serializable
                    // makes this cast throw.
                    val selectedPackage = it as HomeContentInsuranceOfferModel
                    value = PackageSelectionModel(selectedPackage)
                    showPackageView()
                }
            }
        }
    }

    /**
     * Makes the package view visible and fills it from the current value; does nothing while value
     * is null.
     */
    fun showPackageView () {
        value?.let {
            packageView?.visibility = View.VISIBLE
            packageView?.setPackageItem(it.packageModel)
        }
    }

    fun setTransparent(transparent: Boolean) {
        this.transparent = transparent
    }

    fun setArrowVisible(visible: Boolean) {
        arrowVisible = visible
    }
}
