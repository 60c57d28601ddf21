/*
 * Callback for the card-list report; it only holds its controller.
 */
package unnamed;

final class InformCardsListener implements HceServiceClient.VoidCallback {
    final HceActivationController controller;

    InformCardsListener(HceActivationController controller) {
        this.controller = controller;
    }
}
