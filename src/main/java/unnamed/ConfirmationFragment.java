package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.TransactionDetail;

/**
 * The confirm page of a tabbed transfer screen's form: the rows of the confirmed transfer (label
 * and value) and a Confirm button that runs the form's execute step.
 */
public class ConfirmationFragment extends BaseFragment {
    public ConfirmationListener listener;
    public TransactionDetail transactionDetail;
    /** The form's execute step, run by the Confirm button. */
    public Runnable confirmAction;
    private LinearLayout rows;

    @Override
    public int getContentView() {
        return R.layout.fragment_transfer_confirmation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rows = (LinearLayout) view.findViewById(R.id.confirmation_rows);
        view.findViewById(R.id.confirmation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmAction != null) confirmAction.run();
            }
        });
        return view;
    }

    /** Shows the rows, given as label, value, label, value ... */
    public void showRows(String... labelsAndValues) {
        rows.removeAllViews();
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) {
            TextView row = new TextView(getActivity());
            row.setText(labelsAndValues[i] + ": " + labelsAndValues[i + 1]);
            rows.addView(row);
        }
    }
}
