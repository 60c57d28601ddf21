package unnamed;

/**
 * What a transfer form tells its host when its Continue state changes (all its required fields
 * filled, or not).
 */
public interface ValidityListener {
    void onValidityChanged(boolean valid);
}
