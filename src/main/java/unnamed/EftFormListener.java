package unnamed;

/**
 * The host of an EftFormFragment (a transfer screen).
 */
public interface EftFormListener {
}
