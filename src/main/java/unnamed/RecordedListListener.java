package unnamed;

/**
 * Opens the saved-recipient list for a transfer form; the screen hands the chosen record back.
 */
public interface RecordedListListener {
    void openRecordedList(AccountSource source);
}
