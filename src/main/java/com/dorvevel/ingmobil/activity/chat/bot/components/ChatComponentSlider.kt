/*
 * Shows a bot attachment's elements as a horizontal, snapping carousel of cards and passes card
 * actions up to this component's actionListener. Each updateView builds a new
 * ChatComponentSliderAdapter from the payload elements, reattaches the one StartSnapHelper, and
 * replaces the previous scroll listener with a new one. When scrolling stops, that listener
 * rebinds the first visible card and the card after it. onChatAction is the way events from the
 * cards reach the outer listener.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorvevel.ingmobil.activity.chat.bot.ChatAdapter
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.ingmobil.R

/**
 * Slider Mesaj Bileşeni
 */

class ChatComponentSlider : ChatComponent, ChatAdapter.OnChatActionListener {

    /**
     * One instance per component, attached again to the same RecyclerView on every updateView.
     */
    private val snapHelper = StartSnapHelper()

    /**
     * Holds the listener added by the last updateView so the next call removes it first; without
     * that, each rebind would add another listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.li_bot_chat_message_component_slider, this, true)
        orientation = VERTICAL
    }

    override fun updateView(value: ChatBotModel) {
        // Throws if the message has no attachment or the payload has no elements.
        val attachment = value.message.attachment!!

        val adapter = ChatComponentSliderAdapter(attachment.payload.elements!!)
        findViewById<RecyclerView>(R.id.recyclerViewSlider).layoutManager = LinearLayoutManager(findViewById<RecyclerView>(R.id.recyclerViewSlider).context, RecyclerView.HORIZONTAL, false)
        adapter.actionListener = this
        findViewById<RecyclerView>(R.id.recyclerViewSlider).adapter = adapter

        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerViewSlider))

        (findViewById<RecyclerView>(R.id.recyclerViewSlider).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        scrollListener?.let { findViewById<RecyclerView>(R.id.recyclerViewSlider).removeOnScrollListener(it) }
        findViewById<RecyclerView>(R.id.recyclerViewSlider).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val currentViewIndex = layoutManager.findFirstVisibleItemPosition()

                    // With 5 cards, stopping at index 2 rebinds 2 and 3, while stopping at the
                    // last index, 4, rebinds only 4 so the range stays inside the list.
                    if (currentViewIndex != adapter.itemCount - 1) {
                        recyclerView.adapter?.notifyItemRangeChanged(currentViewIndex, 2)
                    } else {
                        recyclerView.adapter?.notifyItemChanged(currentViewIndex)
                    }
                }
            }
        }.also { scrollListener = it })
    }

    /**
     * The adapter sets this component on every card, so card actions end up here and go on to the
     * outer listener.
     */
    override fun onChatAction(tag: String, bundle: Bundle?) {
        actionListener?.onChatAction(tag, bundle)
    }
}
