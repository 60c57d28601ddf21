package unnamed;

/** The gold exchange screen's controller (see ExchangeController). */
public final class GoldController extends ExchangeController {
}
