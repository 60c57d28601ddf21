package unnamed;

/**
 * Interface of callback class which invokes onBoxedLongValue with a boxed long
 * value as parameter.
 * 
 */
public interface BoxedLongValueCallback extends RequestListener {

    /**
     * Called with a boxed long.
     * 
     * @param value
     *            boxed long value.
     */
    void onBoxedLongValue(Long value);
}
