package unnamed;

/**
 * The two looks of the hamburger button: three bars, or the bars turned into a cross.
 */
public enum HamburgerState {
    Hamburger,
    Close
}
