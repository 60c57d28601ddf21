/*
 * Wraps another drawable and paints a soft shadow around it: four gradient corner arcs and four
 * edge strips, drawn in a frame rotated by rotation around the content's center. setShadowSize
 * rounds both sizes down to even integers, caps the size at the maximum and marks the geometry
 * dirty. draw rebuilds the content bounds, corner path and shaders only while dirty, then paints
 * the shadow and finally the wrapped drawable on top. getPadding reports the room the shadow
 * needs, derived from the maximum size and corner radius, so a host view can keep its content
 * clear of it.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawableWrapper;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends DrawableWrapper {
    /**
     * About 0.7071; (1 - COS_45) * radius, about 0.29 of the radius, is the extra padding added
     * for rounded corners.
     */
    static final double COS_45 = Math.cos(Math.toRadians(45.0D));
    private final int startColor;
    private final int midColor;
    private final int endColor;
    final Paint cornerShadowPaint;
    final Paint edgeShadowPaint;
    final RectF shadowBounds;
    float rotation;
    float cornerRadius;
    Path shadowPath;
    float rawShadowSize;
    /**
     * Starts true so the first draw builds the path, shaders and content bounds.
     */
    private boolean dirty = true;
    float maxShadowSize;
    boolean addPaddingForCorners = true;
    private boolean printedWarning = false;
    float rawMaxShadowSize;
    float shadowOffset;

    public ShadowDrawable(Context context, Drawable content, float radius, float shadowSize, float maxShadowSize) {
        super(content);
        startColor = ContextCompat.getColor(context, R.color.design_fab_shadow_start_color);
        midColor = ContextCompat.getColor(context, R.color.design_fab_shadow_mid_color);
        endColor = ContextCompat.getColor(context, R.color.design_fab_shadow_end_color);
        // Corner arcs are anti-aliased; the edge paint copies this style and then turns
        // anti-aliasing off.
        cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        // The corner radius is kept in whole pixels.
        cornerRadius = (float) Math.round(radius);
        shadowBounds = new RectF();
        edgeShadowPaint = new Paint(cornerShadowPaint);
        edgeShadowPaint.setAntiAlias(false);
        // The raw sizes start at 0, so any nonzero size here triggers the update; with both sizes
        // 0 the offset stays 0.
        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * Rounds, then drops an odd result by one: 5.4 gives 4, 5.6 gives 6, 7 gives 6. Callers reject
     * negative input first.
     */
    private static int toEvenInt(float shadowSize) {
        int r = Math.round(shadowSize);
        return r % 2 == 1 ? r - 1 : r;
    }

    /**
     * Applies the alpha to the wrapped drawable and to both shadow paints.
     */
    @Override
    public final void setAlpha(int alpha) {
        super.setAlpha(alpha);
        cornerShadowPaint.setAlpha(alpha);
        edgeShadowPaint.setAlpha(alpha);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Geometry depends on the bounds, so the next draw recomputes it.
        dirty = true;
    }

    public final void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0.0F || maxShadowSize < 0.0F) {
            throw new IllegalArgumentException("invalid shadow size");
        } else {
            shadowSize = (float) toEvenInt(shadowSize);
            maxShadowSize = (float) toEvenInt(maxShadowSize);
            // Example: 9 and 6 become 8 and 6, then the size is capped to 6.
            if (shadowSize > maxShadowSize) {
                shadowSize = maxShadowSize;
                if (!printedWarning) {
                    printedWarning = true;
                }
            }

            // Recomputes only on a real change; shadowOffset is 1.5 times the size, so a size of 4
            // gives an offset of 6.
            if (rawShadowSize != shadowSize || rawMaxShadowSize != maxShadowSize) {
                rawShadowSize = shadowSize;
                rawMaxShadowSize = maxShadowSize;
                shadowOffset = (float) Math.round(shadowSize * 1.5F);
                this.maxShadowSize = maxShadowSize;
                dirty = true;
                invalidateSelf();
            }
        }
    }

    /**
     * Changes the shadow size while keeping the current maximum shadow size.
     */
    public final void updateShadowSize(float size) {
        setShadowSize(size, rawMaxShadowSize);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Uses the maximum size, not the current one, so padding stays fixed while the shadow size
        // changes. Example: max 8, radius 10, corners on: vertical 12 + 2.93 rounds up to 15,
        // horizontal 8 + 2.93 rounds up to 11.
        int vOffset = (int) Math.ceil((double) calculateVerticalPadding(rawMaxShadowSize, cornerRadius, addPaddingForCorners));
        int hOffset = (int) Math.ceil((double) calculateHorizontalPadding(rawMaxShadowSize, cornerRadius, addPaddingForCorners));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Vertical padding uses 1.5 times the maximum, horizontal padding uses 1 times it.
        return addPaddingForCorners ? (float) ((double) (1.5F * maxShadowSize) + (1.0D - COS_45) * (double) cornerRadius) : 1.5F * maxShadowSize;
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) ((double) maxShadowSize + (1.0D - COS_45) * (double) cornerRadius) : maxShadowSize;
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean drawVerticalEdges = true;
        if (dirty) {
            Rect bounds = getBounds();
            // Content is inset by the max size sideways and 1.5 times it vertically; bounds
            // 0,0,100,100 with max 8 give 8,12,92,88.
            float heightOffset = rawMaxShadowSize * 1.5F;
            shadowBounds.set((float) bounds.left + rawMaxShadowSize, (float) bounds.top + heightOffset,
                    (float) bounds.right - rawMaxShadowSize, (float) bounds.bottom - heightOffset);
            getWrappedDrawable().setBounds((int) shadowBounds.left, (int) shadowBounds.top, (int) shadowBounds.right, (int) shadowBounds.bottom);
            // Inner square around the origin with the corner radius; the offset copy is grown
            // outward by shadowOffset.
            RectF cornerRect = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
            RectF cornerRectOffset = new RectF(cornerRect);
            cornerRectOffset.inset(-this.shadowOffset, -this.shadowOffset);
            if (this.shadowPath == null) {
                this.shadowPath = new Path();
            } else {
                this.shadowPath.reset();
            }

            // The path is a quarter ring for the top-left corner in local coordinates, from the
            // outer arc back along the inner arc.
            this.shadowPath.setFillType(Path.FillType.EVEN_ODD);
            this.shadowPath.moveTo(-this.cornerRadius, 0.0F);
            this.shadowPath.rLineTo(-this.shadowOffset, 0.0F);
            this.shadowPath.arcTo(cornerRectOffset, 180.0F, 90.0F, false);
            this.shadowPath.arcTo(cornerRect, 270.0F, -90.0F, false);
            this.shadowPath.close();
            // Equals radius plus shadowOffset; when both are 0 no corner shader is set.
            float outerRadius = -cornerRectOffset.top;
            if (outerRadius > 0.0F) {
                // Transparent inside the radius, then start, mid and end colors; radius 10 with
                // offset 6 gives outer 16, stops 0.625, 0.8125 and 1. heightOffset is reused here
                // as half the remaining span.
                float startRatio = this.cornerRadius / outerRadius;
                Paint cornerPaint = this.cornerShadowPaint;
                int[] colors = new int[]{0, this.startColor, this.midColor, this.endColor};
                heightOffset = (1.0F - startRatio) / 2.0F;
                cornerPaint.setShader(new RadialGradient(0.0F, 0.0F, outerRadius, colors,
                        new float[]{0.0F, startRatio, startRatio + heightOffset, 1.0F}, Shader.TileMode.CLAMP));
            }

            // The edge gradient runs upward from -radius to -(radius + shadowOffset), matching the
            // ring's band.
            this.edgeShadowPaint.setShader(new LinearGradient(0.0F, cornerRect.top, 0.0F, cornerRectOffset.top,
                    new int[]{this.startColor, this.midColor, this.endColor},
                    new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
            this.edgeShadowPaint.setAntiAlias(false);
            this.dirty = false;
        }

        int saveCount = canvas.save();
        // The whole shadow turns around the content's center.
        canvas.rotate(this.rotation, this.shadowBounds.centerX(), this.shadowBounds.centerY());
        float edgeShadowTop = -this.cornerRadius - this.shadowOffset;
        float inset = this.cornerRadius;
        // A side's strip is skipped when the two corners already span it, that is when its length
        // is at most twice the radius.
        boolean drawHorizontalEdges = this.shadowBounds.width() - 2.0F * inset > 0.0F;
        if (!(this.shadowBounds.height() - 2.0F * inset > 0.0F)) {
            drawVerticalEdges = false;
        }

        // With size s these are 0.75s, 0.5s and 0; the ratios are radius/(0.5s + radius),
        // radius/(0.75s + radius) and radius/radius. Radius 10, size 4 gives about 0.833, 0.769
        // and 1.
        float shadowScaleHorizontal = this.rawShadowSize - 0.25F * this.rawShadowSize;
        float shadowScaleVertical = this.rawShadowSize - 0.5F * this.rawShadowSize;
        float shadowScaleHorizontal1 = this.rawShadowSize - 1.0F * this.rawShadowSize;
        float shadowRatioHorizontal = inset / (shadowScaleVertical + inset);
        float shadowRatioVertical = inset / (shadowScaleHorizontal + inset);
        shadowScaleHorizontal1 = inset / (shadowScaleHorizontal1 + inset);
        // Top-left corner: move to the corner's center, scale and draw the arc; the x scale is
        // then undone so the top strip spans width minus two radii.
        int cornerSaveCount = canvas.save();
        canvas.translate(this.shadowBounds.left + inset, this.shadowBounds.top + inset);
        canvas.scale(shadowRatioHorizontal, shadowRatioVertical);
        canvas.drawPath(this.shadowPath, this.cornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1.0F / shadowRatioHorizontal, 1.0F);
            canvas.drawRect(0.0F, edgeShadowTop, this.shadowBounds.width() - 2.0F * inset, -this.cornerRadius,
                    this.edgeShadowPaint);
        }

        canvas.restoreToCount(cornerSaveCount);
        // Bottom-right corner, turned 180 degrees; its strip reaches down to -radius +
        // shadowOffset, so the bottom band is taller than the top one.
        cornerSaveCount = canvas.save();
        canvas.translate(this.shadowBounds.right - inset, this.shadowBounds.bottom - inset);
        canvas.scale(shadowRatioHorizontal, shadowScaleHorizontal1);
        canvas.rotate(180.0F);
        canvas.drawPath(this.shadowPath, this.cornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1.0F / shadowRatioHorizontal, 1.0F);
            canvas.drawRect(0.0F, edgeShadowTop, this.shadowBounds.width() - 2.0F * inset,
                    -this.cornerRadius + this.shadowOffset, this.edgeShadowPaint);
        }

        canvas.restoreToCount(cornerSaveCount);
        // Bottom-left corner turned 270 degrees; its strip runs along the height for the left
        // side.
        cornerSaveCount = canvas.save();
        canvas.translate(this.shadowBounds.left + inset, this.shadowBounds.bottom - inset);
        canvas.scale(shadowRatioHorizontal, shadowScaleHorizontal1);
        canvas.rotate(270.0F);
        canvas.drawPath(this.shadowPath, this.cornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.scale(1.0F / shadowScaleHorizontal1, 1.0F);
            canvas.drawRect(0.0F, edgeShadowTop, this.shadowBounds.height() - 2.0F * inset,
                    -this.cornerRadius, this.edgeShadowPaint);
        }

        canvas.restoreToCount(cornerSaveCount);
        // Top-right corner turned 90 degrees; its strip runs along the height for the right side.
        cornerSaveCount = canvas.save();
        canvas.translate(this.shadowBounds.right - inset, this.shadowBounds.top + inset);
        canvas.scale(shadowRatioHorizontal, shadowRatioVertical);
        canvas.rotate(90.0F);
        canvas.drawPath(this.shadowPath, this.cornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.scale(1.0F / shadowRatioVertical, 1.0F);
            canvas.drawRect(0.0F, edgeShadowTop, this.shadowBounds.height() - 2.0F * inset,
                    -this.cornerRadius, this.edgeShadowPaint);
        }

        canvas.restoreToCount(cornerSaveCount);
        canvas.restoreToCount(saveCount);
        // The wrapped content is drawn last so it sits over the shadow.
        super.draw(canvas);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the shadow gradients carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
