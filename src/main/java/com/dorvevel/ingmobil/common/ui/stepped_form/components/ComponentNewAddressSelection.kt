/*
 * Form component that lets the user add or edit an address through AddNewAddressActivity and shows
 * a status text for the choice. getView inflates the row and sends clicks on both the row and its
 * text view to onClick. onClick may record an Adobe state, then starts the activity and passes the
 * current address only when the stored state is EditAddress. onActivityResult wraps the returned
 * CIFAddress in a NewAddressComponentValueModel and picks the status text from its state. The text
 * field keeps the last shown string, so a view built again by getView shows it too.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import com.dorvevel.ingmobil.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.common.ui.AddNewAddressActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.cif.CIFAddress
import java.io.Serializable
import unnamed.AdobeTracker

class ComponentNewAddressSelection(tag: String,private var text: String = "") : FormComponentAdapter<Any>(tag), View.OnClickListener, Serializable {
    companion object {
        /**
         * onActivityResult checks this code, so results from other launches are ignored.
         */
        const val REQUEST_CODE_SELECT_PRODUCT = 669

        enum class NewAddressComponentState : Serializable {
            AddAddress, EditAddress
        }

        /**
         * Stored value of the component: the chosen address and whether a click opens the activity
         * in edit mode.
         */
        data class NewAddressComponentValueModel(
            var Address: CIFAddress?,
            var State: NewAddressComponentState?
        ) : Serializable
    }

    /**
     * When set, this key is tracked on every click; null skips tracking.
     */
    var omnitureKey: String? = null
    /**
     * Transient because the class is Serializable and views are not; it stays null until getView
     * runs.
     */
    private @Transient var textView: TextView? = null

    /**
     * Captured once at construction, so reset returns to this text whatever setDisplayedText
     * showed later.
     */
    private val initialText = text

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val root = layoutInflater.inflate(R.layout.component_new_address_selection, parent, false)
        root.setOnClickListener(this)
        textView = root.findViewById(R.id.textViewContent) as TextView
        textView?.setOnClickListener(this)

        if (text.isNotEmpty()) {
            setDisplayedText(text)
        }

        return root
    }

    override fun onClick(view: View?) {

        // The cast requires the host activity to be a BaseActivity.
        omnitureKey?.let {
            ((activity as BaseActivity)).trackAdobeState(it, AdobeTracker.TrackingType.Adobe)
        }
        val intent = Intent(context, AddNewAddressActivity::class.java)
        value?.let {
            if ((it as NewAddressComponentValueModel).State == NewAddressComponentState.EditAddress) {
                intent.putExtra("EXTRA_NEW_ADDRESS_EDIT", it.Address)
            }
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_PRODUCT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_PRODUCT && resultCode == Activity.RESULT_OK) {
            // Stays null if there is no data or no address extra, and that null address is still
            // stored below.
            var address: CIFAddress? = null
            data?.let {
                if (it.extras.containsKey("KEY_NEW_ADDRESS_MODEL")) {
                    address = it.extras["KEY_NEW_ADDRESS_MODEL"] as CIFAddress
                }
            }
            // The first result gets AddAddress; later results keep the previous state and replace
            // only the address.
            value = if (value == null) {
                NewAddressComponentValueModel(address, NewAddressComponentState.AddAddress)
            } else {
                NewAddressComponentValueModel(address, (value as NewAddressComponentValueModel).State)
            }
            // Hands setValueSilent a copy of the model with state EditAddress and the same
            // address.
            setValueSilent(NewAddressComponentValueModel(
                    (value as NewAddressComponentValueModel).Address,
                    NewAddressComponentState.EditAddress
            ))

            // AddAddress shows orange_extra_76 and returns; otherwise the EditAddress check below
            // shows orange_extra_81.
            value?.let {
                if ((it as NewAddressComponentValueModel).State == NewAddressComponentState.AddAddress) {
                    setDisplayedText(context.getString(R.string.orange_extra_76))
                    return
                }
            }

            value?.let {
                if ((it as NewAddressComponentValueModel).State == NewAddressComponentState.EditAddress) {
                    setDisplayedText(context.getString(R.string.orange_extra_81))
                }
            }
        }
    }

    private fun setDisplayedText(text: String) {
        this.text = text
        textView?.text = text
    }

    fun reset() {
        value = null
        // If the initial text was empty, orange_extra_76 is shown instead.
        setDisplayedText(initialText.ifEmpty { context.getString(R.string.orange_extra_76) })
    }

    override fun showValueOnUI() {

    }
}
