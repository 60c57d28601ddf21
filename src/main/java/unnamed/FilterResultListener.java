package unnamed;

/**
 * Told by CardStatementAdapter's filter whether the last search matched any row.
 */
public interface FilterResultListener {
    void onFilterResult(boolean matched);
}
