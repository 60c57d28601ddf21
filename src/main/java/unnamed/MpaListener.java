/*
 * Result callback for the setup started by MpaInitCallback; it only holds its controller.
 */
package unnamed;

final class MpaListener implements MpaResultCallback {

    final HceActivationController controller;

    MpaListener(HceActivationController hceActivationController) {
        this.controller = hceActivationController;
    }
}
