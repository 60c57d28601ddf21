package unnamed;

/**
 * Callback with one method for each of two actions.
 */
public interface MaskedCardInputListener {

    void onPrimaryAction();

    void onSecondaryAction();

}
