/*
 * Stand-in for the contactless-payment SDK's payment handler of the second card scheme: keeps the
 * token chosen for payment (select) until it is cleared.
 */
package unnamed;

import android.content.Context;

public class VcbpPaymentManager {
    final Context context;
    final ProfileManager profiles;
    final Class<?> walletService;
    final Class<?> settingsActivity;
    private CardSlot selected;

    public VcbpPaymentManager(Context context, ProfileManager profiles, Class<?> walletService, Class<?> settingsActivity) {
        this.context = context;
        this.profiles = profiles;
        this.walletService = walletService;
        this.settingsActivity = settingsActivity;
    }

    public void select(CardSlot slot) {
        selected = slot;
    }

    public void clear() {
        selected = null;
    }
}
