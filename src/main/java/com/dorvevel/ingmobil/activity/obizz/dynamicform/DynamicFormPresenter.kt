/*
 * Presenter for a stepped form whose content is a DynamicForm taken from the creation extras under
 * "dynamicForm". The form's title is used both as the screen title and as the title of the first
 * step, which starts with an empty component list. The ready, cancel and submit callbacks do
 * nothing.
 */
package com.dorvevel.ingmobil.activity.obizz.dynamicform

import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.DynamicForm

import java.util.LinkedList

import unnamed.FormStep

class DynamicFormPresenter(view: NSteppedFormView) : OBizzBasePresenter(view) {

    private lateinit var dynamicForm: DynamicForm

    companion object {
        const val PARAM_DYNAMIC_FORM = "dynamicForm"
    }

    override fun onCreate(presenterContext: Context?, extras: Bundle) {
        super.onCreate(presenterContext, extras)
        // If the extra is absent, dynamicForm stays uninitialized, and getTitle and
        // getInitialFragment then throw. getTitle also requires the form's title to be non-null.
        if (extras.containsKey(PARAM_DYNAMIC_FORM)) {
            dynamicForm = extras.getSerializable(PARAM_DYNAMIC_FORM) as DynamicForm
        }
    }

    override fun getTitle(): String {
        return dynamicForm.title!!
    }

    override fun getInitialFragment(): FormStep {
        return FormFragment.newInstance(
            dynamicForm.title,
            ComponentList(),
            null,
            null
        )
    }

    override fun onReady() {
    }

    override fun onStepCancel(formTitle: String?) {
    }

    override fun onStepSubmit(
        formTitle: String?,
        components: LinkedList<FormComponentAdapter<Any>>?,
        nextStepData: Bundle?
    ) {
    }
}
