package unnamed;

/**
 * Callback with one method for each of two actions.
 */
public interface ActionCallback5 {

    void onPrimaryAction();

    void onSecondaryAction();

}
