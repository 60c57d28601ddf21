package unnamed;

/**
 * The type Value dispatcher.
 */
public class ValueDispatcher {
    /**
     * Dispatch value.
     *
     * @param horizontal the horizontal
     * @param vertical   the vertical
     * @param builder    the builder
     */
    public void dispatchValue(float horizontal, float vertical, PathBuilder builder) {
        // Only the horizontal value reaches the builder; vertical is ignored.
        builder.lineToX(horizontal);
    }
}
