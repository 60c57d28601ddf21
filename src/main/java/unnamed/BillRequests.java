package unnamed;

/**
 * The bill list request owner that BillListPresenter holds and its response and error handlers
 * keep a reference to; it carries no state of its own.
 */
public final class BillRequests {
}
