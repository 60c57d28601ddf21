package unnamed;

/**
 * The fund purchase types' request owner that its response and error handlers
 * (FundPurchaseTypesResponseHandler/$2) keep; the request itself is sent by FundPurchaseTypeDataProvider.
 */
public final class FundPurchaseTypeFetcher {
}
