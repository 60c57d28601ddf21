package unnamed;

/**
 * The side of a transfer form that an account picker fills: the source account, the target own
 * account, or the target taken from a saved recipient.
 */
public enum AccountSource {
    FROMACCOUNT,
    TOACCOUNT,
    TORECORDED
}
