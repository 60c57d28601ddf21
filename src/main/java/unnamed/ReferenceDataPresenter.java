package unnamed;

/**
 * Keeps the view typed as EmailAndBankView next to the base presenter's copy.
 */
public final class ReferenceDataPresenter extends BasePresenter {
    public BankDataService service = new BankDataService();
    EmailAndBankView view;

    public ReferenceDataPresenter(EmailAndBankView paramEmailAndBankView) {
        super(paramEmailAndBankView);
        this.view = paramEmailAndBankView;
    }

    public void getEMails() {
        service.getUserEmails(new ReferenceDataPresenter$1(this));
    }

    public void getBanks() {
        service.getBanks(new ReferenceDataPresenter$2(this));
    }
}
