package unnamed;

/**
 * Host of the phone entry and phone selection cards: told when a number has been entered or picked.
 */
public interface PhoneListener {
    void onPhoneEntered();
}
