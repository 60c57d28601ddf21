/*
 * Hosts a vertical RecyclerView with dividers inside a form step and shows whatever listAdapter
 * holds at the moment getView runs.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvevel.ingmobil.R

import java.io.Serializable

import unnamed.DividerDecoration

class ComponentGenericList(tag: String) : FormComponentAdapter<Any>(tag), Serializable {

    @Transient private lateinit var rvList : RecyclerView

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.layout_generic_list, parent, false)
        rvList = view.findViewById(R.id.rvList)

        rvList.layoutManager = LinearLayoutManager(context)
        rvList.addItemDecoration(DividerDecoration(context))
        // A null listAdapter leaves the list empty; a non-null one is cast, so the assigned object
        // must be a RecyclerView.Adapter or getView throws ClassCastException.
        listAdapter?.let {
            rvList.adapter = it as RecyclerView.Adapter<*>
        }
        return view
    }

    override fun showValueOnUI() {

    }

    /**
     * Transient, so it is not serialized. Assign it before getView, because it is read only there
     * and later changes never reach an already built list.
     */
    @Transient var listAdapter : BaseAdapter? = null
}
