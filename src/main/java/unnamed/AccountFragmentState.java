package unnamed;

/**
 * What the own-account tab remembers of its last picked account: its type and currency (the
 * target picker is filtered by them) and the side it was picked for.
 */
public class AccountFragmentState extends BaseFragment {
    public TabSelectionListener host;
    public AccountSource lastSource;
    public String accountType;
    public Long currencyCode;
}
