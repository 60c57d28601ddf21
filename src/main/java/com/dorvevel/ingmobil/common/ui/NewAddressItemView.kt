/*
 * A vertical LinearLayout that inflates new_address_item_view into itself and styles its text view
 * as a clickable, underlined, auto-linking label in very_dark_blue.
 */
package com.dorvevel.ingmobil.common.ui

import android.content.Context
import android.graphics.Paint
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import android.support.v4.content.ContextCompat

class NewAddressItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var addressView: TextView? = null

    init {
        val inflater = LayoutInflater.from(context)
        val inflate = inflater.inflate(R.layout.new_address_item_view, this, true)
        orientation = VERTICAL
        // The inflated layout must contain new_address_item_text as a TextView, or this cast
        // throws.
        addressView = inflate.findViewById<View>(R.id.new_address_item_text) as TextView
        if (addressView != null) {
            addressView?.setClickable(true)
            // With Linkify.ALL, web addresses, emails, phone numbers and map addresses in any text
            // set later become links.
            addressView?.setAutoLinkMask(Linkify.ALL)
            // The underline flag is ORed into the existing paint flags, so flags already set on
            // the text are kept.
            addressView?.setPaintFlags(addressView?.getPaintFlags()?.or(Paint.UNDERLINE_TEXT_FLAG)!!)
            addressView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            })
            addressView?.setTextColor(ContextCompat.getColor(addressView?.getContext()!!, R.color.very_dark_blue))
        }
    }
}
