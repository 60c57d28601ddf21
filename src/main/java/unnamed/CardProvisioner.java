package unnamed;

public final class CardProvisioner {
    public final CardRepository2 manager;

    public CardProvisioner(CardRepository2 cardRepository) {
        this.manager = cardRepository;
    }

    /**
     * Returns NOT_INITIALIZED until the store is initialized.
     */
    public final int provision(CardRecord2 card) {
        return manager.getState() == ServiceInitState.UNINITIALIZED
                ? ProvisionResult.NOT_INITIALIZED
                : manager.service.addRecord(card);
    }
}
