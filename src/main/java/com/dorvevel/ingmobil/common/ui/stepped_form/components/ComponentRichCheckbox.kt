/*
 * Shows a checkbox beside styled text that may contain links, and keeps the checked state as a
 * Boolean value. getView inflates the row, applies the optional vertical padding and enables link
 * taps on the text. It then either hides the box or wires clicks to onClick, and finally copies
 * value onto the box. A click on the text or on the box runs the matching ClickHandler if one is
 * set; otherwise it flips value.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.dorvevel.ingmobil.R
import java.io.Serializable

class ComponentRichCheckbox : FormComponentAdapter<Boolean>, View.OnClickListener, Serializable {

    @Transient
    private lateinit var checkBox: CheckBox

    private val richText: RichText

    val text: RichText
        get() = richText

    /**
     * Holds only the state given to the constructor; clicks change value, not this property.
     */
    val isChecked: Boolean

    private val checkboxHidden: Boolean

    @Transient
    private var linkClickHandler: ClickHandler? = null

    @Transient
    private var checkboxClickHandler: ClickHandler? = null

    /**
     * -1 means no override; any other value is applied as top and bottom padding in pixels.
     */
    private var padding = -1

    constructor(tag: String, richText: RichText, checked: Boolean = false, hidden: Boolean = false) : super(tag) {
        this.richText = richText
        this.checkboxHidden = hidden
        this.isChecked = checked
        // Seeding value here lets showValueOnUI dereference it with !! from the first getView
        // onward.
        value = checked
    }

    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.view_check_box_rich, parent, false)

        val linkText = view.findViewById(R.id.tvCheckBox) as TextView
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()

        if (padding != -1) {
            // The left padding comes from the two_margin dimension and the right padding is 0.
            view.setPadding(context.resources.getDimension(R.dimen.two_margin).toInt(), padding, 0, padding)
        }

        linkText.setLinkTextColor(ContextCompat.getColor(context, R.color.accent_color))
        // LinkMovementMethod lets clickable spans inside richText respond to taps.
        linkText.movementMethod = LinkMovementMethod.getInstance()
        linkText.setText(richText, TextView.BufferType.SPANNABLE)
        checkBox = view.findViewById<View>(R.id.rich_check_box) as CheckBox

        if (checkboxHidden) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.setOnClickListener(this)
            // The text only becomes clickable when a link handler was set before getView, and
            // neither click listener is attached when the box is hidden.
            if (linkClickHandler != null) linkText.setOnClickListener(this)
        }

        showValueOnUI()
        return view
    }

    override fun showValueOnUI() {
        checkBox.isChecked = value!!
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With no handler set, a click flips value, e.g. from true to false; with a handler
            // set, the handler decides and value is left alone.
            R.id.tvCheckBox -> if (linkClickHandler != null) linkClickHandler!!.onClick(this) else value = !value!!
            R.id.rich_check_box -> if (checkboxClickHandler != null) checkboxClickHandler!!.onClick(this) else value = !value!!
        }
    }

    fun setLinkClickListener(linkClickListener: ClickHandler) {
        this.linkClickHandler = linkClickListener
    }

    fun setCheckboxClickListener(checkboxClickListener: ClickHandler) {
        this.checkboxClickHandler = checkboxClickListener
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    val checkboxView: CheckBox
        get() = checkBox

    /**
     * A SpannableStringBuilder that is also marked Serializable so this component can hold it; get
     * and length only delegate to the superclass.
     */
    class RichText(text: CharSequence) : SpannableStringBuilder(text), Serializable {

        override fun get(index: Int): Char {
            return super.get(index)
        }

        override val length: Int
            get() = super.length
    }

    interface ClickHandler {
        fun onClick(checkbox: ComponentRichCheckbox)
    }
}
