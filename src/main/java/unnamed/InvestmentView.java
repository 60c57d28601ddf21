package unnamed;

/**
 * Declares no methods; implementers get exactly the BaseView contract.
 */
public interface InvestmentView extends BaseView {

}
