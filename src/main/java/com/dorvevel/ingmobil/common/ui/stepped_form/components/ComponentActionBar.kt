/*
 * Form component that renders a title bar showing the given text, with a close icon that finishes
 * the hosting Activity through CloseClickListener.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import java.io.Serializable

/**
 * Every instance registers under the fixed tag "ActionBar" instead of a tag chosen by the caller.
 */
class ComponentActionBar(private var title: String) :
    FormComponentAdapter<Any>("ActionBar"), Serializable {

    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.component_action_bar, parent, false)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title

        val ivClose = view.findViewById<ImageView>(R.id.ivClose)

        // The context passed to getView must be an Activity, because CloseClickListener casts it
        // to finish the screen.
        ivClose.setOnClickListener(CloseClickListener(context))


        return view
    }


    override fun showValueOnUI() {}
}
