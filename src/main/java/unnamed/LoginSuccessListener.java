/*
 * Callback for the successful-login report; it only holds its controller.
 */
package unnamed;

final class LoginSuccessListener implements HceServiceClient.ResultCallback2 {
    final HceActivationController controller;

    LoginSuccessListener(HceActivationController controller) {
        this.controller = controller;
    }
}
