package unnamed;

/**
 * A screen that a step of its flow tells when that step is busy or done.
 */
public interface ActivityActionListener {
    void setRefreshing(boolean isRefreshing);
}
