package unnamed;

/**
 * The name PaymentHandler gives the carting calls of CartingApi.
 */
public final class CartingService extends CartingApi {
}
