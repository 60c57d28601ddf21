/*
 * Sizes a replacement span from the paint's font metrics and the two values read from
 * metadata.a(). getSize sets the scale, records the scaled width and height, and returns the
 * width. Example: ascent -40 and descent 10 give a span of 50; with e() at 100 and d() at 80,
 * scale is 0.5, height 50 and width 40.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class ScaledFontSpan extends ReplacementSpan {
    final cr metadata;
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Both sizes stay -1 until getSize first runs, and they are narrowed to short.
     */
    short width = -1;
    private short height = -1;
    private float scale = 1.0f;

    ScaledFontSpan(cr metadata) {
        ia.a((Object) metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        // Scale the glyph so its height matches the current font's line height
        this.scale = (1.0f * ((float) Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent))) / ((float) this.metadata.a().e());
        this.height = (short) ((int) (this.scale * ((float) this.metadata.a().e())));
        this.width = (short) ((int) (this.scale * ((float) this.metadata.a().d())));
        // The caller may pass null when it needs only the width. Otherwise the span copies the
        // paint's own metrics, so the line keeps its height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return this.width;
    }
}
