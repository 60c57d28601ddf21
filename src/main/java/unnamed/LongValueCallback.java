package unnamed;

/**
 * Interface of callback class which invokes onLongValue with a primitive long
 * as parameter.
 * 
 */
public interface LongValueCallback extends RequestListener {

    /**
     * Called with a primitive long.
     * 
     * @param value
     *            primitive long value.
     */
    void onLongValue(long value);
}
