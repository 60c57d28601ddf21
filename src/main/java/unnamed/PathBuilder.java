/*
 * Records drawing steps as a list of segments and replays them later onto a Path under a given
 * Matrix. Each call to arcTo or lineToX adds a segment and moves currentX and currentY to where
 * that segment ends. applyTo then replays the segments in insertion order, and each one maps the
 * path back into the builder's own coordinates before adding itself.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class PathBuilder {

    List<Segment> segments = new ArrayList<>();
    public float currentX;
    public float currentY;
    public float originX;
    public float originY;

    /**
     * Each segment owns its own inverse matrix, which is refilled every time the segment is
     * applied.
     */
    public abstract static class Segment {
        protected final Matrix inverse = new Matrix();

        public abstract void applyTo(Matrix matrix, Path path);
    }

    public static final class ArcSegment extends Segment {
        /**
         * The rectangle is static, so every ArcSegment shares it and overwrites it on each apply.
         */
        private static final RectF bounds = new RectF();
        public float bottom;
        public float left;
        public float right;
        public float startAngle;
        public float sweepAngle;
        public float top;

        public ArcSegment(float arcLeft, float arcTop, float arcRight, float arcBottom) {
            left = arcLeft;
            top = arcTop;
            right = arcRight;
            bottom = arcBottom;
        }

        @Override
        public final void applyTo(Matrix matrix, Path path) {
            Matrix matrix2 = inverse;
            // If the matrix cannot be inverted, invert returns false and leaves inverse holding
            // its previous value, which is identity on the first use.
            matrix.invert(matrix2);
            // The path is moved back to untransformed space so that the segment's local
            // coordinates line up, and the matrix is applied again afterwards. As a result, the
            // path's earlier points come back in the transformed space.
            path.transform(matrix2);
            bounds.set(left, top, right, bottom);
            path.arcTo(bounds, startAngle, sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static final class LineSegment extends Segment {
        float x;
        float y;

        @Override
        public final void applyTo(Matrix matrix, Path path) {
            Matrix matrix2 = inverse;
            matrix.invert(matrix2);
            path.transform(matrix2);
            path.lineTo(x, y);
            path.transform(matrix);
        }
    }

    public final void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment segment = new ArcSegment(left, top, right, bottom);
        segment.startAngle = startAngle;
        segment.sweepAngle = sweepAngle;
        segments.add(segment);
        // end point of the arc on the ellipse inside the bounds
        double d = Math.toRadians(startAngle + sweepAngle);
        currentX = ((left + right) * 0.5f) + (((right - left) / 2.0f) * ((float) Math.cos(d)));
        currentY = ((top + bottom) * 0.5f) + (((bottom - top) / 2.0f) * ((float) Math.sin(d)));
    }

    public final void applyTo(Matrix matrix, Path path) {
        int size = segments.size();
        for(int i = 0; i < size; i++)
            segments.get(i).applyTo(matrix, path);
    }

    /**
     * The y coordinate is always set to 0, so this segment draws to the point (f, 0) and not
     * horizontally from the current y.
     */
    public final void lineToX(float f) {
        LineSegment s = new LineSegment();
        s.x = f;
        s.y = 0.0f;
        segments.add(s);
        currentX = f;
        currentY = 0.0f;
    }
}
