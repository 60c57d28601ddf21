/*
 * On each frame of the return leg of the quick-reply nudge, scrolls that component's button row
 * left by the current animated Int value, counting down from 50 to 0.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.animation.ValueAnimator
import android.support.v7.widget.RecyclerView
import com.dorvevel.ingmobil.R

// Listeyi ters yönde geri kaydırır
internal class LeftScrollListener(private val reply: ChatComponentQuickReply) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Int
        reply.findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList)?.scrollBy(-value, 0)
    }
}
