package unnamed;

/**
 * Told by the premium row's and the risk address's scope handlers that a choice the home-owner
 * insurance premium depends on has changed (written from its callers).
 */
public interface PlanChangeListener {
    void onComponentScopeChange();
}
