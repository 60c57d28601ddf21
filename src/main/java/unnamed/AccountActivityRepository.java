package unnamed;

/**
 * The Orange savings cancel's repository, which AccountActivityPresenter holds and hands to the
 * cancel request's answer handlers; they keep it but read nothing from it.
 */
public final class AccountActivityRepository {
}
