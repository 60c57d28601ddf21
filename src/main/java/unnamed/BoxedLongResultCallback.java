package unnamed;

/**
 * Interface of callback class which invokes onBoxedLongResult with a boxed
 * long as parameter.
 * 
 */
public interface BoxedLongResultCallback extends RequestListener {

    /**
     * Called with a boxed long.
     * 
     * @param result
     *            boxed long result.
     */
    void onBoxedLongResult(Long result);
}
