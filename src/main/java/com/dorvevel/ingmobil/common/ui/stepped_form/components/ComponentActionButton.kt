/*
 * Form component that renders a tappable text row. Once a target activity class is set, a click
 * launches that activity with extras that ask for only the credit card spending map and apply the
 * definitions theme.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity

class ComponentActionButton(tag: String, private var buttonText: String) : FormComponentAdapter<Any>(tag),
    View.OnClickListener {

    /**
     * Transient, so the view reference is left out if the component is serialized; getView sets it
     * again on each inflation.
     */
    @Transient
    private lateinit var tvAction: TextView
    private var actionActivity: Class<out BaseActivity>? = null


    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.component_action_button, parent, false)
        tvAction = view.findViewById(R.id.tvActionBarTitle)
        tvAction.text = buttonText
        view.setOnClickListener(this)

        return view
    }

    fun setActionActivity(activity: Class<out BaseActivity>) {
        this.actionActivity = activity
    }

    /**
     * Does nothing until setActionActivity has been called.
     */
    override fun onClick(v: View?) {
        actionActivity?.let { act ->
            val intent = Intent(activity, act)
            intent.putExtra("showOnlyCreditCardSpendingMap", true)
            intent.putExtra("theme", R.style.AppTheme_Definitions)
            activity.startActivity(intent)

        }
    }

    /**
     * Only updates the stored text; a view that is already inflated keeps its old label until
     * getView runs again.
     */
    fun setButtonText(btnText: String) {
        buttonText = btnText
    }


    override fun showValueOnUI() {}
}
