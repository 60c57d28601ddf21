/*
 * Shows saved mobile top-up records as swipeable list rows and passes row actions back to whoever
 * set listener. getView inflates a row once, keeps its views in a ViewHolder stored as the row's
 * tag, and writes the row's position into the pay and delete views' tags. The click handlers read
 * that position back to pick the record from records. The swipe callbacks only relay open and
 * close state to the listener, so listener must be assigned before any row is clicked or swiped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.fat.MobileTopUpRecord;

import java.util.ArrayList;

public final class MobileTopUpAdapter extends ArrayAdapter<MobileTopUpRecord> implements SwipeLayout.SwipeListener {
    private final Context context;
    private final ArrayList<MobileTopUpRecord> records;
    /**
     * Points at the holder of whichever row getView bound most recently; each call overwrites it.
     */
    private ViewHolder holder;
    /**
     * Package-visible so the owner can assign it directly after construction; every click and
     * swipe callback calls it without a null check.
     */
    RecordActionListener listener;

    /**
     * Callbacks for the two row actions and for swipe state, which the owner uses to close other
     * rows and to tell a tap from a swipe.
     */
    public interface RecordActionListener {
        void onPayRecord(MobileTopUpRecord mobileTopUpRecord);

        void onDeleteRecord(MobileTopUpRecord mobileTopUpRecord);

        void onSwipeOpened(SwipeLayout swipeLayout);

        void onSwipeStateChanged(boolean swiping);
    }

    /**
     * Caches a row's views so a recycled row is rebound without repeating findViewById.
     */
    public static final class ViewHolder {
        SwipeLayout swipeLayout;
        TextView recordNameView;
        LinearLayout payLayout;
        TextView companyView;
        TextView phoneView;
        RelativeLayout deleteLayout;
    }

    public MobileTopUpAdapter(Context context, ArrayList<MobileTopUpRecord> records) {
        super(context, R.layout.row_recorded_top_up, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates without a parent, so the row's root layout parameters from the XML are not
            // applied against the list.
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.row_recorded_top_up, null);
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            this.holder = new ViewHolder();
            this.holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.recorded_top_up_swipe);
            this.holder.payLayout = (LinearLayout) convertView.findViewById(R.id.recorded_top_up_pay);
            LinearLayout payLayout = this.holder.payLayout;
            payLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // The tag was set to the bound position, so a recycled row always resolves to
                    // the record it currently shows.
                    MobileTopUpAdapter.this.listener.onPayRecord(MobileTopUpAdapter.this.records.get((Integer) view.getTag()));
                }
            });
            this.holder.recordNameView = (TextView) convertView.findViewById(R.id.recorded_top_up_name);
            this.holder.companyView = (TextView) convertView.findViewById(R.id.recorded_top_up_company);
            this.holder.phoneView = (TextView) convertView.findViewById(R.id.recorded_top_up_phone);
            this.holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.recorded_top_up_delete);
            this.holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    MobileTopUpAdapter.this.listener.onDeleteRecord(MobileTopUpAdapter.this.records.get(((Integer) view.getTag()).intValue()));
                }
            });
            // The adapter registers itself once per inflated row and forwards every swipe event to
            // listener.
            this.holder.swipeLayout.addSwipeListener(this);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        // Positions are refreshed on every bind because a recycled row may now show a different
        // record than when it was inflated.
        this.holder.payLayout.setTag(Integer.valueOf(position));
        this.holder.deleteLayout.setTag(Integer.valueOf(position));
        this.holder.recordNameView.setText(this.records.get(position).getRecordName());
        MobileTopUpCompanyRecordCode companyRecordCode = this.records.get(position).getCompanyRecordCode();
        // Clearing first keeps a recycled row from showing the previous record's company when this
        // record has none; the phone view below is reset the same way.
        this.holder.companyView.setText("");
        if (companyRecordCode != null) {
            this.holder.companyView.setText(companyRecordCode.name());
        }
        MobileInfo mobileInfo = this.records.get(position).getMobileInfo();
        this.holder.phoneView.setText("");
        if (mobileInfo != null) {
            PhoneNumber phoneNumber = mobileInfo.getPhoneNumber();
            if (phoneNumber != null) {
                // Area code and number are joined into one string before formatting in the
                // parenthesized style.
                this.holder.phoneView.setText(AmountFormatter2.formatPhoneNumber(phoneNumber.getAreaCode() + mobileInfo.getPhoneNumber().getNumber(), AmountFormatter2.PhoneFormat.PARENTHESIZED));
            }
        }
        return convertView;
    }

    /**
     * Opening reports the opened row so the listener can close the others, then marks swiping as
     * true.
     */
    @Override
    public final void onOpen(SwipeLayout swipeLayout) {
        this.listener.onSwipeOpened(swipeLayout);
        this.listener.onSwipeStateChanged(true);
    }

    @Override
    public final void onStartOpen(SwipeLayout swipeLayout) {
        this.listener.onSwipeStateChanged(true);
    }

    /**
     * Both the start and the end of a close report swiping as false.
     */
    @Override
    public final void onStartClose() {
        this.listener.onSwipeStateChanged(false);
    }

    @Override
    public final void onClose() {
        this.listener.onSwipeStateChanged(false);
    }
}
