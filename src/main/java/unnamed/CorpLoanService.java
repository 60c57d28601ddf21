package unnamed;

/**
 * The loan payment's request service, as the loan payment screen's presenter holds it: the
 * screen sends the confirm and execute requests itself and hands this service to their response
 * handlers.
 */
public final class CorpLoanService {
}
