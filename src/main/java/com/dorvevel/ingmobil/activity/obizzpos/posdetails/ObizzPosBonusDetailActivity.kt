/*
 * Shows a bonus table for one selected POS offer as two side-by-side lists, installment indexes on
 * one side and detail rows on the other, kept scrolled together. onCreate reads the offer,
 * identity number and flow id from the launch intent, hides the root layout and requests the bonus
 * detail with this activity as listener. onBonusDetailLoaded either shows an error dialog that
 * closes the activity or reveals the layout and fills both lists from the same response. initViews
 * wires two scroll listeners that copy each list's position onto the other. Two flags stop the
 * list being copied from pushing its position back while the user drags it.
 */
package com.dorvevel.ingmobil.activity.obizzpos.posdetails

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.request.quickpos.PosBonusDetailResponse
import com.dorvevel.networking.model.request.quickpos.PosOffers

import unnamed.PosBonusAdapter
import unnamed.AdobeTracker
import unnamed.QuickPosApi
import com.dorvevel.ingmobil.R.id as Id
import unnamed.ViewUtils.hide
import unnamed.ViewUtils.show

class ObizzPosBonusDetailActivity : BaseActivity(), ObizzQuickPosService.PosBonusDetailListener {
    /**
     * Set only when the launch intent has extras; without them these stay uninitialized and
     * reading posOffer before the service call throws.
     */
    private lateinit var posOffer: PosOffers
    private lateinit var identityNumber: String
    private lateinit var flowId: String
    private var bonusDetailAdapter: PosBonusAdapter? = null
    private var bonusNameAdapter: ArrayAdapter<String?>? = null
    /**
     * One index per detail row, in row order, so row i of both lists match; it is the backing list
     * of the name adapter.
     */
    private val installmentIndexes: ArrayList<String?> = ArrayList<String?>()
    private val service: QuickPosApi
    /**
     * Cleared while the user drags the details list, so the name list's scroll events, caused by
     * the copying, are not copied back onto the details list.
     */
    private var detailsListActive = true
    /**
     * Mirror of detailsListActive: cleared while the user drags the name list so the details list
     * does not feed its position back.
     */
    private var bonusNameListActive: Boolean = true

    init {
        service = dataFactory.createInstance(QuickPosApi::class.java)
    }

    override fun getContentView(): Int {
        return R.layout.activity_obizzpos_bonus_detail
    }

    override fun forcePortraitMode(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackAdobeState(
            "obizz_pos_urun_secimi_bonus_detayi",
            AdobeTracker.TrackingType.Adobe
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val w = getWindow()
            w.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }

        if (getIntent().getExtras() != null) {
            // The offer extra must be present and be a PosOffers, otherwise this cast throws.
            posOffer = (getIntent().getExtras()?.getSerializable("tagSelectedOffer") as PosOffers)
            // A missing identity number or flow id falls back to an empty string and is still sent
            // with the request.
            identityNumber = getIntent().getExtras()!!.getString(
                "mIdentityNumber", ""
            )
            flowId = getIntent().getExtras()!!.getString(
                "mFlowId", ""
            )
        }

        val mainRootLayout = findViewById<RelativeLayout>(Id.rootLayout)
        // The root stays hidden until data arrives, so an empty response never shows an empty
        // table behind the dialog.
        hide(mainRootLayout)
        service.getBonusDetail(posOffer.campaignCode, identityNumber, flowId, this)
    }

    override fun initViews() {
        val tvTitle = findViewById<TextView>(Id.tvTitle)
        tvTitle.setText(getString(R.string.bonus_detail))

        // scroll bonus name list when bonus detail list view scrolls
        val lvBonusDetails = findViewById<ListView>(Id.lvBonusDetails)
        lvBonusDetails.setOnScrollListener(object : OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Aligns by the first visible child's top offset: if the top row is item 5
                // scrolled to top -20, the other list is set to item 5 at -20; rows line up only
                // if both lists have equal row heights.
                val v = view.getChildAt(0)
                if (v != null && bonusNameListActive) {
                    findViewById<ListView>(Id.lvBonusName).setSelectionFromTop(firstVisibleItem, v.getTop())
                }
            }

            override fun onScrollStateChanged(nlvTest: AbsListView, scrollState: Int) {
                // Only a finger drag marks this list as the driver; a following fling keeps the
                // flag cleared, and only idle restores copying.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    detailsListActive = false
                } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    //scrolling of listview finished
                    detailsListActive = true
                }
            }
        })

        // scroll bonus detail list when bonus name list view scrolls
        val lvBonusName = findViewById<ListView>(Id.lvBonusName)
        lvBonusName.setOnScrollListener(object : OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val v = view.getChildAt(0)
                if (v != null && detailsListActive) {
                    findViewById<ListView>(Id.lvBonusDetails).setSelectionFromTop(firstVisibleItem, v.getTop())
                }
            }

            override fun onScrollStateChanged(nlvTest: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    bonusNameListActive = false
                } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    //scrolling of listview finished
                    bonusNameListActive = true
                }
            }
        })

        val ivClose = findViewById<ImageView>(Id.ivClose)
        // Closing simply finishes the activity; nothing is returned to the caller.
        ivClose.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                this@ObizzPosBonusDetailActivity.finish()
            }
        })
    }

    override fun onBonusDetailLoaded(data: PosBonusDetailResponse) {
        // An empty list gets the generic service error dialog, and its button finishes this
        // activity.
        if (data.posBonusDetailList.isEmpty()) {
            // show alert when data is empty
            showAlertDialogIfActivityAlive(
                getString(R.string.service_message_dialog_title),
                getString(R.string.service_error_message_dialog_title),
                getString(R.string.button_title_ok),
                { dialog, which -> this@ObizzPosBonusDetailActivity.finish() },
                false
            )
        } else {
            val mainRootLayout = findViewById<RelativeLayout>(Id.rootLayout)
            show(mainRootLayout)

            //create bonus index list
            for (posDetailItem in data.posBonusDetailList) {
                // Indexes are taken in response order so the name list matches the detail adapter
                // row by row.
                installmentIndexes.add(posDetailItem.installmentIndex)
            }

            // setup list views adapter
            bonusDetailAdapter = PosBonusAdapter(data.posBonusDetailList)
            // Backed by installmentIndexes, so each name row shows the installment index of the
            // detail row at the same position.
            bonusNameAdapter = ArrayAdapter<String?>(
                this, R.layout.item_obizzpos_bonus_name,
                installmentIndexes
            )

            val lvPackage = findViewById<ListView>(Id.lvBonusDetails)
            lvPackage.setAdapter(bonusDetailAdapter)
            val lvBonusName = findViewById<ListView>(Id.lvBonusName)
            lvBonusName.setAdapter(bonusNameAdapter)

            // update list views data when adapter data changes
            if (bonusNameAdapter != null) {
                bonusNameAdapter!!.notifyDataSetChanged()
            }
            if (bonusDetailAdapter != null) {
                bonusDetailAdapter!!.notifyDataSetChanged()
            }
        }
    }

    companion object
}
