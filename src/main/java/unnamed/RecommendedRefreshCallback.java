package unnamed;

/**
 * Hears the calls that make a recommendation a favourite or remove it (RecommendedRefreshResponseHandler): the request hooks, then the change.
 */
public interface RecommendedRefreshCallback extends RequestListener {
    void onRecommendationsCleared();
}
