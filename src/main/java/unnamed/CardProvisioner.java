/*
 * Adds a payment card record through the repository's service. The record is refused with
 * NOT_INITIALIZED while the repository is uninitialized.
 */
package unnamed;

public final class CardProvisioner {
    public final PaymentCardRepository manager;

    public CardProvisioner(PaymentCardRepository cardRepository) {
        this.manager = cardRepository;
    }

    public final int provision(PaymentCardRecord card) {
        // When the repository is initialized, the code from the service's addRecord is returned
        // unchanged.
        return manager.getState() == ServiceInitState.UNINITIALIZED
                ? ProvisionResult.NOT_INITIALIZED
                : manager.service.addRecord(card);
    }
}
