/*
 * Provides a phone-number field that the user can type into or fill from a device contact, and
 * keeps the result as a PhoneNumber value. Each typing callback goes to onTextFilledMax, which
 * strips the text to digits and converts it. The pick button checks READ_CONTACTS first, and asks
 * for it if missing; onRequestPermissionsResult then opens the picker once access is granted. The
 * picked contact arrives in onActivityResult, where its number is normalized, validated and
 * written to both the value and the edit text. The companion request codes route these callbacks.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.PhoneEditText
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.PhoneNumber
import java.io.Serializable
import unnamed.AmountFormatter2

/**
 * pattern is passed unchanged to the edit text's setPattern each time the view is built.
 */
class ComponentPhonePicker internal constructor(tag: String,
                                                private val pattern: String) : FormComponentAdapter<PhoneNumber>(tag), PhoneEditText.TextFilledListener, Serializable {

    @Transient
    private var phoneView: PhoneEditText? = null
    @Transient
    private var pickButton: ImageButton? = null
    /**
     * Digits only, with no separators; both typing and contact picking update it before it is
     * converted.
     */
    private var phoneDigits: String = ""

    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.view_phone, parent, false)

        phoneView = view.findViewById(R.id.etPhone)
        pickButton = view.findViewById(R.id.ibPickPhone)

        phoneView?.setTextWatcherListener(this)
        phoneView?.setPattern(pattern)

        pickButton?.setOnClickListener {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                startContactPicker()
            } else {
                // Casts the context to Activity, so the view must be inflated with an Activity
                // context; the answer comes back through onRequestPermissionsResult with
                // permissionRequestCode.
                ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_CONTACTS), permissionRequestCode)
            }
        }

        return view
    }

    override fun onTextFilledMax(filled: Boolean?) {
        // Example: the text "532 123 45 67" becomes "5321234567".
        phoneDigits = phoneView!!.text.toString().replace("[^0-9]".toRegex(), "")
        if (filled!!) {
            AmountFormatter2.hideKeyboard(activity)
        }

        // value is replaced on every callback, filled or not; a partial number yields a
        // PhoneNumber whose fields convert left unset.
        value = convert(phoneDigits)
    }

    fun convert(number: String): PhoneNumber {
        val number1 = PhoneNumber()
        // Only exactly ten digits are split: "5321234567" gives areaCode "532" and number
        // "1234567", with countryCode "90" and type MobilePhone. Any other length returns the
        // PhoneNumber without setting these fields.
        if (!number.isEmpty() && number.length == 10) {
            number1.areaCode = number.substring(0, 3)
            number1.countryCode = "90"
            number1.number = number.substring(3, 10)
            number1.phoneType = "MobilePhone"
        }
        return number1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {

            val contactData = data!!.data
            val activity = activity
            val c = activity.contentResolver.query(contactData, null, null, null, null)
            if (c!!.moveToFirst()) {

                var errorRes = 0

                // Reads the NUMBER column of the first row of the picked phone entry.
                var num = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Strip non-numeric characters
                num = num.replace("[^0-9]".toRegex(), "")

                if (num.contains(" ")) {
                    num = num.replace(" ", "")
                }

                // Examples: "+90 532 123 45 67" becomes "905321234567" after stripping and then
                // "5321234567" here; "0532 123 45 67" loses its leading 0 in the next step.
                if (num.startsWith("90")) {
                    num = num.substring(2)
                }

                if (num.startsWith("0")) {
                    num = num.substring(1)
                }

                if (num.startsWith("090")) {
                    num = num.replace("090", "")
                }

                // An invalid number, or a valid one that does not start with 5, sets an error
                // message; only numbers that pass both checks become the value and the shown text.
                if (!AmountFormatter2.isPhoneNumber(num)) {
                    errorRes = R.string.validation_invalid_phone
                } else if (num.startsWith("5")) {
                    phoneDigits = num

                    value = convert(phoneDigits)

                    phoneView?.setText(AmountFormatter2.formatPhoneSpaced(num))
                } else {
                    errorRes = R.string.validation_phone_start_error
                }
                // Errors are reported only when the hosting activity is a BaseActivity; otherwise
                // the pick is silently ignored.
                if (errorRes != 0 && activity is BaseActivity) {
                    activity.onError(INGError(activity.getString(errorRes)))
                }
            }
            c.close()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // grantResults can be empty when the permission request is interrupted, hence the size
        // check before reading index 0.
        if (requestCode == permissionRequestCode && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startContactPicker()
        }
    }

    private fun startContactPicker() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(contactPickerIntent, pickRequestCode)
    }

    override fun showValueOnUI() {
        value?.let {
            if (AmountFormatter2.formatPhoneSpaced(it.areaCode + it.number) != "") {
                // The listener is detached while the text is set in code, so the change does not
                // reach onTextFilledMax and overwrite value.
                phoneView?.setTextWatcherListener(null)
                phoneView?.setText(AmountFormatter2.formatPhoneParenthesized(it.areaCode + it.number))
                phoneView?.setTextWatcherListener(this)
            }
        }
    }

    companion object {

        /**
         * Companion values, so every phone picker instance uses the same two request codes.
         */
        private var pickRequestCode = 100
        private var permissionRequestCode = 200
    }
}
