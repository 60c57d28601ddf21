package unnamed;

/**
 * Single callback that signals an action has finished.
 */
public interface ActivationFragmentListener {

    void onComplete();

}
