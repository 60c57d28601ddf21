/*
 * Form component that inflates a RecyclerView, gives it a linear layout with dividers and fills it
 * with the given accounts through ComponentAccountListAdapter. The adapter is created on the first
 * getView and reused by every later call.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.common.LinkToAccount
import unnamed.DividerDecoration

class ComponentAccountList(
    tag: String, private var accountList: ArrayList<LinkToAccount>
) : FormComponentAdapter<Any>(tag) {

    private lateinit var adapter: ComponentAccountListAdapter


    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.component_account_list, parent, false) as RecyclerView

        view.layoutManager = LinearLayoutManager(context)
        view.addItemDecoration(DividerDecoration(context))


        // Each getView inflates a new RecyclerView, but this check keeps a single adapter, so
        // rendering again attaches the existing one instead of building another from accountList.
        if (!::adapter.isInitialized){
            adapter = ComponentAccountListAdapter(accountList,)
        }

        view.adapter = adapter

        return view


    }


    override fun showValueOnUI() {}
}
