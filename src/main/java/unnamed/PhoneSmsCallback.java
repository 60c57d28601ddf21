/*
 * Callbacks reporting a PhoneSmsFragment screen state, a loading flag and a submit request.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.fragments.PhoneSmsFragment;

public interface PhoneSmsCallback {
    void onStateChanged(PhoneSmsFragment.ScreenState state);
    void setLoading(boolean loading);
    void onSubmit();
}
