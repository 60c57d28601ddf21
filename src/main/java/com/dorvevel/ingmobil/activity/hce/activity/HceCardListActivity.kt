/*
 * Shows the user's contactless (HCE) payment cards as a ViewPager carousel, with an
 * HceCardFragment below it that displays whichever card is selected. initViews connects the views,
 * creates a CardListPresenter with this activity as its view and starts a load. showCards then
 * filters the cards, rebuilds the pager and keeps the fragment bound to the current page through a
 * page listener. A broadcast receiver registered in initViews and removed in onDestroy reloads the
 * list, so showCards can run many times. selectedPage carries the selection across those runs.
 */
package com.dorvevel.ingmobil.activity.hce.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.CardModel
import unnamed.AdobeTracker
import unnamed.CardListPresenter
import unnamed.CardListView
import unnamed.CardPageTransformer
import unnamed.CardPagerAdapter
import unnamed.CardState
import unnamed.HceCardFragment
import unnamed.NfcDefaultPrompt
import unnamed.ReceiverRegistry
import android.support.v4.content.ContextCompat

open class HceCardListActivity : BaseActivity(), CardListView {
    private lateinit var cardContainer: FrameLayout
    private lateinit var pageIndicator: SquarePageIndicator
    private lateinit var cardPager: ViewPager
    private lateinit var cardPresenter: HceCardFragment
    private lateinit var cardListController: CardListPresenter
    /**
     * Holds only the cards that pass the HCE filter in showCards. onPageSelected and the review
     * menu both index into it with selectedPage.
     */
    private lateinit var cards: List<CardModel>

    /**
     * Kept across reloads so that a rebuilt pager reopens the same page. showCards clamps it to
     * the new list size.
     */
    private var selectedPage = 0
    private var reviewMenuItem: MenuItem? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var hasActiveCard = false

    override fun getContentView(): Int {
        return R.layout.card_home
    }

    override fun initViews() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.contactless_title)
        cardContainer = findViewById(R.id.card_container_cards)
        pageIndicator = findViewById(R.id.page_indicator_cards)
        cardPager = findViewById(R.id.card_pager_cards)
        pageIndicator.strokeColor = ContextCompat.getColor(this, R.color.cardCarouselIndicatorPageColor)
        pageIndicator.fillColor = ContextCompat.getColor(this, R.color.cardCarouselIndicatorFillColor)
        pageIndicator.pageColor = ContextCompat.getColor(this, R.color.cardCarouselIndicatorPageColor)
        pageIndicator.setSnap(true)
        pageIndicator.radius = resources.getDimension(R.dimen.page_indicator_radius)

        cardPresenter = HceCardFragment.newInstance()
        cardListController = CardListPresenter(this, CardListTransactionType.Payment)
        // Loaded cards come back to this activity through the showCards override.
        cardListController.loadCards(false)

        supportFragmentManager.beginTransaction().replace(R.id.card_container_cards, cardPresenter).commit()

        // Asks to enable NFC if it is off, otherwise requests the default payment app
        NfcDefaultPrompt.Companion.checkNfcAndRequestDefaultPayment(this)
        // Registered under this key until onDestroy removes it. Each broadcast triggers a reload.
        ReceiverRegistry.register(this, "com.dorvevel.ingmobil.activity.hce", hceStateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        ReceiverRegistry.unregister(this, "com.dorvevel.ingmobil.activity.hce")
    }

    override fun showCards(cards: List<CardModel>) {
        INGApplication.getInstance()

        // Keeps a card only if it has an hceProperty and either already has an HCE card or can
        // create one.
        this.cards = cards.filter { it.hceProperty != null && (it.hceProperty.hasCard || it.hceProperty.createCardAvailability) }
        if (this.cards.isEmpty()) {
            findViewById<View>(R.id.layout_cards_containers).visibility = View.GONE
            findViewById<View>(R.id.card_empty_cards).visibility = View.VISIBLE
            findViewById<View>(R.id.button_empty_cards).setOnClickListener { ApplyFormHybridActivity.start(this@HceCardListActivity) }
            // reviewMenuItem stays null until the options menu is built, so the safe call simply
            // skips it then. The early return also skips the status tracking at the end.
            reviewMenuItem?.isVisible = false
            return
        } else {
            if (this.cards.size == 1) {
                pageIndicator.visibility = View.GONE
            }

            val adapter = CardPagerAdapter(this, this.cards)
            cardContainer.visibility = View.VISIBLE
            cardPager.adapter = adapter
            // Keeps the earlier page if it still exists. For example, if page 3 was selected and a
            // reload returns 2 cards, page 1 is shown.
            selectedPage = selectedPage.coerceAtMost(this.cards.size - 1)
            cardPager.currentItem = selectedPage

            CardPageTransformer(cardPager, adapter).also {
                // Before scaling is turned on, the current page's layout is enlarged to 1.1 on
                // both axes.
                if (it.scalingEnabled == false) {
                    it.layoutProvider.getLayout(it.viewPager.currentItem)?.also {
                        it.animate().scaleY(1.1f)
                        it.animate().scaleX(1.1f)
                    }

                }
                it.scalingEnabled = true
                cardPager.setPageTransformer(false, it)
            }

            // The old listener is removed first, so repeated showCards calls leave only one
            // listener.
            pageChangeListener?.let { cardPager.removeOnPageChangeListener(it) }
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    selectedPage = position
                    // Reads the latest filtered list, so the fragment always follows the pager's
                    // current adapter.
                    cardPresenter.bindCard(this@HceCardListActivity.cards[position])
                    AdobeTracker.trackPageChanges(this@HceCardListActivity)
                }
            }.also { cardPager.addOnPageChangeListener(it) }

            pageIndicator.setViewPager(cardPager)

            // Bind the selected card on the next message loop pass
            Handler().post {
                cardPresenter.bindCard(this.cards[selectedPage])
            }


        }
        // Scans the unfiltered parameter, not this.cards, and stops at the first card whose state
        // is Active.
        for (i in cards) {
            if (CardState.Active == HceCardFragment.getCardState(i)) {
                hasActiveCard = true
                break
            }

        }
        val map = HashMap<String, Any>()
        map["hce_status"] = if (hasActiveCard) "aktif" else "pasif"
        trackAdobeState("cards_hce", map, AdobeTracker.TrackingType.Firebase)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the fragment first. Request code 1002 also asks again for the
        // default payment app.
        cardPresenter.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            NfcDefaultPrompt.Companion.requestDefaultPayment(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.card_home, menu)
        reviewMenuItem = menu.findItem(R.id.action_review)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.action_review -> {
                // Guards the indexing below against an unloaded or empty list.
                if (::cards.isInitialized && cards.size > 0) {
                    CardReviewActivity.launch(this, cards[selectedPage], true)
                }
                // The item counts as handled even when no card is available to review.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each broadcast is tracked as a success with status aktif and starts a fresh load, which runs
     * showCards again with the new list.
     */
    private val hceStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val map = HashMap<String, Any>()
            map["hce_status"] = "aktif"
            trackAdobeState("cards_hce_success", map, AdobeTracker.TrackingType.Firebase)
            cardListController.loadCards(false)
        }
    }


}
