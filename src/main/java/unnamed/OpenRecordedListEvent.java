package unnamed;

/**
 * Bus event of the card transfer's saved-recipient tab: the screen opens the list of recorded
 * transactions on it (written from its callers; it carries nothing).
 */
public final class OpenRecordedListEvent {
}
