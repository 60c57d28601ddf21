package unnamed;

/**
 * Interface of callback class which invokes onBoxedLong with a boxed long as
 * parameter.
 * 
 */
public interface BoxedLongCallback extends RequestListener {

    /**
     * Called with a boxed long.
     * 
     * @param value
     *            boxed long value.
     */
    void onBoxedLong(Long value);
}
