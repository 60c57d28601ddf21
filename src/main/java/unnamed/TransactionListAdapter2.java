/*
 * Backs a swipeable list of saved transfer records. Each row shows record name, target label,
 * branch or bank subtitle, amount and currency, and row taps, delete taps and swipe state go to
 * the public listener. The constructor splits records into intra-bank and EFT groups by transfer
 * type, notes where each group starts in that order, and builds an initial-letter index that
 * getSections and getPositionForSection read. getView registers this adapter as the swipe listener
 * of every row it inflates, so drag events on any row reach the listener. The listener must be set
 * before any row is tapped or swiped.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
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

public final class TransactionListAdapter2 extends ArrayAdapter<TransactionHolder> implements
        SectionIndexer, SwipeLayout.SwipeListener {

    private final Context context;
    /**
     * Fetched once here and reused by every getView call.
     */
    private LayoutInflater inflater;

    private List<TransactionHolder> itemList;

    /**
     * Zero-based start of the intra-bank and EFT groups when intra-bank records come first; a
     * group with no records keeps 0.
     */
    private int intraBankSectionOffset;
    private int eftSectionOffset;

    public RecordedTransactionActionListener listener;

    private HashMap<String, Integer> alphaIndexer;
    private String[] sections;

    private int selectedPosition = -1;
    private String selectedItemKey = "selectedItemKeyValue";
    private Boolean swipeEnabled = false;

    public TransactionListAdapter2(Context context,
                                  ArrayList<TransactionHolder> itemList) {

        super(context, R.layout.listview_row, itemList);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;

        // The two passes fill viewIndex with intra-bank records, then EFT records. Records of any
        // other transfer type join neither group, and a null transfer type throws in the
        // predicates.
        List<TransactionHolder> viewIndex = new ArrayList<>();

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isIntraBankTransferKind(item.transaction)) {
                viewIndex.add(item);
                intraBankCount++;
            }
        }

        for (TransactionHolder item : itemList) {

            if (TransactionUtils.isEftTransferKind(item.transaction)) {
                viewIndex.add(item);

                eftCount++;
            }
        }

        // intra-bank records come first, then EFT records; remember where each group starts
        int i = 0;
        // Example: 3 intra-bank then 2 EFT records give i values 1 to 5. The last intra-bank
        // record leaves 3 - 3 = 0 and the last EFT record leaves 5 - 2 = 3, so the EFT group
        // starts at position 3.
        for (TransactionHolder item : viewIndex) {

            i++;
            if (TransactionUtils.isIntraBankTransferKind(item.transaction)) {
                intraBankSectionOffset = i - intraBankCount;
            }

            if (TransactionUtils.isEftTransferKind(item.transaction)) {
                eftSectionOffset = i - eftCount;
            }
        }

        // The caller's list is kept as given, so rows and letter positions follow its order, not
        // viewIndex.
        this.itemList = itemList;
        alphaIndexer = new LinkedHashMap<>();

        int size = itemList.size();

        for (int j = 0; j < size; j++) {

            // Locale.US uppercasing maps both dotted and dotless lowercase i to I, and an empty or
            // null record name throws here.
            String section = itemList.get(j).transaction.getRecordName()
                    .substring(0, 1).toUpperCase(Locale.US);
            // Only the first entry per letter is kept, so each letter maps to the first position
            // with that initial. For "Ali", "Ayşe", "Banu", A maps to 0 and B maps to 2.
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
                // Turkish collation places letters such as Ç right after C and before D, rather
                // than by code point.
                Locale lt = new Locale("tr", "TR");

                Collator tr = Collator.getInstance(lt);

                internalResult = tr.compare(s1, s2);

                return internalResult;
            }
        });

        // An empty list gives an empty sections array, so no section index is valid.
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
     * Incremented by the constructor's passes. Declaring them after the constructor is harmless,
     * because Java initialises fields before any constructor body runs.
     */
    private int eftCount, intraBankCount;

    /**
     * Every call inflates listview_row and hooks this adapter to the row's SwipeLayout, so
     * swipeViewHolder is never null below. The incoming convertView is overwritten, and a null
     * record returns the row unfilled and without tap handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View toReturn;

        SwipeViewHolder swipeViewHolder = null;

        String toName = "";
        String subtitle = "";
        String sectionHeaderText = "";

        RecordedTransactionModel record = itemList.get(position).transaction;

            convertView = inflater.inflate(R.layout.listview_row, null);

            swipeViewHolder = new SwipeViewHolder(convertView);
            swipeViewHolder.swipeLayout.addSwipeListener(this);
            convertView.setTag(swipeViewHolder);

            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);

        if (record != null) {
                toName = record.getToName();
                // The subtitle comes from the target account's branch for intra-bank records and
                // from the EFT branch's bank for EFT records. A missing link in either chain
                // leaves it empty.
                if (TransactionUtils.isIntraBankTransferKind(record)) {

                    if (record.getToAccount() != null
                            && record.getToAccount().getBranch() != null) {
                        subtitle = record.getToAccount().getBranch().getName();
                    }
                } else if (TransactionUtils.isEftTransferKind(record)) {
                    if (record.getEftBranch() != null
                            && record.getEftBranch().getBank() != null) {
                        subtitle = record.getEftBranch().getBank().getName();
                    }
                }

                TransactionType transactionType = record
                        .getTransferRecordType();
                if (transactionType != null) {
                    String type = transactionType.name();

                    // Only intra-bank records with a non-empty recipient are rewritten:
                    // own-account transfers show the my_account string, others the formatted name.
                    // EFT records keep the raw name.
                    if (TransactionUtils.isIntraBankTransferKind(record)
                            && toName != null && toName.length() > 0) {
                        if (type.equals(TransactionType.IntraBankToOwnAccount
                                .name())) {

                            toName = context.getResources().getString(
                                    R.string.my_account);
                        } else
                            toName = AmountFormatter2.formatName(toName);
                    }

                    // The type label comes from describeTransferTarget; when the record type is
                    // null, typeView keeps its layout text.
                    sectionHeaderText = TransactionUtils
                            .describeTransferTarget(record, type);
                    swipeViewHolder.typeView.setText(sectionHeaderText);
                }
                swipeViewHolder.recordNameView.setText(record.getRecordName());
                swipeViewHolder.subtitleView.setText(subtitle);
                // Amount and its currency must be non-null; the value is shown with two decimals.
                swipeViewHolder.amountView.setText(AmountFormatter2.formatDecimal(
                        record.getAmount().getValue(), 2));
                swipeViewHolder.currencyView.setText(record.getAmount()
                        .getCurrency().getSymbol());
                swipeViewHolder.toNameView.setText(toName);

                // A tap on the row body reports the record through onTransactionClick, and a tap
                // on the action area asks for its deletion.
                swipeViewHolder.clickableLayout
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                listener.onTransactionClick(record);
                            }
                        });
            swipeViewHolder.actionLayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            listener.onTransactionDelete(record);
                        }
                    });


        }

        toReturn = convertView;

        return toReturn;
    }

    /**
     * Holds row children found once by id, including the SwipeLayout that getView hooks to this
     * adapter; a missing id leaves its field null.
     */
    public static final class SwipeViewHolder {

        private LinearLayout detailsLayout;
        LinearLayout actionLayout;
        TextView recordNameView;
        TextView subtitleView;
        TextView typeView;
        TextView amountView;
        TextView currencyView;
        TextView toNameView;
        RelativeLayout clickableLayout;
        SwipeLayout swipeLayout;

        SwipeViewHolder(View v) {

            detailsLayout = (LinearLayout) v
                    .findViewById(R.id.layout_transaction_details);
            actionLayout = (LinearLayout) v
                    .findViewById(R.id.list_row_action_layout);
            recordNameView = (TextView) v
                    .findViewById(R.id.transaction_record_name);
            subtitleView = (TextView) v.findViewById(R.id.transaction_subtitle);
            typeView = (TextView) v.findViewById(R.id.transaction_type);
            amountView = (TextView) v.findViewById(R.id.transaction_amount);
            currencyView = (TextView) v
                    .findViewById(R.id.transaction_amount_currency);
            toNameView = (TextView) v.findViewById(R.id.transaction_to_name);
            clickableLayout = (RelativeLayout) v
                    .findViewById(R.id.layout_row_clickable);
            swipeLayout = (SwipeLayout) v.findViewById(R.id.transaction_swipe);
        }

    }

    /**
     * Reports the opened layout, then re-enables swiping. onStartOpen disables swiping for the
     * duration of a drag.
     */
    @Override
    public void onOpen(SwipeLayout layout) {

        listener.onSwipeLayoutChanged(layout);
        listener.onSwipeEnabledChanged(true);

    }

    /**
     * Tells the listener to turn swiping off as soon as any row begins to open.
     */
    @Override
    public void onStartOpen(SwipeLayout layout) {

        listener.onSwipeEnabledChanged(false);
    }

    /**
     * Nothing is reported when a row starts closing, so swiping stays as the last callback left
     * it.
     */
    @Override
    public void onStartClose() {

    }

    /**
     * Turns swiping back on once a row has fully closed.
     */
    @Override
    public void onClose() {

        listener.onSwipeEnabledChanged(true);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int index) {
        // Returns the first position whose name starts with that letter. An index outside sections
        // throws.
        return alphaIndexer.get(sections[index]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
