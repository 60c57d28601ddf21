/*
 * Presenter that keeps its view and a BankDataService, forwarding e-mail and bank list requests
 * with listeners built around itself.
 */
package unnamed;

public final class ReferenceDataPresenter extends BasePresenter {
    public BankDataService service = new BankDataService();
    EmailAndBankView view;

    public ReferenceDataPresenter(EmailAndBankView view) {
        super(view);
        this.view = view;
    }

    public void getEMails() {
        service.getUserEmails(new UserEmailsListener(this));
    }

    public void getBanks() {
        service.getBanks(new BankListListener(this));
    }
}
