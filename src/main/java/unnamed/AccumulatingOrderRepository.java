package unnamed;

/**
 * The accumulating order list's repository, which AccumulatingOrderPresenter holds and hands to
 * the list request's answer handlers; they keep it but read nothing from it.
 */
public final class AccumulatingOrderRepository {
}
