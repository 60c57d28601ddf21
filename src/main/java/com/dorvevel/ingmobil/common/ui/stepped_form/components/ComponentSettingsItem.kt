/*
 * Shows a settings row with a main title, a subtitle and an optional icon, and reports taps on the
 * row to a RowClickListener. The icon and the listener are set through setters, and getView reads
 * both only once while inflating. showValueOnUI is empty because the row holds no form value.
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

class ComponentSettingsItem internal constructor(tag: String, private val mainTitle: String, private val subTitle: String) : FormComponentAdapter<Any>(tag), View.OnClickListener {

    @Transient
    private lateinit var iconView: ImageView

    @Transient
    private lateinit var mainTitleView: TextView

    @Transient
    private lateinit var subTitleView: TextView

    @Transient
    private lateinit var rowLayout: LinearLayout

    /**
     * 0 means no icon was set, so the image the layout already has stays in place.
     */
    private var iconRes = 0

    /**
     * Transient, so the listener is lost when the component is serialized and must be set again.
     */
    @Transient
    private var rowClickListener: RowClickListener? = null

    override fun getView(context: Context?, group: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.view_settings_menu_item, group, false)
        iconView = view.findViewById<View>(R.id.settingsIcon) as ImageView
        mainTitleView = view.findViewById<View>(R.id.settingsMainTitle) as TextView
        subTitleView = view.findViewById<View>(R.id.settingsSubTitle) as TextView
        rowLayout = view.findViewById<View>(R.id.settingsLayout) as LinearLayout

        mainTitleView.text = mainTitle
        subTitleView.text = subTitle

        if (iconRes != 0) {
            iconView.setImageResource(iconRes)
        }

        // Clicks are wired only if a listener was set before inflation; setting one later has no
        // effect on an existing view.
        if (rowClickListener != null) {
            view.setOnClickListener(this)
        }

        return view
    }

    fun setItemIconRes(iconRes: Int) {
        this.iconRes = iconRes
    }

    //region Listeners
    override fun onClick(view: View?) {
        view?.let {
            // The click arrives from the inflated root, so onRowClick fires only when that root
            // carries the settingsLayout id.
            if (it.id == R.id.settingsLayout) {
                rowClickListener?.onRowClick(this)
            }
        }
    }

    fun setRowClickListener(listener: RowClickListener) {
        rowClickListener = listener
    }

    interface RowClickListener {
        fun onRowClick(settingsItem: ComponentSettingsItem)
    }
    //endregion

    override fun showValueOnUI() {}
}
