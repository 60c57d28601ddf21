/*
 * Backs a list of linked accounts, one swipeable row per entry. Each row shows the account number,
 * region, IBAN, balances and an e-account badge. A primary entry gets a main-account suffix and no
 * action buttons; the others get buttons to make that account primary or to remove it. Both
 * buttons rebuild the host activity's linked-account list and send it through the activity's
 * presenter, or show an authorisation message when the session lacks the low auth level. Opening
 * any row's swipe asks the activity to close the others, and the adapter casts its context to
 * CardSettingsActivity throughout.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.dorvevel.ingmobil.R;

import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.PreferenceYesNoBoth;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class LinkedAccountsAdapter extends ArrayAdapter implements
    SwipeLayout.SwipeListener {

  /**
   * Holder of the row being bound; getView reassigns it on every call.
   */
  private ViewHolder holder;
  private final Context context;
  private final ArrayList<AccountListEntry> items;
  /**
   * Created on the first row that needs inflating.
   */
  private LayoutInflater inflater;

  @Override
  public int getCount() {
    // Counts the list passed in, the same list given to the superclass.
    return items.size();
  }

  public LinkedAccountsAdapter(Context context, ArrayList<AccountListEntry> items) {
    super(context, R.layout.list_item_card_account, items);
    this.context = context;
    this.items = items;
  }

  public static final class ViewHolder {
    SwipeLayout swipeLayout;
    RelativeLayout primaryButton;
    RelativeLayout removeButton;
    TextView numberText;
    TextView regionText;
    TextView ibanText;
    TextView balanceText;
    TextView currencyText;
    TextView availableBalanceText;
    RelativeLayout eAccountBadge;
    ImageView eAccountIcon;
    LinearLayout actionsRow;
    LinearLayout infoRow;
  }

  @Override
  public long getItemId(int position) {
    // The id is the entry's hash code, not its position.
    return items.get(position).hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    View rowView = convertView;
    if (rowView == null) {
      inflater = (LayoutInflater)
          this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Rows are inflated without a parent and enabled throughout; the holder goes in the tag so
      // reused rows skip the lookups.
      rowView = inflater.inflate(R.layout.list_item_card_account, null);
      ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);
      holder = new ViewHolder();
      holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe);
      holder.numberText = (TextView) rowView.findViewById(R.id.number_text);
      holder.regionText = (TextView) rowView.findViewById(R.id.region_text);
      holder.ibanText = (TextView) rowView.findViewById(R.id.iban_text);
      holder.balanceText = (TextView) rowView.findViewById(R.id.balance_text);
      holder.currencyText = (TextView) rowView.findViewById(R.id.currency_text);
      holder.primaryButton = (RelativeLayout) rowView.findViewById(R.id.primary_button);
      holder.removeButton = (RelativeLayout) rowView.findViewById(R.id.remove_button);
      holder.eAccountBadge = (RelativeLayout) rowView.findViewById(R.id.eaccount_badge);
      holder.eAccountIcon = (ImageView) rowView.findViewById(R.id.eaccount_icon);
      holder.infoRow = (LinearLayout) rowView.findViewById(R.id.info_row);
      holder.actionsRow = (LinearLayout) rowView.findViewById(R.id.actions_row);
      holder.availableBalanceText = (TextView)
          rowView.findViewById(R.id.available_balance_text);
      rowView.setTag(holder);
    } else {
      holder = (ViewHolder) rowView.getTag();
    }

    final AccountListItem accountItem = items.get(position).account;

    // Entries with no account, or with no inner account, return the row unchanged, keeping
    // whatever a reused row last showed.
    if (accountItem != null && accountItem.getAccount() != null) {
      // Registers this adapter as the row's swipe listener, so opening it reaches onOpen.
      holder.swipeLayout.addSwipeListener(this);

      /** Load "Main Account" text, show and hide remove and primary buttons */
      if (items.get(position).preference == PreferenceYesNoBoth.Yes) {
        // Primary entry: the number is followed by the main-account label in a fixed font colour
        // via HTML, and it can be neither made primary nor removed.
        holder.numberText.setText(Html.fromHtml(String.format("%s <font color=\"#787878\">%s</font>",
            accountItem.getAccountNumber(),
            getContext().getString(R.string.main_account))));
        holder.primaryButton.setVisibility(View.GONE);
        holder.removeButton.setVisibility(View.GONE);
      } else {
        holder.numberText.setText(accountItem.getAccountNumber());
        holder.primaryButton.setVisibility(View.VISIBLE);
        holder.removeButton.setVisibility(View.VISIBLE);
      }

      /** Load Account information */
      holder.regionText.setText(accountItem.getAccountRegion());
      holder.ibanText.setText(AmountFormatter2.formatIban(accountItem.getAccountIban()));
      // The info row is always hidden and the actions row always shown, whatever the entry.
      holder.infoRow.setVisibility(View.GONE);
      holder.availableBalanceText.setText(getContext().getResources().getString(R.string.available_balance) + ": "
          + AmountFormatter2.formatDecimal(accountItem.getAccountAvailableBalance().doubleValue(), 2) + " "
          + accountItem.getAccountCurrency());
      holder.actionsRow.setVisibility(View.VISIBLE);
      holder.balanceText.setText(AmountFormatter2.formatDecimal(accountItem.getAccountBalance(), 2));
      holder.currencyText.setText(accountItem.getAccountCurrency());

      holder.primaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Without the low auth level, open swipes are closed and an authorisation message is
          // shown instead of any request.
          if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
            CardSettingsActivity activity = (CardSettingsActivity) context;
            List<LinkToAccount> linkedAccounts = new ArrayList<>();
            for (LinkToAccount linkedAccount : activity.linkedAccounts) {
              // Marks the tapped account Yes and every other No, then sends the whole list; with
              // three links, tapping the second gives No, Yes, No. The LinkToAccount objects are
              // changed in place.
              if (linkedAccount.getAccountListItem().equals(accountItem)) {
                linkedAccount.setPrimary(PreferenceYesNoBoth.Yes);
              } else {
                linkedAccount.setPrimary(PreferenceYesNoBoth.No);
              }
              linkedAccounts.add(linkedAccount);
            }
            activity.presenter.updateLinkedAccounts(activity.selectedCard.getCard(), linkedAccounts);
          } else {
            ((CardSettingsActivity) context).closeOtherSwipes((SwipeLayout) null);
            ((CardSettingsActivity) context).showAuthorizationMessage();
          }
        }
      });

      holder.removeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
            CardSettingsActivity activity = (CardSettingsActivity) context;
            List<LinkToAccount> linkedAccounts = new ArrayList<>();
            for (LinkToAccount linkedAccount : activity.linkedAccounts) {
              // Removal sends the activity's list minus every link whose account equals the tapped
              // one.
              if (!linkedAccount.getAccountListItem().equals(accountItem)) {
                linkedAccounts.add(linkedAccount);
              }
            }
            activity.presenter.updateLinkedAccounts(activity.selectedCard.getCard(), linkedAccounts);
          } else {
            ((CardSettingsActivity) context).closeOtherSwipes((SwipeLayout) null);
            ((CardSettingsActivity) context).showAuthorizationMessage();
          }
        }
      });

	    /*
	     * Load accordingly which e-account icon to display on to e-accounts
	     */
      if (accountItem.getIsEAccount()) {
        holder.eAccountBadge.setVisibility(View.VISIBLE);
        holder.eAccountIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_eaccounts_small));
      } else {
        holder.eAccountBadge.setVisibility(View.GONE);
      }

      // Checked after the e-account flag, so an account with both flags shows the e-orange icon;
      // the badge is hidden only when neither flag is set.
      if (accountItem.getIsEOrangeAccount()) {
        holder.eAccountBadge.setVisibility(View.VISIBLE);
        holder.eAccountIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_eorange_small));
      } else if (!accountItem.getIsEAccount()) {
        holder.eAccountBadge.setVisibility(View.GONE);
      }
    }

    return rowView;
  }

  /**
   * Other swipe events need no action.
   */
  @Override
  public void onStartOpen(SwipeLayout swipe) {}

  /**
   * Opening one row's swipe asks the activity to close the others, passing this row.
   */
  @Override
  public void onOpen(SwipeLayout swipe) {
    ((CardSettingsActivity) context).closeOtherSwipes(swipe);
  }

  @Override
  public void onStartClose() {}

  @Override
  public void onClose() {}

  @Override
  public Object getItem(int position) {
    // Returns the whole entry, not just its account.
    return items.get(position);
  }
}
