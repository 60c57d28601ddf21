package unnamed;

/**
 * A camera preview or view size in pixels, and the same shape scaled to fit inside or to cover
 * another size.
 */
public final class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** This shape scaled, aspect kept, to the largest size that fits inside into. */
    public Size fitTo(Size into) {
        if (width * into.height >= into.width * height) {
            return new Size(into.width, height * into.width / width);
        }
        return new Size(width * into.height / height, into.height);
    }

    /** This shape scaled, aspect kept, to the smallest size that covers into. */
    public Size cropTo(Size into) {
        if (width * into.height <= into.width * height) {
            return new Size(into.width, height * into.width / width);
        }
        return new Size(width * into.height / height, into.height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
