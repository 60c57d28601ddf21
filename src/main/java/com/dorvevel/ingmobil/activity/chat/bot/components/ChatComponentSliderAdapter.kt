/*
 * Binds each ChatBotElement to a card inflated from the slider item layout, whose root must be a
 * ChatComponentGeneric. The owner sets actionListener, and each bind copies it onto the card. Each
 * ViewHolder sets its card's width to about 70 percent of the screen width.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dorvevel.ingmobil.activity.chat.bot.ChatAdapter
import com.dorvevel.networking.model.ChatBotElement
import com.dorvevel.ingmobil.R
import unnamed.ViewUtils

/**
 * Slider Bileşeni için Adapter
 */
class ChatComponentSliderAdapter(val items : List<ChatBotElement>): RecyclerView.Adapter<ChatComponentSliderAdapter.ViewHolder>() {

    /**
     * Copied onto cards only in onBindViewHolder, so a change reaches only cards bound after it.
     */
    var actionListener : ChatAdapter.OnChatActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatComponentSliderAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_bot_chat_message_component_slider_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            card?.actionListener = actionListener
            // The second argument is false only for the first card.
            card?.drawElement(items[position], position > 0, true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var card : ChatComponentGeneric? = null

        constructor(itemView: View) : super(itemView) {
            val displayMetrics = DisplayMetrics()
            (itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            // With a screen 1080 px wide, the integer steps below give 1080/100 = 10, then 10 × 30
            // = 300, so the card is 780 px wide; the width is left unset if the view has no layout
            // params.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            // Kart, ekran genişliğinin yaklaşık %70'ini kaplar
            itemView.layoutParams?.width = screenWidth - ((screenWidth / 100) * 30)
            // Fails with ClassCastException if the root of the item layout is not a
            // ChatComponentGeneric.
            card = itemView as ChatComponentGeneric
            ViewUtils.setEnabledRecursively(itemView as ViewGroup, true)
        }
    }
}
