package unnamed;

/**
 * The deposit-rate presenter's filter state, written from its caller: the presenter creates it,
 * and nothing reads it yet.
 */
public final class DepositRequestContext {
}
