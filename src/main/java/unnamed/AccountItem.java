package unnamed;

import android.graphics.drawable.Drawable;

import com.dorvevel.networking.model.common.AccountListItemModel;

/**
 * One account row of the smart dashboard: the account with the icon, currency symbol and text
 * colour chosen for its type. A product row holds it as its value, so a tap opens the account.
 */
public final class AccountItem {
    public final AccountListItemModel account;
    public final Drawable icon;
    public final String currencySymbol;
    public final int textColor;

    public AccountItem(AccountListItemModel account, Drawable icon, String currencySymbol, int textColor) {
        this.account = account;
        this.icon = icon;
        this.currencySymbol = currencySymbol;
        this.textColor = textColor;
    }
}
