package unnamed;

/** The reminder list hears which choice of the create menu was tapped (the choice's view id). */
public interface CreateReminderMenuListener {
    void onReminderTypeSelected(int type);
}
