/*
 * Lays out one VerticalScrollingNumber per character position so that a number rolls from
 * initialAmount to amount. rebuildDigits pads the shorter string on the left with "#", which
 * becomes -1 (the blank row). It gives each child a from digit, a to digit and a staggered start
 * delay, and replaces any earlier children. The properties are read only inside rebuildDigits, so
 * set them before calling it.
 */
package com.dorvevel.ingmobil.customview.orange

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import unnamed.ViewUtils

class VerticalScrollingAmount : LinearLayout {
    var amount = "0"
    var textColor = Color.GRAY

    var initialAmount = "0"
    // layout resource of a single VerticalScrollingNumber digit
    var sampleLayout = R.layout.vertical_scrolling_number

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun rebuildDigits() {
        removeAllViews()

        var iA = initialAmount
        var nA = amount

        // pad the shorter amount with "#" so both have the same number of digits
        if (iA.length > nA.length) {
            for (i in nA.length until iA.length) {
                nA = "#" + nA
            }
        } else if (nA.length > iA.length) {
            for (i in iA.length until nA.length) {
                iA = "#" + iA
            }
        }

        // Example: initialAmount "95" and amount "1020" give iA "##95". The positions roll
        // blank→1, blank→0, 9→2 and 5→0, starting after 500, 600, 700 and 800 ms.
        for (i in 0 until iA.length) {
            // The layout's root must be a VerticalScrollingNumber. Its strip is built on its first
            // layout pass, so fromNumber and toNumber set below still take effect.
            val digit = LayoutInflater.from(context).inflate(sampleLayout, this, false) as VerticalScrollingNumber
            digit.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            digit.textColor = textColor
            digit.fromNumber = parseDigit(iA.substring(i, i + 1))
            digit.toNumber = parseDigit(nA.substring(i, i + 1))
            digit.delay = (500 + i * 100).toLong()

            addView(digit)
        }

        ViewUtils.setEnabledRecursively(this, true)
    }

    companion object {
        private fun parseDigit(d: String): Int {
            if (d == "#") {
                return -1
            }

            // Any character other than a digit or "#", such as a separator, makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(d)
        }
    }
}
