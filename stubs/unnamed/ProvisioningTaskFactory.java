/*
 * Stand-in for the contactless-payment SDK's provisioning store (a SecureStore) that the app hands
 * to both card managers. No card is provisioned on this machine.
 */
package unnamed;

public class ProvisioningTaskFactory implements SecureStore {
}
