package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Label and value rows of an approval's or a limit's detail (written from its callers, which name
 * it DetailListAdapter beside the order-detail adapter of that name). Each item keeps the string
 * id of its label, or -1 for a label that came from the server.
 */
public final class ApprovalDetailListAdapter extends ArrayAdapter<ApprovalDetailListAdapter.ApprovalItem> {

    public ApprovalDetailListAdapter(Context context, List<ApprovalItem> items) {
        super(context, R.layout.row_nyp_approval_detail, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_nyp_approval_detail, parent, false);
        }
        ApprovalItem item = getItem(position);
        ((TextView) view.findViewById(R.id.row_label)).setText(item.label);
        ((TextView) view.findViewById(R.id.row_value)).setText(item.value);
        return view;
    }

    public static final class ApprovalItem {
        public final int labelId;
        public final String label;
        public final String value;

        public ApprovalItem(int labelId, String label, String value) {
            this.labelId = labelId;
            this.label = label;
            this.value = value;
        }
    }
}
