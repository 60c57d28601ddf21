package unnamed;

/** The FX exchange screen's controller (see ExchangeController). */
public final class FXController extends ExchangeController {
}
