/*
 * Lists the child operations of the IVR operation stored in the app session, with that operation's
 * name as the screen title. A tap on a row goes to onIVROperationItemClicked, which passes the
 * item to IvrNavigationHolder.IvrNavigator to decide what opens next.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr

import android.widget.ListView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem
import com.dorvevel.networking.model.request.mobile_ivr.OnIVROperationItemClickListener
import unnamed.IvrNavigationHolder
import unnamed.IvrOperationsAdapter
import java.util.ArrayList

class MobileIVRSubListActivity : BaseActivity(), OnIVROperationItemClickListener {
    private var items: ArrayList<IVROperationItem> = ArrayList<IVROperationItem>()
    private lateinit var mListView: ListView
    private var adapter: IvrOperationsAdapter? = null
    private var selectedItem: IVROperationItem? = null

    override fun initViews() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // When the session has no operation, items stays the empty list and the title becomes
        // null.
        selectedItem = INGApplication.getInstance().appSession.ivrOperation
        if (selectedItem != null) {
            items = selectedItem?.TransactionList as ArrayList<IVROperationItem>
        }
        title = selectedItem?.Name
        mListView = findViewById<ListView>(R.id.listView)
        // The activity itself is passed as the click listener, so row taps arrive at
        // onIVROperationItemClicked.
        adapter = IvrOperationsAdapter(this, items, this)
        mListView.adapter = adapter
    }

    override fun onIVROperationItemClicked(item: IVROperationItem) {
        IvrNavigationHolder.IvrNavigator.openItem(this, item);
    }

    override fun getContentView(): Int = R.layout.activity_mobile_ivr_sub_list
}
