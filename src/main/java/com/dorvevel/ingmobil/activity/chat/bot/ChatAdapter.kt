/*
 * Turns a list of chat bot models into on-screen components. Each item's numeric component code
 * becomes its view type, onCreateViewHolder builds the matching component view for that code, and
 * onBindViewHolder hands the item's model to it. Every component gets the same action listener,
 * and that listener also supplies the context, so it must be an attached Fragment or an Activity.
 * The list is held by reference, so callers that change it must notify the adapter themselves.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponent
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentAccountTransactions
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentButton
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentCompactList
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentDataFilling
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentDate
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentGeneric
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentLocation
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentMobilePin
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentQuickReply
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentSlider
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentSmsOtp
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentText
import com.dorvevel.ingmobil.activity.chat.bot.components.ChatComponentVideo
import com.dorvevel.networking.model.ChatBotModel
import unnamed.ViewUtils

class ChatAdapter(private val chatItems: MutableList<ChatBotModel>, private val actionListener: OnChatActionListener) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {

        // A Fragment listener contributes its host activity, and the !! throws if the fragment is
        // detached and has none; any other listener is cast to Activity and throws if it is not
        // one.
        val context = (if (actionListener is Fragment) actionListener.activity else (actionListener as Activity))!!
        // Codes come from getItemViewType, so each code here matches the component field of a
        // model; a code without a branch, such as 0 or 4, falls back to the text component.
        val component = when (viewType) {
            3 -> ChatComponentButton(context)
            2 -> ChatComponentQuickReply(context)
            5 -> ChatComponentText(context)
            6 -> ChatComponentCompactList(context)
            9 -> ChatComponentSlider(context)
            1 -> ChatComponentGeneric(context)
            7 -> ChatComponentVideo(context)
            8 -> ChatComponentLocation(context)
            11 -> ChatComponentDataFilling(context)
            10 -> ChatComponentSmsOtp(context)
            12 -> ChatComponentMobilePin(context)
            13 -> ChatComponentAccountTransactions(context)
            14 -> ChatComponentDate(context)
            else -> ChatComponentText(context)
        }
        // Enables the new component and its whole child tree before it is first bound.
        ViewUtils.setEnabledRecursively(component as View, true)
        component.actionListener = actionListener

        return ChatViewHolder(component)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {

        val chatItem = chatItems[position]
        // The flag is set here for some component kinds and is never cleared, so a holder marked
        // once stays out of the recycle pool even if a later item at that position is an ordinary
        // one.
        if (ChatBotModel.isNonRecyclableComponent(chatItem.component)) {
            holder.setIsRecyclable(false)
        }
        // A reused component only receives a new model here, so it must draw everything from the
        // model it is given.
        holder.component.model = chatItem
    }

    override fun getItemCount(): Int {
        return chatItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return chatItems[position].component
    }

    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every view passed in must implement ChatComponent, or this cast throws when the holder
         * is created.
         */
        val component: ChatComponent = view as ChatComponent
    }


    interface OnChatActionListener {
        /**
         * Single callback through which components report a user action by name, with optional
         * extra data.
         */
        fun onChatAction(action: String, data: Bundle?)
    }

}
