/*
 * Shows one image in a form step, taken either from a Bitmap or from a drawable resource id given
 * to the constructor. setCenterHorizontal and setLayoutParams only store values, which getView
 * reads when it inflates the layout. They must therefore be called before getView to take effect.
 * The bitmap field is transient and skipped by serialization, while resourceId and the sizing
 * fields are kept.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dorvevel.ingmobil.R

import java.io.Serializable

import android.support.v4.content.ContextCompat

class ComponentCustomImage : FormComponentAdapter<Any>, Serializable {

    private val imageType : String = "customImage"
    private var resourceId = 0
    @Transient private var bitmap : Bitmap? = null
    private var layoutWidth = 0f
    private var layoutHeight = 0f
    private var centerHorizontal = false

    /**
     * Resource form of the component; an id of 0 or less leaves the image empty in getView.
     */
    constructor(tag: String,resourceId: Int) : super(tag) {
        this.resourceId =  resourceId
    }

    constructor(tag: String,bitmap: Bitmap) : super(tag) {
        this.bitmap = bitmap
    }

    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.layout_custom_image, parent, false)
        val imageView = view.findViewById<View>(R.id.iv_content) as ImageView
        // A bitmap, when present, takes precedence over resourceId.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        } else if (resourceId > 0){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resourceId))
        }
        if (centerHorizontal) {
            // The cast requires iv_content's parent to be a RelativeLayout, whose params accept
            // the CENTER_HORIZONTAL rule.
            val params: RelativeLayout.LayoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            imageView.layoutParams = params
        }
        // Sizes are given in dp, and 0 keeps the layout's own size; e.g. 48 dp on a display
        // density of 2.0 becomes 96 px.
        if (layoutWidth != 0f) {
            val valueInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layoutWidth, context.resources.displayMetrics).toInt()
            imageView.layoutParams.width = valueInPixels
        }
        if (layoutHeight != 0f) {
            val valueInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layoutHeight, context.resources.displayMetrics).toInt()
            imageView.layoutParams.height = valueInPixels
        }
        return view
    }

    override fun showValueOnUI() {

    }

    fun setCenterHorizontal(isEnabled : Boolean){
        centerHorizontal = isEnabled
    }

    /**
     * With both defaults at 0, a dimension that is left out keeps its size from the layout.
     */
    fun setLayoutParams(width : Float = 0.0f, height : Float = 0.0f) {
        layoutWidth = width
        layoutHeight = height
    }

}
