/*
 * Mutable holder pairing an account item with its icon, a display label, a list position and a
 * yes/no/both preference, all set through public fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.PreferenceYesNoBoth;

public final class AccountListEntry {
    public AccountListItem account;
    public Drawable icon;
    public PreferenceYesNoBoth preference;
    public String label;
    public int position = 0;

    public AccountListEntry(AccountListItem account, Drawable icon, String label, int position) {
        this.icon = icon;
        this.account = account;
        this.label = label;
        this.position = position;
        // This constructor takes no preference, so it starts as Undefined rather than null.
        this.preference = PreferenceYesNoBoth.Undefined;
    }

    /**
     * Here label stays null and position keeps its initializer of 0.
     */
    public AccountListEntry(AccountListItem accountListItem, Drawable drawable, PreferenceYesNoBoth preferenceYesNoBoth) {
        this.icon = drawable;
        this.account = accountListItem;
        this.preference = preferenceYesNoBoth;
    }
}
