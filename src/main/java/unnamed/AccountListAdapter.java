/*
 * Backs a ListView of bank accounts. It binds each AccountListEntry to a recycled row, filters
 * rows by a typed query, expands and collapses one selected row with animations, and turns taps on
 * the row's action buttons into screens or callbacks. allItems holds the full list and
 * visibleItems the filtered one. idPositions maps each visible entry's hashCode to its index, and
 * getCount and getItemId read that map, so rebuildIdIndex has to run whenever visibleItems
 * changes. A row tap goes through onAccountListItemClick, which records listView and the selection
 * fields that the collapse methods and onClick read afterwards. getView rereads selectedItemKey
 * and swipeOpen on every bind, so the animations end with notifyDataSetChanged to redraw rows.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Intent;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.accounts.closure.AccountClosureViewPresenter;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.OrangeConvertibleCustomerNumberListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class AccountListAdapter extends ArrayAdapter implements View.OnClickListener, Filterable
{
    /**
     * Set only by onAccountListItemClick; collapseItem and collapseSelected pass it to
     * getItemView, which dereferences it.
     */
    public ListView listView;
    /**
     * IBAN of the expanded row, or its account number when the IBAN is empty; the literal set in
     * the constructor and again in collapseSelected marks that nothing is selected.
     */
    public String selectedItemKey;
    /**
     * Index into visibleItems of the expanded row, -1 when none; collapseSelected returns at once
     * while it is negative.
     */
    public int selectedPosition;
    /**
     * Read by getView on every bind to open or close each row's SwipeLayout, so it applies to all
     * rows at once.
     */
    public boolean swipeOpen;
    final int noPosition;
    /**
     * Rows currently shown; it starts as the constructor's list and is replaced by each filter
     * result.
     */
    public ArrayList<AccountListEntry> visibleItems;
    /**
     * Customer numbers that make the pay button appear for the four currency account types in
     * getView; while null, that button shows for none of them.
     */
    public List<OrangeConvertibleCustomerNumberListItem> customerNumbers;
    /**
     * Called when the pay button is tapped, without a null check, so it must be set before that
     * tap.
     */
    public ProceedListener actionHandler;
    /**
     * Called when the favourite button is tapped, without a null check, so it must be set before
     * that tap.
     */
    public AccountSelectionListener selectionListener;
    private final BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Unfiltered list; an empty query restores it, and a query that does not extend the previous
     * one searches it.
     */
    private final ArrayList<AccountListEntry> allItems;
    /**
     * Account the action buttons act on; set by a row tap and by getView when a bound row matches
     * selectedItemKey, and not cleared when the row collapses.
     */
    private AccountListItem selectedAccount;
    /**
     * Maps an entry's hashCode to its index in the list last passed to rebuildIdIndex; entries
     * with equal hash codes share one key, and the later index wins.
     */
    private Hashtable<Integer, Integer> idPositions;
    Filter accountFilter;

    /**
     * visibleItems and allItems start as the same list object, and the index is filled for it here
     * so getCount is right before any filtering.
     */
    public AccountListAdapter(BaseActivity activity, ArrayList<AccountListEntry> items)
    {
        super(activity, R.layout.account_list_row, items);
        selectedItemKey = "selectedItemKeyValue";
        selectedPosition = -1;
        swipeOpen = false;
        noPosition = -1;
        idPositions = new Hashtable<>();
        accountFilter = new Filter() {
            // Normalized text of the previous non-blank query; it starts empty, so the first query
            // searches visibleItems, which is still the full list at that point.
            String lastQuery = "";

            protected final FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();
                // A blank or all-whitespace query restores the full list and leaves lastQuery
                // unchanged.
                if (constraint.toString().trim().length() == 0)
                    results.values = allItems;
                else {
                    String parsedText = TurkishStringUtils.replaceTurkishChars(constraint.toString().toUpperCase());
                    // a query that extends the previous one only narrows the current results
                    ArrayList<AccountListEntry> source;
                    // For example, after "TR12", typing "TR123" starts with it and searches
                    // visibleItems, while "TR1" does not and searches allItems again.
                    if (parsedText.indexOf(lastQuery) == 0)
                        source = visibleItems;
                    else
                        source = allItems;
                    lastQuery = parsedText;
                    ArrayList<AccountListEntry> filtered = new ArrayList<>();
                    for (AccountListEntry entry : source) {
                        AccountListItem account = entry.account;
                        // The searchable text joins the number, region, raw and formatted IBAN,
                        // the available balance at two decimals, the currency, the number again
                        // and the raw balance, so a query can match any of these forms.
                        String searchText = account.getAccountNumber() + " " + account.getAccountRegion() + " " + account.getAccountIban() + " "
                                + AmountFormatter2.formatIban(account.getAccountIban()) + " "
                                + AmountFormatter2.formatDecimal(account.getAccountAvailableBalance().doubleValue(), 2) + " "
                                + account.getAccountCurrency() + " " + account.getAccountNumber() + " "
                                + account.getAccountAvailableBalance();
                        // The row text is uppercased and passed through normalizeUpper, the query
                        // through replaceTurkishChars; a row matches when its text contains the
                        // query anywhere.
                        if (TurkishStringUtils.normalizeUpper(searchText.toUpperCase()).contains(parsedText))
                            filtered.add(entry);
                    }
                    results.values = filtered;
                }
                results.count = ((ArrayList)results.values).size();
                return results;
            }

            protected final void publishResults(CharSequence constraint, FilterResults results)
            {
                // The result list becomes visibleItems and the index is rebuilt from it, which is
                // what changes getCount; an empty result invalidates the data set instead of
                // reporting a change.
                visibleItems = ((ArrayList)results.values);
                rebuildIdIndex(visibleItems);
                if (results.count > 0)
                    notifyDataSetChanged();
                else
                    notifyDataSetInvalidated();
            }
        };
        this.activity = activity;
        visibleItems = items;
        allItems = items;
        for (int i = 0; i < items.size(); i++)
            idPositions.put(items.get(i).hashCode(), i);
    }

    /**
     * Counts keys in idPositions rather than ArrayAdapter's own list, so it follows the last
     * filter result and the number of distinct hash codes in it.
     */
    public final int getCount()
    {
        return idPositions.size();
    }

    public final Object getItem(int i)
    {
        return getAccountItem(i);
    }

    /**
     * Returns the index stored for the entry's hashCode, which is -1 for a position outside the
     * index. When the key is missing, unboxing the null lookup throws, the catch logs it, and -1
     * is returned.
     */
    public final long getItemId(int i)
    {
        long l = -1L;
        if (i < 0 || i >= idPositions.size())
            return l;
        Integer index = getAccountItem(i).hashCode();
        try {
            l = idPositions.get(index).intValue();
        }
        catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            ErrorLogger.logInfo();
        }
        return l;
    }

    /**
     * Reads visibleItems, so positions index the filtered list; a null list gives null, and an
     * out-of-range index throws.
     */
    private AccountListEntry getAccountItem(int index)
    {
        if (visibleItems == null) return null;
        return visibleItems.get(index);
    }
    
    /**
     * Clears and refills the index from the given list; it must follow every change to
     * visibleItems, or getCount and getItemId read stale positions.
     */
    public final void rebuildIdIndex(List<AccountListEntry> itemsList)
    {
    	if (idPositions != null) idPositions.clear();
    	for (int i = 0; i < itemsList.size(); i++)
            idPositions.put(itemsList.get(i).hashCode(), i);
    }

    /**
     * Binds the entry at index in visibleItems into a recycled or newly inflated row. Each action
     * button's visibility is set on every bind, because a recycled view keeps whatever the
     * previous row left.
     */
    public final View getView(int index, View view, ViewGroup parent)
    {
        AccountViewHolder holder;
        // A new row is inflated once and its looked-up views kept in an AccountViewHolder tag;
        // recycled rows reuse that holder.
        if (view == null) {
            inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.account_list_row, null);
            ViewUtils.setEnabledRecursively((ViewGroup)view, true);
            holder = new AccountViewHolder(view);
            view.setTag(holder);
        } else {
           holder = (AccountViewHolder)view.getTag();
        }
        // Every button shares this adapter as its listener, and onClick tells them apart by view
        // id.
        holder.showStatementButton.setOnClickListener(this);
        holder.showAccountDetailsButton.setOnClickListener(this);
        holder.showDocumentsButton.setOnClickListener(this);
        holder.showDocumentsButton.setOnClickListener(this);
        holder.closeAccountButton.setOnClickListener(this);
        holder.shareAccountButton.setOnClickListener(this);
        holder.payCreditCardButton.setOnClickListener(this);
        holder.setAsFavoriteButton.setOnClickListener(this);
        holder.sendTransferButton.setOnClickListener(this);
        holder.sendEftButton.setOnClickListener(this);
        if (swipeOpen)
            holder.swipeLayout.open(true);
        else
            holder.swipeLayout.close(true);

        AccountListItem accountItem = getAccountItem(index).account;
        // Text, icon and badge are set only when the item has an underlying account; otherwise the
        // row keeps what was last bound into it.
        if (accountItem != null && accountItem.getAccount() != null) {
            holder.accountIcon.setImageDrawable(getAccountItem(index).icon);
            holder.titleText.setText(getAccountItem(index).label);
            // The entry's position field is used as the title's text colour.
            holder.titleText.setTextColor(getAccountItem(index).position);
            // A one-character label is shown at 20sp and longer labels at 14sp.
            if (getAccountItem(index).label.length() == 1) {
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
            } else {
            	holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            }
            holder.accountNumberText.setText(accountItem.getAccountNumber());
            holder.regionText.setText(accountItem.getAccountRegion());
            holder.ibanText.setText(AmountFormatter2.formatIban(accountItem.getAccountIban()));
            holder.availableText.setText(getContext().getResources().getString(R.string.account_available_balance) + ": " + AmountFormatter2.formatAmountTwoDecimals(accountItem.getAvailableBalance()));
            holder.balanceText.setText(AmountFormatter2.formatDecimal(accountItem.getAccountBalance(), 2));
            holder.currencyText.setText(accountItem.getAccountCurrency());
            holder.orangeNumberText.setText(accountItem.getAccountNumber());
            holder.orangeBalanceText.setText(AmountFormatter2.formatAmountTwoDecimals(accountItem.getAvailableBalance()));
            // The badge area shows one of two drawables for the two e-account flags, checked in
            // this order, and is gone when neither flag is set.
            if (getAccountItem(index).account.getIsEAccount()) {
                holder.eLogoLayout.setVisibility(View.VISIBLE);
                holder.starIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_e_account_badge));
            } else {
                if (getAccountItem(index).account.getIsEOrangeAccount()) {
                    holder.eLogoLayout.setVisibility(View.VISIBLE);
                    holder.starIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_product_badge));
                } else {
                    holder.eLogoLayout.setVisibility(View.GONE);
                }
            }
        }
        // Only the row whose key equals selectedItemKey shows the statement button and updates
        // selectedAccount. For example, an account with IBAN "" and number "123" counts as
        // selected when selectedItemKey is "123".
        if (!accountItem.getAccountIban().equals("")) {
            if (accountItem.getAccountIban().equals(selectedItemKey)) {
                selectedAccount = accountItem;
                holder.showStatementButton.setVisibility(View.VISIBLE);
            } else {
            	holder.showStatementButton.setVisibility(View.GONE);
            }
        } else {
            if (accountItem.getAccountNumber().equals(selectedItemKey)) {
                selectedAccount = accountItem;
                holder.showStatementButton.setVisibility(View.VISIBLE);
            } else {
                holder.showStatementButton.setVisibility(View.GONE);
            }
        }
        AccountListItem.MobileAccountType mobileAccountType = accountItem.getMobileAccountType();
        // These buttons are hidden first so a recycled row does not keep them; the switch turns
        // them back on by account type.
        holder.setAsFavoriteButton.setVisibility(View.GONE);
        holder.sendOrangeTransferButton.setVisibility(View.GONE);
        holder.payCreditCardButton.setVisibility(View.GONE);
        // Only the listed types turn one of the three buttons back on; any other type leaves all
        // three hidden.
        label0:
        switch (mobileAccountType)
        {
        case OrangeChildSavingAccount:
        case OrangeSavingAccount:
            holder.setAsFavoriteButton.setVisibility(View.VISIBLE);
            break;

        case MovableAccount:
        	holder.sendOrangeTransferButton.setVisibility(View.VISIBLE);
        	break;
        	
        case DomesticOrangeAccount:
        case EUROrangeAccount:
        case USDOrangeAccount:
        case GBPOrangeAccount:
        	// The pay button shows only when some customer number equals the first
        	// whitespace-separated token of the account number; for "12345 01" that token is
        	// "12345". A null list, or running out of entries, leaves the switch through label0
        	// with the button still hidden.
        	if (customerNumbers == null) break;
        	Iterator<OrangeConvertibleCustomerNumberListItem> iterator = customerNumbers.iterator();
        	String accountNo;
        	do {
        		if (!iterator.hasNext()) break label0;
                accountNo = iterator.next().getCustomerNumber();
            } while (!accountNo.equals(accountItem.getAccountNumber().split("\\s+")[0]));
            holder.payCreditCardButton.setVisibility(View.VISIBLE);
            break;
        }
        
        // The three buttons follow the account's available transactions: EFT, either intra-bank
        // transfer type, and CloseAccount. A null or empty list hides all three.
        if (accountItem.getAvailableTransactions() != null && accountItem.getAvailableTransactions().size() > 0) {
             List<TransactionType> transactions = accountItem.getAvailableTransactions();
             if (transactions.contains(TransactionType.EFT)) {
                 holder.sendEftButton.setVisibility(View.VISIBLE);
             } else {
                 holder.sendEftButton.setVisibility(View.GONE);
             }
            
             if (transactions.contains(TransactionType.IntraBankToOwnAccount) || transactions.contains(TransactionType.IntraBankToOtherAccount)) {
                 holder.sendTransferButton.setVisibility(View.VISIBLE);
             } else {
            	 holder.sendTransferButton.setVisibility(View.GONE);
             }

             if (transactions.contains(TransactionType.CloseAccount)) {
                 holder.closeAccountButton.setVisibility(View.VISIBLE);
             } else {
                 holder.closeAccountButton.setVisibility(View.GONE);
             }
         } else {
             holder.sendTransferButton.setVisibility(View.GONE);
             holder.sendEftButton.setVisibility(View.GONE);
             holder.closeAccountButton.setVisibility(View.GONE);
         }
        return view;
    }

    /**
     * Collapses the row at itemPosition without touching the selection fields, then rebinds all
     * rows when the collapse animation ends.
     */
    public final void collapseItem(int itemPosition)
    {
        View itemView = getItemView(itemPosition, listView);
        if (itemView != null) {
            collapseView(itemView, new Animation.AnimationListener() {
                public final void onAnimationEnd(Animation animation)
                {
                	notifyDataSetChanged();
                }

                public final void onAnimationRepeat(Animation animation)
                {
                }

                public final void onAnimationStart(Animation animation)
                {
                }
            });
        }
    }

    /**
     * Finds the part of a row that expands and collapses. For a visible row it takes the list
     * child at (position minus first visible position) plus the header count, then the second
     * child of that child's first child. For example, with first visible 10 and five children,
     * position 12 is child 2 plus headers. A layout that fails these casts gives null. An
     * off-screen row gets a newly bound, detached row from the adapter instead.
     */
    public static View getItemView(int itemPosition, ListView listView)
    {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = ((listView.getChildCount() + firstVisiblePosition) - 1);
        if (itemPosition >= firstVisiblePosition && itemPosition <= lastVisiblePosition) {
            int childIndex = itemPosition - firstVisiblePosition;
            try {
                View itemView = ((ViewGroup)listView.getChildAt(childIndex + listView.getHeaderViewsCount())).getChildAt(0);
                return ((RelativeLayout)itemView).getChildAt(1);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } else {
            return listView.getAdapter().getView(itemPosition + listView.getHeaderViewsCount(), null, listView);
        }
    }

    /**
     * Grows the row from 1 pixel to 136.9dp on a decelerating curve while fading it in, fades in
     * the data block over 600 ms, and scales the icon in horizontally over 300 ms.
     */
    public final void expandItem(final View itemView)
    {
        // Despite its name, duration is the target height in pixels.
        final float duration = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9F, getContext().getResources().getDisplayMetrics());
        itemView.getLayoutParams().height = 1;
        itemView.setVisibility(View.VISIBLE);
        Animation expandAnimation = new Animation() {
        	
            protected final void applyTransformation(float intTime, Transformation transformation)
            {
                itemView.getLayoutParams().height = Math.round(duration * intTime);
                itemView.setAlpha(1.0F * intTime);
                itemView.requestLayout();
            }

            public final boolean willChangeBounds()
            {
                return true;
            }
        };
        // The duration in ms is twice the target height in dp after truncation, about 136 * 2 =
        // 272 ms on any density.
        final int durationValue = (int)(duration / itemView.getContext().getResources().getDisplayMetrics().density) * 2;
        expandAnimation.setDuration(durationValue);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
        	
            // If the grown row ends below the screen, the list scrolls by the overflow; a
            // 1920-pixel screen with the row at y 1800 and height 300 scrolls by 180 pixels.
            public final void onAnimationEnd(Animation animation)
            {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int screenHeight = point.y;
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);
                if (location[1] + itemView.getHeight() > screenHeight)
                    listView.smoothScrollBy(location[1] + itemView.getHeight() - screenHeight, durationValue);
            }

            public final void onAnimationRepeat(Animation animation)
            {
            }

            public final void onAnimationStart(Animation animation)
            {
            }
        });
        expandAnimation.setInterpolator(itemView.getContext(), android.R.anim.decelerate_interpolator);
        itemView.startAnimation(expandAnimation);
        final View dataLayout = itemView.findViewById(R.id.row_account_data_ll);
        // The data block is hidden first so it appears only through the fade, and is set visible
        // again when the fade ends; fillAfter keeps the final alpha.
        dataLayout.setVisibility(View.INVISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(600L);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
        	
            public final void onAnimationEnd(Animation animation)
            {
            	dataLayout.setVisibility(View.VISIBLE);
            }

            public final void onAnimationRepeat(Animation animation)
            {
            }

            public final void onAnimationStart(Animation animation)
            {
            }
        });
        itemView.findViewById(R.id.row_account_data_ll).startAnimation(alphaAnimation);
        ScaleAnimation alphaAnimation1 = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F);
        alphaAnimation1.setDuration(300L);
        alphaAnimation1.setFillAfter(true);
        alphaAnimation1.setInterpolator(itemView.getContext(), android.R.anim.decelerate_interpolator);
        itemView.findViewById(R.id.row_account_icon_cv).startAnimation(alphaAnimation1);
    }

    /**
     * Shrinks the view from 136.9dp to nothing over about as many ms as that height in dp; at
     * density 3 the height is 411 px and 411 / 3 gives 137 ms. The icon scales out horizontally,
     * and fillAfter keeps it hidden. A null view does nothing, and the listener is optional.
     */
    private void collapseView(final View view, Animation.AnimationListener listener)
    {
        if (view == null)
        {
            return;
        }
        final int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9F, getContext().getResources().getDisplayMetrics()));
        Animation animation = new Animation() {
            protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
                // At the final frame the view is made GONE instead of being given height 0.
                if (interpolatedTime == 1F) {
                    view.setVisibility(View.GONE);
                }
                else {
                    view.getLayoutParams().height = (height - (int)(height * interpolatedTime));
                    view.requestLayout();
                }
            }

            public final boolean willChangeBounds()
            {
                return true;
            }
        };
        animation.setDuration((int)(height / view.getContext().getResources().getDisplayMetrics().density));
        if (listener != null)
            animation.setAnimationListener(listener);
        view.startAnimation(animation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
        view.findViewById(R.id.row_account_icon_cv).startAnimation(scaleAnimation);
    }

    /**
     * Collapses the expanded row and clears the selection. With no selection it returns at once,
     * and when no view is found the selection stays set. The listener runs when the collapse ends.
     */
    public final void collapseSelected(Animation.AnimationListener animationListener)
    {
        if (selectedPosition < 0)
        {
            return;
        }
        View itemView = getItemView(selectedPosition, listView);
        if (itemView != null)
        {
            collapseView(itemView, animationListener);
            selectedItemKey = "selectedItemKeyValue";
            selectedPosition = -1;
        }
    }

    /**
     * Collapses the selected row and then rebinds all rows, so getView redraws them without the
     * selection.
     */
    public final void collapseAndRefresh()
    {
        collapseSelected(new Animation.AnimationListener() {
            public final void onAnimationEnd(Animation animation)
            {
                notifyDataSetChanged();
            }

            public final void onAnimationRepeat(Animation animation)
            {
            }

            public final void onAnimationStart(Animation animation)
            {
            }
        });
    }

    /**
     * A tap on a row (written from AccountsActivity, which passes the row's IBAN or account number
     * and its adapter position): the expanded row collapses; another row collapses the expanded
     * one, becomes the selection and expands.
     */
    public final void onAccountListItemClick(String itemKey, int position, ListView list)
    {
        // listView is stored here because the collapse methods reach rows only through it.
        listView = list;
        // Tapping the already expanded row only collapses it.
        if (itemKey.equals(selectedItemKey)) {
            collapseAndRefresh();
            return;
        }
        // The previous row is collapsed before the new one is recorded; its selection fields are
        // overwritten just below.
        if (selectedPosition >= 0)
            collapseItem(selectedPosition);
        selectedItemKey = itemKey;
        selectedPosition = position;
        // position indexes visibleItems, while getItemView adds the header count itself, so
        // position must not include header rows.
        selectedAccount = getAccountItem(position).account;
        View itemView = getItemView(position, list);
        if (itemView != null)
            expandItem(itemView);
    }

    public final Filter getFilter()
    {
        return accountFilter;
    }

    /**
     * Actions that pass an account read selectedAccount, which collapseAndRefresh leaves set, so
     * the extras still carry the tapped row's account. An Intent is started at the end only when a
     * case built one.
     */
    public final void onClick(View view) {
        int id = view.getId();
        Intent intent = null;
        switch (id) {
        case R.id.showStatement:
            collapseAndRefresh();
            break;
        case R.id.closeAccount:
            collapseAndRefresh();
            intent = new Intent(getContext(), NSteppedFormActivity.class);
            intent.putExtra("presenterClass", AccountClosureViewPresenter.class);
            intent.putExtra("SHOW_INFO", true);
            intent.putExtra("theme", R.style.EftTheme);
            intent.putExtra("SELECTED_ACCOUNT", selectedAccount);
            break;
        case R.id.sendOrangeTransfer:
            // Hands off to AmountFormatter2.launchOrInstallApp with a package name; no Intent is
            // built here.
            AmountFormatter2.launchOrInstallApp(activity, "com.dorvevel.ingtrader");
            break;
        case R.id.setAsFavorite:
            collapseAndRefresh();
            selectionListener.onAccountSelected(selectedAccount);
            break;
        case R.id.showAccountDetails:
            collapseAndRefresh();
            intent = new Intent(getContext(), AccountDetailActivity.class);
            intent.putExtra("selectedAccount", selectedAccount);
            break;
        case R.id.shareAccount:
            // Shares through a dialog when the account has an IBAN. Without one, only a
            // MovableAccount in a BaseActivity context gets an error toast, and every other case
            // does nothing.
            if (selectedAccount != null) {
                if (selectedAccount.getIban() != null)
                    new ShareAccountDialog(getContext(), selectedAccount).show();
                else if (selectedAccount.getMobileAccountType() == AccountListItem.MobileAccountType.MovableAccount && (getContext() instanceof BaseActivity))
                    ((BaseActivity)this.getContext()).showToastError(getContext().getString(R.string.account_share_no_iban));
            }
            break;
        case R.id.payCreditCard:
            collapseAndRefresh();
            actionHandler.onProceed();
            break;
        case R.id.showDocuments:
            collapseAndRefresh();
            intent = new Intent(getContext(), AccountTransactionActivity.class);
            // The account is passed as a Gson JSON string rather than as a Serializable extra.
            intent.putExtra("AccountTransactionActivity.EXTRA_ACCOUNT_LIST_ITEM", new Gson().toJson(selectedAccount));
            break;
        case R.id.sendTransfer:
            // Transfer and EFT screens open without collapsing the row.
            intent = TransferFormLauncher.buildTransferFormIntent(getContext(), 0, selectedAccount, true);
            break;
        case R.id.sendEFT:
            intent = TransferFormLauncher.buildEftFormIntent(getContext(), Integer.valueOf(0), selectedAccount, true);
            break;
        default:
            break;
        }

        if (intent != null && activity != null)
            activity.startActivity(intent);
    }

    /**
     * Looks up each row view once and sets the starting visibility of the fixed buttons. Swiping
     * is disabled, so the swipe layout moves only through getView's open and close calls.
     */
    public static final class AccountViewHolder
    {
        ImageView accountIcon;
        ImageView starIcon;
        TextView titleText;
        TextView accountNumberText;
        TextView regionText;
        TextView ibanText;
        TextView availableText;
        TextView balanceText;
        TextView currencyText;
        TextView orangeNumberText;
        TextView orangeBalanceText;
        RelativeLayout eLogoLayout;
        LinearLayout showStatementButton;
        LinearLayout showAccountDetailsButton;
        LinearLayout showDocumentsButton;
        LinearLayout sendOrangeTransferButton;
        LinearLayout closeAccountButton;
        LinearLayout shareAccountButton;
        LinearLayout payCreditCardButton;
        LinearLayout setAsFavoriteButton;
        LinearLayout sendTransferButton;
        LinearLayout sendEftButton;
        SwipeLayout swipeLayout;
        private LinearLayout rowMenuLayout;
        private LinearLayout headerLayout;
        private LinearLayout orangeHeaderLayout;

        public AccountViewHolder(View convertView)
        {
            swipeLayout = (SwipeLayout)convertView.findViewById(R.id.sample_account_swipe_layout);
            rowMenuLayout = (LinearLayout)convertView.findViewById(R.id.rowMenuLayout);
            accountIcon = (ImageView)convertView.findViewById(R.id.row_account_icon);
            starIcon = (ImageView)convertView.findViewById(R.id.star_icon);
            titleText = (TextView)convertView.findViewById(R.id.row_account_title);
            accountNumberText = (TextView)convertView.findViewById(R.id.row_account_number_tv);
            regionText = (TextView)convertView.findViewById(R.id.row_account_region_tv);
            ibanText = (TextView)convertView.findViewById(R.id.row_account_iban_tv);
            availableText = (TextView)convertView.findViewById(R.id.row_account_available_tv);
            headerLayout = (LinearLayout)convertView.findViewById(R.id.on_row_account_extet_header_ll);
            orangeHeaderLayout = (LinearLayout)convertView.findViewById(R.id.on_row_account_extet_header__orage_ll);
            headerLayout.setVisibility(View.VISIBLE);
            orangeHeaderLayout.setVisibility(View.GONE);
            balanceText = (TextView)convertView.findViewById(R.id.row_account_balance_tv);
            currencyText = (TextView)convertView.findViewById(R.id.row_account_currency_tv);
            orangeNumberText = (TextView)convertView.findViewById(R.id.row_account_orange_number_tv);
            orangeBalanceText = (TextView)convertView.findViewById(R.id.row_account_orange_balance_tv);
            eLogoLayout = (RelativeLayout)convertView.findViewById(R.id.row_account_e_logo_rl);
            showStatementButton = (LinearLayout)convertView.findViewById(R.id.showStatement);
            showAccountDetailsButton = (LinearLayout)convertView.findViewById(R.id.showAccountDetails);
            showAccountDetailsButton.setVisibility(View.VISIBLE);
            showDocumentsButton = (LinearLayout)convertView.findViewById(R.id.showDocuments);
            showDocumentsButton.setVisibility(View.VISIBLE);
            closeAccountButton = (LinearLayout)convertView.findViewById(R.id.closeAccount);
            shareAccountButton = (LinearLayout)convertView.findViewById(R.id.shareAccount);
            shareAccountButton.setVisibility(View.VISIBLE);
            payCreditCardButton = (LinearLayout)convertView.findViewById(R.id.payCreditCard);
            payCreditCardButton.setVisibility(View.GONE);
            setAsFavoriteButton = (LinearLayout)convertView.findViewById(R.id.setAsFavorite);
            setAsFavoriteButton.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(false);
            sendTransferButton = (LinearLayout)convertView.findViewById(R.id.sendTransfer);
            sendEftButton = (LinearLayout)convertView.findViewById(R.id.sendEFT);
            sendOrangeTransferButton = (LinearLayout)convertView.findViewById(R.id.sendOrangeTransfer);
        }
    }
}
