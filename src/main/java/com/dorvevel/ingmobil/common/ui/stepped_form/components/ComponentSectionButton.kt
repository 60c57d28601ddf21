/*
 * Shows a left and a right section button, each described by an optional
 * FormFragment.SectionButton that supplies its text resource, click listener and arrow flag.
 * getView only inflates the layout and binds the six views. showValueOnUI fills them, hides an
 * icon whose button has no arrow and hides a whole side whose button is null. The views are
 * lateinit, so showValueOnUI has to run after getView.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment

class ComponentSectionButton : FormComponentAdapter<Any> {
    @Transient
    private lateinit var leftLayout: LinearLayout
    @Transient
    private lateinit var rightLayout: LinearLayout
    @Transient
    private lateinit var leftIcon: ImageView
    @Transient
    private lateinit var rightIcon: ImageView
    @Transient
    private lateinit var leftText: TextView
    @Transient
    private lateinit var rightText: TextView

    /**
     * Can be replaced after construction; a change shows only on the next showValueOnUI call.
     */
    var leftButton: FormFragment.SectionButton? = null
    var rightButton: FormFragment.SectionButton? = null

    internal constructor(tag: String, leftButton: FormFragment.SectionButton? = null, rightButton: FormFragment.SectionButton? = null) : super(tag) {
        this.leftButton = leftButton
        this.rightButton = rightButton
    }

    override fun getView(context: Context?, group: ViewGroup?, layoutInflater: LayoutInflater): View {

        // No text or listeners are set at this point; all filling happens in showValueOnUI.
        val view = layoutInflater.inflate(R.layout.view_section_buttons, group, false)

        leftLayout = view.findViewById<View>(R.id.leftLayout) as LinearLayout
        rightLayout = view.findViewById<View>(R.id.rightLayout) as LinearLayout
        leftIcon = view.findViewById<View>(R.id.iconLeft) as ImageView
        rightIcon = view.findViewById<View>(R.id.iconRight) as ImageView
        leftText = view.findViewById<View>(R.id.textLeft) as TextView
        rightText = view.findViewById<View>(R.id.textRight) as TextView

        return view
    }

    override fun showValueOnUI() {
        leftButton?.let {
            if (!it.isHasArrowIcon) {
                leftIcon.visibility = View.GONE
            }

            // textId is a string resource id, resolved through the component's context.
            leftText.setText(context.getString(it.textId))
            leftLayout.setOnClickListener(it.clickListener)
        }?: run {
            leftLayout.visibility = View.GONE
        }

        rightButton?.let {
            if (!it.isHasArrowIcon) {
                rightIcon.visibility = View.GONE
            }

            rightText.setText(context.getString(it.textId))
            rightLayout.setOnClickListener(it.clickListener)
        }?: run {
            // Same rule as the left side: only a null rightButton hides this layout.
            rightLayout.visibility = View.GONE
        }
    }
}
