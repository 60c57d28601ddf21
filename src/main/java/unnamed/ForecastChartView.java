/*
 * Draws one column of a forecast chart: a gray strip on top, a rounded bar whose height shows
 * currentValue as a share of totalValue, a gray footer with a label, and, when expectedValue is
 * positive, an orange line with an amount tooltip. Each value setter stores its value and calls
 * invalidate, so the next onDraw repaints from the fields. onDraw renders everything into an
 * offscreen bitmap sized to the view and then copies that bitmap onto the supplied canvas. Strip
 * and footer heights come from lazily cached dp sizes, and the graph area is the height left
 * between them.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

public final class ForecastChartView extends View {

    public static final ChartDimensions COMPANION = new ChartDimensions((byte) 0);
    /**
     * Kotlin property references for the four lazily backed sizes, in the order bottomHeight,
     * graphHeight, hMargin, topRectHeight.
     */
    static final KProperty[] chartDelegates = {(KProperty) Reflection
            .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ForecastChartView.class), "bottomHeight", "getBottomHeight()F")),
            (KProperty) Reflection.property1(
                    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ForecastChartView.class), "graphHeight", "getGraphHeight()F")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ForecastChartView.class), "hMargin", "getHMargin()F")),
            (KProperty) Reflection.property1(
                    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ForecastChartView.class), "topRectHeight", "getTopRectHeight()F"))};
    /**
     * Tooltip label; only setExpectedValue updates it, so it stays empty for the expectedValue the
     * constructor assigns.
     */
    private String amountText;
    /**
     * Optional; when null, setExpectedValue falls back to String.valueOf. Setting it later does
     * not reformat an amountText already stored.
     */
    private AmountFormatter amountFormatter;
    private String bottomText;
    private float totalValue;
    private float currentValue;
    private float expectedValue;
    private boolean active;
    /**
     * Reused for the top strip, the bar and the tooltip within one draw, so each of those steps
     * sets all four edges before drawing.
     */
    private RectF barRect;
    /**
     * onDraw sets only its right, top and bottom; left stays at 0 from construction.
     */
    private RectF bottomRect;

    /**
     * Offscreen target for all drawing; bitmapCanvas draws into it and both are replaced together
     * when the view size changes.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private final Lazy bottomHeight$delegate;

    private final Lazy graphHeight$delegate;

    private final int inactiveBackgroundColor;

    private final int activeBackgroundColor;

    private int inactiveBarColor;

    private int activeBarColor;

    private final int grayColor;

    private final int lightColor;

    private final int whiteColor;

    private final int orangeColor;

    private final int textColor;
    private final Typeface typeface;
    private final Lazy hMargin$delegate;
    private final Lazy topRectHeight$delegate;
    private final Paint barPaint;
    private final Paint bitmapPaint;
    private final Paint bottomPaint;
    private final Paint textPaint;
    private final Paint linePaint;
    private final Paint dotPaint;
    private final Paint tooltipPaint;

    public ForecastChartView(Context context) {
        super(context, null, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.barRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.bottomRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.bottomHeight$delegate = LazyKt.lazy((Function0) BottomHeightProvider.INSTANCE);
        final class GraphHeightProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ForecastChartView.this.getHeight() - ForecastChartView.readBottomHeight(ForecastChartView.this) - ForecastChartView
                        .readTopRectHeight(ForecastChartView.this);
            }

            GraphHeightProvider() {
                super(0);
            }
        }
        this.graphHeight$delegate = LazyKt.lazy((Function0) new GraphHeightProvider());

        this.inactiveBackgroundColor = Color.parseColor("#F0F0F0");
        this.activeBackgroundColor = Color.parseColor("#D9D9D9");

        // Same RGB as the active bar color with an alpha byte in front, so the inactive bar is
        // drawn partly transparent.
        this.inactiveBarColor = Color.parseColor("#905E6167");
        this.activeBarColor = Color.parseColor("#5E6167");

        this.grayColor = Color.parseColor("#A8A8A8");
        this.lightColor = Color.parseColor("#D9D9D9");
        this.whiteColor = Color.parseColor("#ffffff");
        this.orangeColor = Color.parseColor("#ff6200");

        this.textColor = Color.WHITE;
        // Loads the font from the app assets each time a view is constructed.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf");
        final class HMarginProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ForecastChartView.this.getWidth() / 30.0F;
            }

            HMarginProvider() {
                super(0);
            }
        }
        this.hMargin$delegate = LazyKt.lazy((Function0) new HMarginProvider());
        this.topRectHeight$delegate = LazyKt.lazy((Function0) TopRectHeightProvider.INSTANCE);
        this.amountText = "";
        // Antialiased because it draws the rounded bar; its color is set per draw step.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.barPaint = paint;
        paint = new Paint();
        this.bitmapPaint = paint;
        paint = new Paint();
        paint.setColor(this.grayColor);
        this.bottomPaint = paint;
        // Size, color and alignment of this paint are changed during onDraw, which resets them at
        // the start of each pass.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(this.typeface);
        this.textPaint = paint;
        paint = new Paint();
        paint.setColor(this.grayColor);
        // Stroke is 1 dp wide; its color is switched between orange for the expected line and gray
        // for the right border.
        paint.setStrokeWidth(ChartDimensions.toDp(1.0));
        this.linePaint = paint;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        this.dotPaint = paint;
        paint = new Paint();
        paint.setColor(Color.parseColor("#ff6600"));
        paint.setAntiAlias(true);
        this.tooltipPaint = paint;
        // Defaults drawn until the setters replace them; with these numbers the bar fills the
        // lower 40% of the graph area and the expected line sits 5% up from its bottom.
        this.bottomText = "TEMMUZ";
        this.totalValue = 1000.0F;
        this.currentValue = 400.0F;
        // Assigned directly, bypassing setExpectedValue, so amountText stays empty and the first
        // tooltip has no label.
        this.expectedValue = 50.0F;
        // active starts false, so this applies the inactive background color.
        updateBackground();
    }

    public final AmountFormatter getAmountFormatter() {
        return this.amountFormatter;
    }

    public final void setAmountFormatter(AmountFormatter value) {
        this.amountFormatter = value;
    }

    public final String getBottomText() {
        return this.bottomText;
    }

    public final void setBottomText(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.bottomText = value;
        this.invalidate();
    }

    public final float getTotalValue() {
        return this.totalValue;
    }

    public final void setTotalValue(float value) {
        this.totalValue = value;
        this.invalidate();
    }

    public final float getCurrentValue() {
        return this.currentValue;
    }

    /**
     * Not clamped here; onDraw lowers a value above totalValue to totalValue.
     */
    public final void setCurrentValue(float value) {
        this.currentValue = value;
        this.invalidate();
    }

    public final float getExpectedValue() {
        return this.expectedValue;
    }

    /**
     * The raw value is formatted before clamping, so a value above totalValue shows its own amount
     * while the line is drawn at totalValue. Example: total 1000, value 1200 gives the text for
     * 1200 and expectedValue 1000. The clamp uses the total at call time; a later smaller
     * setTotalValue does not reapply it.
     */
    public final void setExpectedValue(float value) {
        String formatted;
        if (this.amountFormatter != null) {
            AmountFormatter formatter = this.amountFormatter;
            if (formatter == null) {
                Intrinsics.throwNpe();
            }

            formatted = formatter.format(value);
        } else {
            formatted = String.valueOf(value);
        }

        this.amountText = formatted;
        this.expectedValue = value > this.totalValue ? this.totalValue : value;
        this.invalidate();
    }

    public final boolean getActive() {
        return this.active;
    }

    /**
     * Both steps are needed: invalidate repaints the bar, text and dot, while the background color
     * lives on the view itself and is not drawn in onDraw.
     */
    public final void setActive(boolean value) {
        this.active = value;
        this.invalidate();
        this.updateBackground();
    }

    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setCurrentValue calls invalidate, so clamping here schedules one more pass, which then
        // finds the value in range.
        if (this.currentValue > this.totalValue) {
            this.setCurrentValue(this.totalValue);
        }

        // Allocated at the first drawn size and again whenever the size changes. A zero
        // width or height makes createBitmap throw.
        if (this.bitmap == null || this.bitmap.getWidth() != this.getWidth() || this.bitmap.getHeight() != this.getHeight()) {
            Bitmap createdBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkExpressionValueIsNotNull(createdBitmap, "Bitmap.createBitmap(\n   \u2026g.ARGB_8888\n            )");
            this.bitmap = createdBitmap;
            createdBitmap = this.bitmap;
            if (createdBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmap");
            }

            this.bitmapCanvas = new Canvas(createdBitmap);
        }

        Canvas clearCanvas = this.bitmapCanvas;
        if (clearCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        // Clears the reused bitmap to transparent so nothing from the previous pass remains; the
        // view background shows through every area left unpainted.
        clearCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Empty space above the bar, equal to (1 - current/total) * graphHeight. Example: current
        // 400, total 1000 and a 200 px graph area give 120 px, so the bar covers the lower 80 px.
        float barHeight = (100.0F - this.currentValue / this.totalValue * 100.0F) / 100.0F * this.getGraphHeight();
        // Integer division: width 95 gives text size 9. Reset each pass because the tooltip step
        // below shrinks it.
        this.textPaint.setTextSize((float) (this.getWidth() / 10));

        Canvas bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        // Top strip across the full width, topRectHeight tall.
        this.barRect.left = 0.0F;
        this.barRect.top = 0.0F;
        this.barRect.right = (float) this.getWidth();
        this.barRect.bottom = this.getTopRectHeight();
        this.barPaint.setColor(this.grayColor);
        bitmapCanvas.drawRect(this.barRect, this.barPaint);

        bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        this.barPaint.setColor(this.active ? this.activeBarColor : this.inactiveBarColor);
        float hMargin = this.getHMargin();
        // The bar runs hMargin past the graph area into the footer; the footer rectangle drawn
        // next covers that part, so only the bar's top corners look rounded.
        this.barRect.top = barHeight + this.getTopRectHeight();
        this.barRect.bottom = this.getGraphHeight() + this.getTopRectHeight() + hMargin;
        // hMargin, width/30, is both the inset on each side and the corner radius.
        this.barRect.right = (float) this.getWidth() - this.getHMargin();
        this.barRect.left = this.getHMargin();
        bitmapCanvas.drawRoundRect(this.barRect, hMargin, hMargin, this.barPaint);
        bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        this.bottomRect.right = (float) this.getWidth();
        // The footer spans from the end of the graph area to the bottom edge of the view.
        this.bottomRect.top = (float) this.getHeight() - this.getBottomHeight();
        this.bottomRect.bottom = (float) this.getHeight();
        bitmapCanvas.drawRect(this.bottomRect, this.bottomPaint);

        bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        this.textPaint.setColor(this.active ? this.whiteColor : this.lightColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Centered horizontally; the baseline sits bottomHeight/2.5 above the bottom edge.
        bitmapCanvas.drawText(this.bottomText, (float) (this.getWidth() / 2), (float) this.getHeight() - this.getBottomHeight() / 2.5F, this.textPaint);
        // Nothing about the expectation is drawn when expectedValue is zero or negative.
        if (this.expectedValue > 0.0F) {
            bitmapCanvas = this.bitmapCanvas;
            if (bitmapCanvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
            }

            this.linePaint.setColor(this.orangeColor);
            float lineY = this.getTopRectHeight() + (1 - this.expectedValue / this.totalValue) * this.getGraphHeight();
            bitmapCanvas.drawLine(this.getHMargin(), lineY, (float) this.getWidth() - this.getHMargin(), lineY, this.linePaint);
            bitmapCanvas = this.bitmapCanvas;
            if (bitmapCanvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
            }

            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextSize(ChartDimensions.toDp(10.0));
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            // Baseline 4 dp above the orange line, so the label sits just over it.
            float textY = this.getTopRectHeight() + (1 - this.expectedValue / this.totalValue) * this.getGraphHeight() - ChartDimensions.toDp(4.0);

            Rect textBounds = new Rect();
            // Bounds are measured relative to the baseline, so top is negative and adding it to
            // textY gives the label's upper edge.
            this.textPaint.getTextBounds(this.amountText, 0, this.amountText.length(), textBounds);
            // Text and box are placed from the right edge using the measured label width, so
            // longer amounts extend to the left.
            float textX = (float) this.getWidth() - (float) textBounds.right - this.getHMargin() * 3.0F;
            this.barRect.left = (float) this.getWidth() - (float) textBounds.right - this.getHMargin() * 2.0F - ChartDimensions.toDp(8.0);
            this.barRect.top = (float) textBounds.top + textY - ChartDimensions.toDp(5.0);
            this.barRect.right = this.barRect.left + (float) Math.abs(textBounds.right) + ChartDimensions.toDp(7.0);
            this.barRect.bottom = textY + ChartDimensions.toDp(4.0);
            RectF tooltipRect = this.barRect;
            Paint tooltipPaint = this.tooltipPaint;
            float cornerRadius = ChartDimensions.toDp(3.0);
            // tooltip with rounded top corners and square bottom corners
            bitmapCanvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipPaint);
            bitmapCanvas.drawRect(tooltipRect.left, tooltipRect.top + cornerRadius, tooltipRect.right, tooltipRect.bottom, tooltipPaint);
            bitmapCanvas.drawText(this.amountText, textX, textY, this.textPaint);
        }

        bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        this.linePaint.setColor(this.grayColor);
        // Gray vertical line on the last pixel column, over the full height.
        float borderX = (float) this.getWidth() - 1.0F;
        bitmapCanvas.drawLine(borderX, 0.0F, borderX, (float) this.getHeight(), this.linePaint);
        bitmapCanvas = this.bitmapCanvas;
        if (bitmapCanvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapCanvas");
        }

        // Marks an active column with a white dot of 2 dp radius, 10 dp below the footer's
        // vertical center.
        if (this.active) {
            bitmapCanvas.drawCircle((float) this.getWidth() / 2.0F, (float) this.getHeight() - this.getBottomHeight() / 2.0F + ChartDimensions.toDp(10.0),
                    ChartDimensions.toDp(2.0), this.dotPaint);
        }


        // Everything above was drawn to the bitmap; only this step writes to the view's canvas.
        if (canvas != null) {
            Bitmap chartBitmap = this.bitmap;
            if (chartBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmap");
            }

            canvas.drawBitmap(chartBitmap, 0.0F, 0.0F, this.bitmapPaint);
        }
    }

    private final void updateBackground() {
        this.setBackgroundColor(this.active ? this.activeBackgroundColor : this.inactiveBackgroundColor);
    }

    /**
     * Read from the lazy delegate, so the value is computed on first access and then cached.
     */
    private final float getBottomHeight() {
        return ((Number) this.bottomHeight$delegate.getValue()).floatValue();
    }

    /**
     * Recomputed from the current height on every call, unlike the cached strip and footer sizes.
     */
    private final float getGraphHeight() {
        return this.getHeight() - this.getBottomHeight() - this.getTopRectHeight();
    }

    /**
     * Recomputed from the current width on every call; width 300 gives 10 px.
     */
    private final float getHMargin() {
        return this.getWidth() / 30.0F;
    }

    private final float getTopRectHeight() {
        return ((Number) this.topRectHeight$delegate.getValue()).floatValue();
    }

    /**
     * Static accessors that let the graph height lambda reach the private getters.
     */
    public static final float readBottomHeight(ForecastChartView view) {
        return view.getBottomHeight();
    }

    public static final float readTopRectHeight(ForecastChartView view) {
        return view.getTopRectHeight();
    }

    /**
     * The byte argument is ignored; construction is the same as with the context alone.
     */
    public ForecastChartView(Context context, byte marker) {
        this(context);
    }

    public static final class ChartDimensions {
        /**
         * Truncates the value to an int before scaling, so 2.5 becomes 2, then multiplies by the
         * system display density from Resources.getSystem() rather than the view's own resources.
         * Example: 40 at density 2.0 gives 80 px.
         */
        public static float toDp(double value) {
            Resources resources = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
            return (float) ((int) value) * resources.getDisplayMetrics().density;
        }

        private ChartDimensions() {
        }

        public ChartDimensions(byte marker) {
            this();
        }
    }
}
