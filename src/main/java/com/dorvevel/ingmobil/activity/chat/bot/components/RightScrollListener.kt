/*
 * On each frame of the first leg of the quick-reply nudge, scrolls the button row right by the
 * animated Int value, counting up from 0 to 50, and then hands over to the left animator.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.animation.ValueAnimator
import android.support.v7.widget.RecyclerView
import com.dorvevel.ingmobil.R

// Listeyi sağa kaydırır, animasyon bitince geri kaydırma animasyonunu başlatır
internal class RightScrollListener(private val reply: ChatComponentQuickReply, private val leftAnimator : ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Int
        reply.findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList)?.scrollBy(value, 0)
        // The last frame of a normal run reports a fraction of 1, so leftAnimator starts when the
        // right leg ends.
        if (animation.animatedFraction == 1f) {
            leftAnimator.start()
        }
    }
}
