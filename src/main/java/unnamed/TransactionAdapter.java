/*
 * Backs a list of saved transfer records. Each row shows the record name, a target label, a branch
 * or bank subtitle, the amount and the currency, and a delete tap on a row goes to the public
 * listener. The constructor does all indexing once. It counts records per target kind, works out
 * where each kind would start if records were laid out kind by kind, and builds an initial-letter
 * index for fast scrolling. getSections and getPositionForSection read that index, so the caller's
 * list must not change afterwards without a new adapter.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TransactionAdapter extends ArrayAdapter<TransactionHolder> implements
        SectionIndexer {

    private final Context context;
    private List<TransactionHolder> itemList;

    /**
     * Record count per target kind, filled by the constructor's five passes; a record that matches
     * no kind is counted in none.
     */
    private int ownAccountCount;
    private int accountCount;
    private int ibanCount;
    private int cardCount;
    private int nameCount;

    /**
     * Zero-based start of each kind in the order own account, account, IBAN, card, name; a kind
     * with no records keeps 0.
     */
    private int ownAccountSectionOffset;
    private int accountSectionOffset;
    private int ibanSectionOffset;
    private int cardSectionOffset;
    private int nameSectionOffset;

    /**
     * Read only when a delete tap happens, so it may be assigned after construction but must be
     * non-null before any row is tapped.
     */
    public RecordedTransactionActionListener listener;

    /**
     * Maps each uppercase initial to the first list position with it; sections holds the same
     * letters in collation order, and getPositionForSection joins the two.
     */
    private HashMap<String, Integer> alphaIndexer;
    private String[] sections;

    private int selectedPosition = -1;
    private String selectedItemKey = "selectedItemKeyValue";

    public TransactionAdapter(Context context,
                              ArrayList<TransactionHolder> itemList) {

        super(context, R.layout.listview_row, itemList);

        this.context = context;

        // Each pass appends one kind, so recordIndex holds own-account, account, IBAN, card and
        // name records in that order. The predicates call name() on the transfer record type, so
        // every record needs that type set or the pass throws.
        List<TransactionHolder> recordIndex = new ArrayList<>();

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isOwnAccountTransfer(item.transaction)) {
                recordIndex.add(item);
                ownAccountCount++;
            }
        }

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isAccountTransfer(item.transaction)) {
                recordIndex.add(item);
                accountCount++;
            }
        }

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isIbanTransfer(item.transaction)) {
                recordIndex.add(item);
                ibanCount++;
            }
        }

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isCardTransfer(item.transaction)) {
                recordIndex.add(item);
                cardCount++;
            }
        }

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isIntraBankNameTransfer(item.transaction)) {
                recordIndex.add(item);
                nameCount++;
            }
        }

        // records are grouped by target kind; remember where each group starts
        int i = 0;
        // i is the 1-based position, so the last record of a kind leaves i minus its count equal
        // to that kind's 0-based start. With 2 own-account and 3 account records, own records give
        // -1 then 0, and account records give 0, 1, 2, so accountSectionOffset ends at 2.
        for (TransactionHolder item : recordIndex) {

            i++;
            if (TransactionUtils.isOwnAccountTransfer(item.transaction)) {
                ownAccountSectionOffset = i - ownAccountCount;
            }

            if (TransactionUtils.isAccountTransfer(item.transaction)) {
                accountSectionOffset = i - accountCount;
            }

            if (TransactionUtils.isIbanTransfer(item.transaction)) {
                ibanSectionOffset = i - ibanCount;
            }

            if (TransactionUtils.isCardTransfer(item.transaction)) {
                cardSectionOffset = i - cardCount;
            }

            if (TransactionUtils.isIntraBankNameTransfer(item.transaction)) {
                nameSectionOffset = i - nameCount;
            }
        }

        // The adapter keeps the caller's list, not recordIndex, so rows and letter positions
        // follow the caller's order.
        this.itemList = itemList;
        alphaIndexer = new LinkedHashMap<>();

        int size = itemList.size();

        // Keys keep first-seen order, and each key holds the first index with that initial. Letters
        // are uppercased with Locale.US, and an empty record name throws.
        for (int j = 0; j < size; j++) {

            // Locale.US uppercasing turns both dotted and dotless lowercase i into I, so those
            // names share one section.
            String section = itemList.get(j).transaction.getRecordName()
                    .substring(0, 1).toUpperCase(Locale.US);
            if (!alphaIndexer.containsKey(section)) {
                alphaIndexer.put(section, j);
            }

        }

        Set<String> keys = alphaIndexer.keySet();

        ArrayList<String> sectionList = new ArrayList<String>(keys);

        // section letters are ordered with Turkish collation
        Collections.sort(sectionList, new Comparator<String>() {

            @Override
            public int compare(String s1, String s2) {
                int internalResult;
                // Turkish collation puts letters such as Ç right after C and before D, rather than
                // after Z as code-point order would.
                Locale lt = new Locale("tr", "TR");

                Collator tr = Collator.getInstance(lt);

                internalResult = tr.compare(s1, s2);

                return internalResult;
            }
        });

        // The array is sized to the distinct initials, so an empty list gives an empty array and
        // no valid section index.
        sections = new String[sectionList.size()];

        sectionList.toArray(sections);
    }

    @Override
    public int getCount() {
        // Counts the same list that was handed to ArrayAdapter.
        return itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter uses the position itself as the id.
        return super.getItemId(position);
    }

    /**
     * Each call inflates a fresh row and ignores convertView. A null record returns that row with
     * its layout defaults and no delete handler.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String toName = "";
        String subtitle = "";
        String sectionHeaderText = "";

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listView = inflater.inflate(R.layout.transaction_listview_row,
                null);

        TransactionViewHolder view = new TransactionViewHolder(listView);

        listView.setTag(view);

        ViewUtils.setEnabledRecursively((ViewGroup) listView, true);

        final RecordedTransactionModel record = itemList.get(position).transaction;

        if (record != null) {
            toName = record.getToName();

            // The type label and subtitle are only set when the record has a target account;
            // otherwise those views keep their layout text.
            Account account = record.getToAccount();

            if (account != null) {

                Branch branch = account.getBranch();

                if (branch != null) {

                    subtitle = branch.getName();

                    // When a branch exists, own-account transfers show the fixed my-account title
                    // in place of the recipient, others show the formatted recipient name. The
                    // type label comes from describeTransferTarget, and a null type leaves it
                    // unset.
                    TransactionType transactionType = record
                            .getTransferRecordType();
                    if (transactionType != null) {
                        String type = transactionType.name();

                        if (TransactionUtils.isOwnAccountTransfer(record)) {
                            toName = context.getResources().getString(
                                    R.string.transfers_to_myaccount_title);
                        } else {
                            toName = AmountFormatter2.formatName(toName);
                        }

                        sectionHeaderText = TransactionUtils
                                .describeTransferTarget(record, type);

                        view.typeView.setText(sectionHeaderText);
                    }

                    view.subtitleView.setText(subtitle);
                } else if (record.getEftBranch() != null) {

                    // With no branch, the EFT branch's bank names the subtitle. The transfer
                    // record type must be non-null on this path, since name() is called on it
                    // directly.
                    subtitle = record.getEftBranch().getBank().getName();

                    String type = record.getTransferRecordType().name();

                    sectionHeaderText = TransactionUtils
                            .describeTransferTarget(record, type);

                    view.typeView.setText(sectionHeaderText);
                    view.subtitleView.setText(subtitle);
                }
            }

            // Name, amount with two decimals and currency symbol are set for every non-null
            // record, so the amount and its currency must be non-null. toName stays the raw
            // recipient name unless the branch path replaced it.
            view.recordNameView.setText(record.getRecordName());

            view.amountView.setText(AmountFormatter2.formatDecimal(
                    record.getAmount().getValue(), 2));
            view.currencyView.setText(record.getAmount()
                    .getCurrency().getSymbol());
            view.toNameView.setText(toName);

            // The handler passes the record this row was built for to onTransactionDelete.
            view.actionLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    listener.onTransactionDelete(record);
                }
            });
        }

        return listView;
    }

    /**
     * Looks up each child of an inflated row once by id; an id absent from the layout leaves its
     * field null.
     */
    public static final class TransactionViewHolder {

        private final LinearLayout detailsLayout;
                final LinearLayout actionLayout;
                final TextView recordNameView;
                final TextView subtitleView;
                final TextView typeView;
                final TextView amountView;
                final TextView currencyView;
                final TextView toNameView;

        TransactionViewHolder(View v) {

            actionLayout = (LinearLayout) v
                    .findViewById(R.id.list_row_action_layout);

            detailsLayout = (LinearLayout) v
                    .findViewById(R.id.layout_transaction_details);
            recordNameView = (TextView) v
                    .findViewById(R.id.transaction_record_name);
            subtitleView = (TextView) v.findViewById(R.id.transaction_subtitle);
            typeView = (TextView) v.findViewById(R.id.transaction_type);
            amountView = (TextView) v.findViewById(R.id.transaction_amount);
            currencyView = (TextView) v
                    .findViewById(R.id.transaction_amount_currency);
            toNameView = (TextView) v.findViewById(R.id.transaction_to_name);
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * index must be within sections or the array access throws; the stored Integer is unboxed to
     * the position.
     */
    @Override
    public int getPositionForSection(int index) {

        // Gives the first position carrying that initial letter.
        return alphaIndexer.get(sections[index]);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }
}
