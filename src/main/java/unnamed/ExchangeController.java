package unnamed;

/**
 * What the FX and gold exchange screens hand their base screen through getController() (written
 * from FXActivity and GoldExchangeActivity; nothing in the first commit calls a member of it).
 */
public abstract class ExchangeController {
}
