/*
 * Draws a row of slot views from a template string and fills the slots from what the user types
 * into a PinEditText. setData stores the template and the masked flag, and buildItems turns
 * template characters into items and caps the edit text at the number of editable slots.
 * populateViews then rebuilds every child of the container. Each text change re-renders with typed
 * characters placed by slot index, and once the input reaches its cap, textWatcher gets the filled
 * template. setData must run before any text change, since the watcher reads the lateinit
 * template.
 */
package com.dorvevel.ingmobil.customview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import unnamed.AmountFormatter2
import unnamed.DataViewTextListener
import android.support.v4.content.ContextCompat

class DataView : RelativeLayout {

    /**
     * When true, editable slots are drawn as images that change drawable when filled, instead of
     * as text.
     */
    private var masked: Boolean = false
    private var itemSize: Double = 10.0
    /**
     * Used only by bottom-aligned image slots; password slots take margin instead.
     */
    private var bottomMargin: Double = 9.0
    private var textRightMargin: Double = 2.0
    private var margin: Double = 0.0
    /**
     * Null means a full input notifies nobody.
     */
    var textWatcher: DataViewTextListener? = null
    /**
     * buildItems compares only its first character, while fillPlaceholders replaces the whole
     * string.
     */
    private val separator: String = "-" //item separator
    private val placeholder: String = "_"
    /**
     * Template from the last setData call; rendering and fillPlaceholders both read it.
     */
    private lateinit var text: String
    //InputType
    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            // The field keeps the value so the constructor can apply it once editText exists.
            field = value
            editText.inputType = value
        }
    constructor(context: Context) : this(context, null) {
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Must come first: dataContainer and editText are looked up in the inflated layout.
        View.inflate(context, R.layout.view_data_view, this)
        dataContainer = this.findViewById(R.id.llData)
        editText = this.findViewById(R.id.editText)
        editText.inputType = inputType
        editText.setOnClickListener {

        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Cleared input re-renders the template through setData, so every slot shows empty
                // again.
                if (editText.text.isNotEmpty()) {
                    // Trimmed, so typed "12" gives ['1','2'], filling slots 0 and 1.
                    val newData = editText.text.trim().toString().toCharArray()
                    renderChars(text, masked, newData)
                } else {
                    setData(text, masked)

                }

                // Fires on every change that leaves the input at its cap, e.g. the fourth digit
                // for a template with four '-' slots.
                if (editText.maxLength == editText.text.length) {
                    textWatcher?.onDataViewTextFilled(fillPlaceholders(text))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

        })


    }


    /**
     * Does nothing unless both arguments are non-null, keeping the previous template and flag.
     */
    fun setData(data: String?, masked: Boolean?) {
        if (data != null && masked != null) {
            text = data
            this.masked = masked
            renderChars(data, masked)
        }

    }

    private fun renderChars(s: String, masked: Boolean, newData: CharArray? = null) {
        var items: ArrayList<unnamed.ItemModel> = buildItems(s, masked)
        populateViews(items, newData)
    }

    /**
     * Replaces the separators left to right with the typed characters, searching from just past
     * the last replacement; template "--#--" with input "1234" gives "12#34", and with fewer
     * characters typed the remaining separators stay.
     */
    private fun fillPlaceholders(text: String): String {

        var tmp = text
        var from = 0
        editText.text.toString().toCharArray().forEach {
            val i = tmp.indexOf(separator, from)
            if (i >= 0) {
                tmp = tmp.replaceRange(i, i + separator.length, "$it")
                from = i + 1
            }
        }

        return tmp
    }

    private fun createLayoutParams(width: Double, height: Double): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(AmountFormatter2.dpToPx(width), AmountFormatter2.dpToPx(height))
    }

    private fun applyMargins(layoutParams: LinearLayout.LayoutParams, left: Double, top: Double, right: Double, bottom: Double): LinearLayout.LayoutParams {
        layoutParams.setMargins(AmountFormatter2.dpToPx(left), AmountFormatter2.dpToPx(top), AmountFormatter2.dpToPx(right), AmountFormatter2.dpToPx(bottom))
        return layoutParams
    }


    private val dataContainer: LinearLayout
    /**
     * After trimming, each '-' becomes an editable item numbered in order, '#' an uneditable item
     * and ' ' a blank, both with index -1; other characters produce nothing. For "-- #-" the
     * editable indexes are 0, 1 and 2, so the edit text is capped at 3.
     */
    private fun buildItems(temp: String, masked: Boolean): ArrayList<unnamed.ItemModel> {
        var items: ArrayList<unnamed.ItemModel> = ArrayList()
        var indexOfEditableItem: Int = 0
        temp.trim().toCharArray().forEach {
            if (it == separator.toCharArray()[0]) {
                val item = if (masked) {
                    unnamed.ItemModel(unnamed.DataViewItemType.ItemPassword, indexOfEditableItem)
                } else {
                    unnamed.ItemModel(unnamed.DataViewItemType.ItemTextView, indexOfEditableItem)
                }

                indexOfEditableItem += 1
                items.add(item)

            } else if (it == '#') {
                val item = unnamed.ItemModel(unnamed.DataViewItemType.ItemUnEditable, -1)
                items.add(item)
            } else if (it == ' ') {
                val item = unnamed.ItemModel(unnamed.DataViewItemType.ItemBlank, -1)
                items.add(item)
            }
        }
        setEditTextMaxLength(indexOfEditableItem)
        return items;
    }

    private fun setEditTextMaxLength(length: Int) {
        editText.setMaxLength(length)
    }

    var editText: PinEditText

    private fun populateViews(items: ArrayList<unnamed.ItemModel>, newData: CharArray?) {
        dataContainer.removeAllViews()
        val size = items.size
        for (i in 0..size - 1) {
            val it = items[i]
            var d: Char? = null
            if (it.type == unnamed.DataViewItemType.ItemTextView || it.type == unnamed.DataViewItemType.ItemPassword) {
                // Input shorter than the slot's index leaves d null, so the slot is drawn empty.
                if (newData != null && newData.size > it.indexOfEditableItem) {
                    d = newData[it.indexOfEditableItem]
                }
            }

            dataContainer.addView(createItemView(it, d))
        }


    }

    private fun createImageView(type: unnamed.DataViewItemType, d: Char?): ImageView {
        val imageView = ImageView(context)
        imageView.id = AmountFormatter2.nextId()
        val layoutParams = createLayoutParams(itemSize, itemSize)
        val marginBottom = marginBottom(type)
        applyMargins(layoutParams, margin, margin, textRightMargin, marginBottom)
        imageView.layoutParams = layoutParams
        // Password images are centred vertically and other image slots sit at the bottom, matching
        // marginBottom.
        layoutParams.gravity = if (type == unnamed.DataViewItemType.ItemPassword) {
            Gravity.CENTER_VERTICAL
        } else {
            Gravity.BOTTOM
        }

        // The drawable set next replaces this colour.
        imageView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.tbi_transparent_color))

        imageView.background = when (type) {
            unnamed.DataViewItemType.ItemUnEditable -> ContextCompat.getDrawable(this.context, R.drawable.bg_floating_area)
            unnamed.DataViewItemType.ItemPassword -> if (d != null) {
                ContextCompat.getDrawable(this.context, R.drawable.bg_active_data_view)
            } else {
                ContextCompat.getDrawable(this.context, R.drawable.bg_inactive_data_view)
            }
            else -> null
        }

        return imageView
    }

    private fun marginBottom(type: unnamed.DataViewItemType) = if (type == unnamed.DataViewItemType.ItemPassword) {
        margin

    } else {
        bottomMargin
    }

    private fun createItemView(item: unnamed.ItemModel, d: Char?): View {
        // The when has no else, so it must cover every DataViewItemType value.
        return when (item.type) {
            unnamed.DataViewItemType.ItemTextView -> createTextView(d)
            unnamed.DataViewItemType.ItemPassword -> createPasswordView(d)
            unnamed.DataViewItemType.ItemUnEditable -> createUnEditableView()
            unnamed.DataViewItemType.ItemBlank -> createBlankView()
        }
    }

    private fun createTextView(d: Char?): TextView {
        val data = if (d != null) "$d" else placeholder
        val textView = TextView(context)
        textView.text = data

        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, AmountFormatter2.dpToPx(textRightMargin), 0)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = layoutParams
        textView.id = AmountFormatter2.nextId()
        return textView

    }

    private fun createUnEditableView(): ImageView {
        return createImageView(unnamed.DataViewItemType.ItemUnEditable, null)
    }

    private fun createPasswordView(d: Char?): ImageView {
        return createImageView(unnamed.DataViewItemType.ItemPassword, d)
    }

    private fun createBlankView(): View {
        val view = View(context)
        val layoutParams = createLayoutParams(itemSize, itemSize)
        view.layoutParams = layoutParams
        return view
    }
}
