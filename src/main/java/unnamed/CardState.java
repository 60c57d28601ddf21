/*
 * The four display states that HceCardFragment.getCardState derives from a card's HCE flags.
 */
package unnamed;

public enum CardState {
    NotActive,
    Active,
    Pending,
    Blocked
}
