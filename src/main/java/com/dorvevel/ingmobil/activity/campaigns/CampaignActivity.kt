/*
 * Displays the list of marketing offers, with optional category tags that filter it. On each
 * resume, onResume picks a path: a guest refreshes offers through UnicaSessionHelper, a logged-in
 * user without a stored session starts one through UnicaPresenter, and anyone else goes straight
 * to loadCampaigns. Each path ends in loadCampaigns, which asks campaignService for the list;
 * onOffersList then rebuilds the tag bar and the adapter from the response. Tag clicks replace
 * that response's offersList and notify the adapter. The waitingEnabled and shouldReload flags are
 * set by the info menu and the login result, and they control the loading dialog and whether a
 * resume reloads.
 */
package com.dorvevel.ingmobil.activity.campaigns

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.TagLayout
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.request.campaigns.CampaignClickListener
import com.dorvevel.networking.model.request.campaigns.UnicaOfferCategoryItem
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailResponse
import com.dorvevel.networking.model.request.campaigns.UnicaOfferItem
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse

import unnamed.AmountFormatter2
import unnamed.AdobeTracker
import unnamed.AuthLevelRequired
import unnamed.CampaignOffersAdapter
import unnamed.ExternalLoginLauncher
import unnamed.ImageCallback
import unnamed.ImageDisplayManager
import unnamed.OfferLoginAction
import android.support.v4.content.ContextCompat
import unnamed.ScreenDensity
import unnamed.UnicaOfferService
import unnamed.UnicaPresenter
import unnamed.UnicaSessionHelper
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

