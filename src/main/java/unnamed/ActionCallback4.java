package unnamed;

/**
 * Single callback that signals an action has finished.
 */
public interface ActionCallback4 {

    void onComplete();

}
