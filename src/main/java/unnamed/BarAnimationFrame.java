package unnamed;

/**
 * Where and how one bar of the hamburger button is drawn: its position, scale, a shift, its
 * rotation about a pivot (all relative to the bar's own top left) and its colour.
 */
public final class BarAnimationFrame {

    public final float x;
    public final float y;
    public final float scaleX;
    public final float scaleY;
    public final float shiftX;
    public final float shiftY;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final int red;
    public final int green;
    public final int blue;

    public BarAnimationFrame(float x, float y, float scaleX, float scaleY, float shiftX, float shiftY, float rotation,
                             float pivotX, float pivotY, int red, int green, int blue) {
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
