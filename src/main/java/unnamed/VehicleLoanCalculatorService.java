package unnamed;

/**
 * The vehicle loan calculator's service (written from its callers): the calculator holds it and its
 * response and error handlers keep it; the fragment sends the request to /calculation/vehicle itself.
 */
public final class VehicleLoanCalculatorService {
}
