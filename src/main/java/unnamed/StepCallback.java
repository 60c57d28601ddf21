/*
 * Back and next notifications for stepping through a sequence.
 */
package unnamed;

public interface StepCallback {

    void onBack();

    void onNext();
}