@AuthLevelRequired(authLevels = [AuthLevelTypeEnum.None])
class CampaignActivity : BaseActivity(), UnicaSessionHelper.Companion.SessionCallback, CampaignClickListener, UnicaOfferService.GetOffersListener, UnicaOfferService.OffersListListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CampaignActivity::class.java)
        }

        @JvmStatic
        fun resetTagHighlights(activity: CampaignActivity, layout: TagLayout, selTag: Int) {
            for (i in 0 until layout.childCount) {
                val tag = layout.getChildAt(i) as LinearLayout
                if (tag.id != selTag){
                    val tagText = tag.findViewById<TextView>(R.id.tvCampaignTagLabel)
                    tagText.setTextColor(Color.parseColor("#5E6167"))

                    val tagIcon = tag.findViewById<ImageView>(R.id.ivCategoryIcon)
                    tagIcon.colorFilter = null

                    val tagBack = tag.findViewById<LinearLayout>(R.id.llCampaignTagItem)
                    tagBack.background = ContextCompat.getDrawable(activity, R.drawable.lyt_tag)
                }
            }
        }
    }

    /**
     * Created when the activity is constructed, through the dataFactory inherited from
     * BaseActivity.
     */
    private val campaignService: UnicaOfferService = dataFactory.createInstance(UnicaOfferService::class.java)
    private var adapter: CampaignOffersAdapter? = null
    private lateinit var rlCampaignsContent: RelativeLayout
    private val tvNoCampaign by lazy { findViewById<TextView>(R.id.tvNoCampaign) }
    private val ivNoCampaign by lazy { findViewById<ImageView>(R.id.ivNoCampaign) }
    private val llCampaignTags by lazy { findViewById<LinearLayout>(R.id.llCampaignTags) }
    private val rvCampaignList by lazy { findViewById<RelativeLayout>(R.id.rvCampaignList) }
    private val tlCampaignTags by lazy { findViewById<TagLayout>(R.id.tlCampaignTags) }
    private val rvCampaignItems by lazy { findViewById<RecyclerView>(R.id.rvCampaignItems) }
    /**
     * Assigned only in onOffersList when offersList is non-null, and the tag listeners and the
     * adapter read it only after that point.
     */
    private lateinit var unicaOfferListResponseForAdapter: UnicaOffersListResponse
    /**
     * Used only as the suffix of the tag icon URLs.
     */
    private var tagSize: AmountFormatter2.DensityBucket? = null
    private var categories: ArrayList<UnicaOfferCategoryItem> = arrayListOf()
    private var offers: ArrayList<UnicaOfferItem> = arrayListOf()
    /**
     * A reused buffer that is cleared on every tag click before it is refilled.
     */
    private var filteredOffers: ArrayList<UnicaOfferItem> = arrayListOf()
    /**
     * Id of the most recently highlighted tag, so resetTagHighlights knows which tag to leave
     * alone.
     */
    private var selectedTagId: Int = 0
    private var interactionPoint: String? = null
    private var iconUrl = ""
    /**
     * Read by the showWaitingDialog override, and set back to true by loadCampaigns.
     */
    private var waitingEnabled = true
    /**
     * Starts as true and is set to false by the info menu and by the login result, and nothing in
     * this class sets it back to true.
     */
    private var shouldReload = true

    override fun initViews() {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.campaigns)

        // Corporate users and retail users query different interaction points, and the chosen name
        // is reused for every list request and for detail navigation.
        interactionPoint = if (!isCorpUser()) UnicaInteractionPoint.ING_IP_MBL_OFFERBOX.name
        else UnicaInteractionPoint.ING_IP_KMBL_OFFERBOX.name

        tagSize = AmountFormatter2.DensityBucket.valueOf(resources.displayMetrics.density)

        // Falls back to ScreenDensity when AmountFormatter2 has no bucket for the device density.
        if (tagSize == null) {
            tagSize = ScreenDensity.Companion.bucketForDensity(resources.displayMetrics.density)
        }

        rlCampaignsContent = findViewById(R.id.rlCampaignsContent)
        ViewUtils.setEnabledRecursively(rlCampaignsContent, true)
    }

    override fun getContentView(): Int = R.layout.activity_campaigns

    override fun onResume() {
        super.onResume()

        // Closes alerts left from an earlier error so that returning to the screen doesn't keep a
        // stale dialog over a fresh load.
        if (mErrorAlertDialog != null) {
            if (mErrorAlertDialog!!.isShowing)
                mErrorAlertDialog!!.dismiss()
        }
        if (mNetworkAlertDialog != null) {
            if (mNetworkAlertDialog!!.isShowing)
                mNetworkAlertDialog!!.dismiss()
        }

        // Guest path: refreshOffers reports back through onSuccess, which then loads the list.
        if (!UserSession.hasActiveXid()) {
            UnicaSessionHelper.Companion.refreshOffers(this)
        } else {
            //Logged in: start a Unica session first if none is stored, otherwise fetch the campaign list
            if (UserSession.hasActiveXid() && (appSession.cachedValue == null || appSession.cachedValue.isEmpty())) {
                val presenter = UnicaPresenter(this)
                // The dialog is shown before the session request, and onStartSession or
                // onStartSessionError takes over from there.
                showWaitingDialog(R.string.dialog_loading, true)
                presenter.startSession()
            } else {
                if (shouldReload){
                    loadCampaigns()
                }
            }
        }

        // Turns item clicks back on, if a list has been built, when the user comes back to this
        // screen.
        adapter?.clickable = true
    }
    override fun onSuccess() {
        if (shouldReload){
            loadCampaigns()
        }
    }
    override fun onStartSession(response: UnicaStartSessionResponse?) {
        // A null response stores null, and loadCampaigns then sends that null session parameter
        // with the request.
        appSession.cachedValue = response?.sessionParameter
        if (shouldReload){
            loadCampaigns()
        }
    }

    override fun onStartSessionError(error: INGError?) {
        dismissWaitingDialog()
        showErrorMessage(error, true)
    }

    /**
     * Calls the campaign service to load the offers for the campaign list
     */
    private fun loadCampaigns() {
        // Turns the loading dialog back on in case the info menu turned it off.
        waitingEnabled = true
        if (!UserSession.hasActiveXid()) {
            // A guest needs both the outer session parameter and the outer customer parameter. If
            // either is missing, a new session is started, and its onOffers callback issues the
            // list request with the outer parameters.
            if (UserSession.getOuterUnicaSessionParameter() != null) {
                if (UserSession.getOuterUnicaCustomerParameter() != null) {
                    campaignService.loadCampaignList(interactionPoint, UserSession.getOuterUnicaSessionParameter(), UserSession.getOuterUnicaCustomerParameter(), true, this)
                } else {
                    UnicaSessionHelper.Companion.startSession(this, this)
                    showWaitingDialog(R.string.dialog_loading, true)
                }
            } else {
                UnicaSessionHelper.Companion.startSession(this, this)
                showWaitingDialog(R.string.dialog_loading, true)
            }
        } else if (UserSession.hasActiveXid() && !isCorpUser()) {
            campaignService.loadCampaignList(interactionPoint, appSession.cachedValue, null, false, this)
        } else if (UserSession.hasActiveXid() && isCorpUser()) {
            // This branch makes the same call as the retail branch, because interactionPoint
            // already tells the two kinds of user apart.
            campaignService.loadCampaignList(interactionPoint, appSession.cachedValue, null, false, this)
        }

        // Hides all content until onOffersList decides what to show. This runs even when only a
        // session start was issued.
        hide(tvNoCampaign)
        hide(ivNoCampaign)
        hide(llCampaignTags)
        hide(rvCampaignList)
    }

    override fun onOffers(response: UnicaGetOffersResponse?) {
        // Reached after a guest session has started, and requests the list with the outer
        // parameters just stored in UserSession.
        campaignService.loadCampaignList(interactionPoint, UserSession.getOuterUnicaSessionParameter(), UserSession.getOuterUnicaCustomerParameter(), true, this)

    }

    /**
     * Closes the loading dialog before showing the error, so the dialog doesn't stay stuck on
     * screen.
     */
    fun onGetOffersError(error: INGError?) {
        dismissWaitingDialog()
        showErrorMessage(error, true)
    }

    fun onOffersListError(error: INGError?) {
        dismissWaitingDialog()
        showErrorMessage(error, true)
    }

    /**
     * Only non-corporate users are tracked: logged-in users send one event name and guests send
     * another, while corporate users send none.
     */
    override fun onOffersList(response: UnicaOffersListResponse) {
        if (UserSession.hasActiveXid() && !isCorpUser()) {
            AdobeTracker.trackEvent("icmenu_kampanyalar", AdobeTracker.TrackingType.Firebase)
        } else if (!isCorpUser()) {
            AdobeTracker.trackEvent("dismenu_kampanyalar", AdobeTracker.TrackingType.Firebase)
        }

        // Clears the old data and tags before the null check, so an empty response doesn't leave
        // stale tags on screen.
        offers.clear()
        categories.clear()
        tlCampaignTags.removeAllViews()

        //no offers list
        if (response.offersList == null) {
            //offers not available for list
            show(tvNoCampaign)
            show(ivNoCampaign)

            hide(llCampaignTags)
            hide(rvCampaignList)
            return
        }
        unicaOfferListResponseForAdapter = response
        // offers keeps a reference to the original list, so the show-all tag can restore it after
        // offersList has been swapped for filteredOffers.
        offers = unicaOfferListResponseForAdapter.offersList
        categories = unicaOfferListResponseForAdapter.categoryList

        //offers available to list
        show(rvCampaignList)

        // The tag bar appears only when there are more than two categories; with two categories,
        // for example, it stays hidden.
        if (categories != null && categories.size > 2) {
            show(llCampaignTags)
            for (filter in categories) {
                // Categories with an empty label get no tag.
                if (filter.label.isNotEmpty()) {
                    val tagView = layoutInflater.inflate(R.layout.view_unica_campaign_tag_item, llCampaignTags, false)
                    // Gives the tag a fresh id so that selectedTagId can identify it later.
                    tagView.id = AmountFormatter2.nextId()
                    val tvCampaignTagLabel = tagView.findViewById<TextView>(R.id.tvCampaignTagLabel)
                    ViewUtils.setEnabledRecursively(tagView, true)
                    val ivCampaignIcon = tagView.findViewById<ImageView>(R.id.ivCategoryIcon)

                    if (filter.iconURL != null && filter.iconURL != "") {
                            // An iconURL of "base/icon" becomes "base/icon@" plus the bucket's
                            // string form plus ".png". The iconUrl field is overwritten for each
                            // tag, but every callback keeps its own ImageView.
                            iconUrl = filter.iconURL + "@" + tagSize.toString() + ".png"
                            ImageDisplayManager.getInstance().loadWithCallback(iconUrl, null, IconLoadCallback(ivCampaignIcon))
                    }

                    val label = filter.label
                    val count = filter.count
                    // For example, the label "Travel" with a count of 3 is shown as "Travel (3)".
                    tvCampaignTagLabel.text = "$label ($count)"

                    // The show-all category starts out highlighted, which also records its id in
                    // selectedTagId.
                    if (filter.showAll) {
                        highlightTag(ivCampaignIcon, tvCampaignTagLabel, tagView as LinearLayout)
                    }

                    tlCampaignTags.addView(tagView)

                    tagView.setOnClickListener {
                        //highlight the clicked tag
                        highlightTag(ivCampaignIcon, tvCampaignTagLabel, tagView as LinearLayout)
                        // An offer is added once for each of its hashtags that equals the label,
                        // so an offer tagged ["A","A"] is listed twice under tag "A". Offers with
                        // null hashtags never match.
                        filteredOffers.clear()
                        offers.forEach { offer ->
                            if (offer.offerHashTags != null){
                                offer.offerHashTags!!.forEach { hashTag ->
                                    if (filter.label == hashTag){
                                        filteredOffers.add(offer)
                                    }
                                }
                            }
                        }

                        // The show-all tag restores the full list, and every other tag shows the
                        // filtered buffer.
                        if (filter.showAll) {
                            unicaOfferListResponseForAdapter.offersList = offers
                        } else {
                            unicaOfferListResponseForAdapter.offersList = filteredOffers
                        }

                        adapter?.notifyDataSetChanged()

                        //make unselected color of tags which is not selected
                        resetTagHighlights(this, tlCampaignTags, selectedTagId)
                    }
                }
            }
        } else {
            hide(llCampaignTags)
        }

        // A new layout manager and a new adapter are created each time a list arrives, which
        // replaces any previous adapter.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        rvCampaignItems.layoutManager = linearLayoutManager
        adapter = CampaignOffersAdapter(this, unicaOfferListResponseForAdapter, this)
        rvCampaignItems.adapter = adapter
    }

    /**
     * Sets white text, a white icon tint and the selected background, and records the tag's id for
     * resetTagHighlights.
     */
    private fun highlightTag(tagIcon: ImageView, tagText: TextView, tagView: LinearLayout) {
        tagText.setTextColor(Color.parseColor("#FFFFFF"))
        tagIcon.setColorFilter(Color.argb(255, 255, 255, 255))

        //Remember the highlighted tag so the other tags can be reset
        selectedTagId = tagView.id

        val tagBack = tagView.findViewById<LinearLayout>(R.id.llCampaignTagItem)
        tagBack.background = ContextCompat.getDrawable(this, R.drawable.lyt_tag_selected)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.toolbar_info, menu)
        return true
    }

    override fun onOptionsItemSelected( item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.item_info) {
            // Turns off the loading dialog and reloading, so coming back from the info page keeps
            // the current list.
            waitingEnabled = false
            shouldReload = false
            openInfoPage(InfoCodeEnum.New_Campaign_Info)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    //Navigates to detail page
    /**
     * navigates the detail of that campaign
     *
     * @param offerId
     * offerId of campaign
     */
    override fun onCampaignClicked(offerId: String) {
        // A logged-in user goes straight to the detail screen and this activity finishes.
        // interactionPoint is set in initViews, and the !! throws if it is still null.
        if (UserSession.hasActiveXid()) {
            CampaignDetailActivity.Navigator.start(offerId, interactionPoint!!, this, CampaignDetailReturnPage.Undefined)
            finish()
            return
        }

        // A guest must log in first; request code 3 marks this request, and onActivityResult
        // checks for it.
        startActivityForResult(ExternalLoginLauncher.createIntent(this, OfferLoginAction(offerId, interactionPoint!!)), 3)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onActivityResult runs before the next onResume, so returning from the login screen
        // doesn't reload the list.
        if (requestCode == 3){
            shouldReload = false
        }
    }
    override fun onError(error: INGError?) {
        showErrorMessage(error, true)
    }

    /**
     * The messageId argument is ignored. When waiting is turned off, the single-argument variant
     * is called with 0 instead of the loading text.
     */
    override fun showWaitingDialog(messageId: Int, cancelable: Boolean) {
        if (waitingEnabled) {
            super.showWaitingDialog(R.string.dialog_loading, true)
        } else{
            super.showWaitingDialog(0)
        }

    }

    /**
     * Puts the downloaded bitmap into its icon view and makes the view visible. Because onPrepare
     * and onLoadFailed do nothing, a failed load leaves the icon as it was.
     */
    class IconLoadCallback : ImageCallback {

        private val iconView: ImageView

        constructor(icon: ImageView) {
            this.iconView = icon
        }

        override fun onPrepare() {

        }

        override fun onBitmapLoaded(bitmap: Bitmap?) {
            iconView.setImageBitmap(bitmap)
            show(iconView)
        }

        override fun onLoadFailed() {

        }
    }

    /**
     * The three callbacks below are required by the implemented interfaces but are not used on
     * this screen, so they do nothing.
     */
    override fun onOfferDetail(response: UnicaOfferDetailResponse) {
        // No need to implement
    }

    override fun onOfferDetailError(error: INGError?) {
        // No need to implement
    }

    override fun onCampaignTagClicked(categoryItem: UnicaOfferCategoryItem) {
        // No need to implement
    }

}
