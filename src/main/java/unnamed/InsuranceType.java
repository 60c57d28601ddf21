package unnamed;

/**
 * The older insurance application screen's two tab pages (missing class, written from
 * InsuranceApplicationActivity): PASSWORD is the passwords-in-safe policy paid by card mail order,
 * WARE the home-owner policy.
 */
public enum InsuranceType {
    PASSWORD,
    WARE
}
