package unnamed;

/**
 * Declares no methods; implementers get exactly the BaseView contract.
 */
public interface ActionCallback3 extends BaseView {

}
