package unnamed;

/**
 * The credit risk report's request service, as the report presenter holds it: the report screen
 * sends the confirm and execute requests itself and hands this service to their response handlers.
 */
public final class KkbReportFetcher {
}
