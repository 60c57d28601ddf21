/*
 * Shows a horizontally scrolling row of ForecastChartView blocks, one per ForecastChartData entry,
 * all held in a single LinearLayout. Assigning data rebuilds every block, and assigning
 * selectedIndex marks the block at that index active and scrolls it toward the middle of the
 * screen. Tapping a block clears every active flag, activates that block, tells the listener and
 * then sets selectedIndex. The scroll view also draws its own banded background each time its size
 * changes.
 */
package com.dorvevel.ingmobil.activity.forecast

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import unnamed.AmountFormatter
import unnamed.ForecastChartData
import unnamed.ForecastChartView
import unnamed.IndexSelectListener

class ForecastChart(context: Context, attrs: AttributeSet?, defStyle: Int) : HorizontalScrollView(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    var listener: IndexSelectListener? = null
    var amountFormatter: AmountFormatter? = null
    /**
     * Each assignment rebuilds all blocks. Blocks copy amountFormatter only when they are built,
     * so amountFormatter must be set before data for the blocks to get it.
     */
    var data = listOf<ForecastChartData>()
        set(value) {
            field = value
            refreshBlocks()
        }

    /**
     * -1 means nothing has been chosen yet, and refreshBlocks replaces it with the second-to-last
     * index. The setter updates the blocks and scrolls before it stores the value.
     */
    var selectedIndex = -1
        set(value) {
            setSelectedBlock(value)
            field = value
        }

    /**
     * Declared before the init block so that it exists, and is already this scroll view's only
     * child, when the first refreshBlocks runs.
     */
    private val blockContainer = LinearLayout(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        it.setBackgroundColor(Color.GREEN)
        addView(it)
    }

    init {
        refreshBlocks()
    }

    private fun refreshBlocks() {
        blockContainer.removeAllViews()
        data.forEachIndexed { i, it ->
            ForecastChartView(context).also { block ->
                block.layoutParams = LinearLayout.LayoutParams(ForecastChartView.ChartDimensions.toDp(112.0).toInt(), ForecastChartView.ChartDimensions.toDp(200.0).toInt())
                // The block is activated here directly. The selectedIndex assignment then repeats
                // that through setSelectedBlock and adds the scroll.
                block.setOnClickListener {
                    deactivateAllBlocks(this@ForecastChart)
                    block.active = true
                    listener?.onIndexSelected(i)
                    selectedIndex = i
                }
                block.amountFormatter = amountFormatter
                block.bottomText = it.bottomText
                block.totalValue = it.totalValue
                block.expectedValue = it.expectedValue
                block.currentValue = it.currentValue
                // When nothing was chosen, the second-to-last entry is picked, so five entries
                // give index 3. With one entry the result is -1, so the check runs again for each
                // block and no block starts active.
                if (selectedIndex == -1) {
                    selectedIndex = data.size - 2
                }
                // The setter above only reaches blocks that were already added, so the block being
                // built is activated here.
                if (i == selectedIndex) {
                    block.active = true
                }
                blockContainer.addView(block)
            }
        }

        // Scroll to the last
        post {
            // Posted so that it runs after the new children are laid out and the scroll range
            // includes them.
            fullScroll(FOCUS_RIGHT)
        }

    }

    companion object {
        fun deactivateAllBlocks(chart: ForecastChart) {

            val childCount = chart.blockContainer.childCount
            for (i in 0..childCount) {
                (chart.blockContainer.getChildAt(i) as ForecastChartView?)?.active = false
            }
        }
    }

    private fun setSelectedBlock(selectedIndex: Int) {
        val childCount = blockContainer.childCount
        for (index in 0..childCount) {
            (blockContainer.getChildAt(index) as ForecastChartView?)?.active = index == selectedIndex
        }
        scrollToIndex(selectedIndex)
    }

    fun scrollToIndex(index: Int) {
        val dm = DisplayMetrics()
        // The context must be an Activity, or this cast throws.
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val displayWidth = dm.widthPixels
        val viewWidthDp = ForecastChartView.ChartDimensions.toDp(112.0).toFloat()
        // difference is the left margin that centres one block. On a 1000-wide display with
        // 300-wide blocks it is 350, so index 2 scrolls to 600 - 350 = 250. An index from 3 up
        // whose offset is still within that margin scrolls to the start instead.
        val difference = (displayWidth - viewWidthDp) / 2f
        val toScroll = (index * viewWidthDp)
        if (toScroll > difference || index < 3) {
            smoothScrollTo((toScroll - difference).toInt(), 0)
        } else {
            smoothScrollTo(0, 0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until the view
        // has a size.
        if (width == 0 || height == 0) return
        val paint = Paint().also {
            it.color = Color.parseColor("#F0F0F0")
        }
        // The bitmap is filled light grey, then gets a darker band 15 units tall at the top and
        // one 40 units tall at the bottom.
        val bordersHeight = ForecastChartView.ChartDimensions.toDp(40.0).toFloat()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also {
            it.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            paint.color = Color.parseColor("#A8A8A8")
            it.drawRect(0f, 0f, width.toFloat(), ForecastChartView.ChartDimensions.toDp(15.0).toFloat(), paint)
            it.drawRect(0f, height - bordersHeight, width.toFloat(), height.toFloat(), paint)
        }
        background = BitmapDrawable(resources, bitmap)
    }

}
