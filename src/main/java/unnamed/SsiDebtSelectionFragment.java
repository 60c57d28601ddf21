/*
 * Lets the user pick one SSI tax debt from a list and returns it to the host activity through
 * FormActionListener. newInstance packs the tag, identification and debt list into the arguments,
 * and onCreate reads them back. onViewCreated binds an SsiTaxDebtAdapter and then, in a posted
 * task, selects the stored position or the first row. selectDebt keeps the fragment's selection
 * and the adapter's selection in step, sliding the old row out and the new one in. Continue
 * submits the chosen debt under SELECTED_DEBT; return cancels.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.vrg.SSITaxDebt;

import java.util.ArrayList;

public final class SsiDebtSelectionFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {
    private SsiTaxDebtAdapter adapter;
    private ArrayList<SSITaxDebt> debts;
    private Identification identification;
    private FormFragment.FormActionListener selectionListener;
    private String selectionTag;
    /**
     * -1 means nothing has been chosen yet. The posted task in onViewCreated then selects row 0,
     * and onForwardClicked will not submit while the value is out of range.
     */
    private int selectedPosition = -1;

    public static SsiDebtSelectionFragment newInstance(String tag, Identification identification, ArrayList<SSITaxDebt> debts) {
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        args.putSerializable("DEBT_LIST", debts);
        args.putSerializable("DEBT_LIST_IDENTIFICATION", identification);

        SsiDebtSelectionFragment fragment = new SsiDebtSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FormActionListener, or attaching fails.
        if (context instanceof FormFragment.FormActionListener) {
            this.selectionListener = (FormFragment.FormActionListener) context;
        } else {
            throw new RuntimeException("The activity that contains SSIDebtSelectionFragment must implement FormFragment.FormActionListener.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selectionTag = getArguments().getString("TAG");
        this.identification = (Identification) getArguments().getSerializable("DEBT_LIST_IDENTIFICATION");
        // Read in onCreate so the values are ready before onViewCreated builds the adapter.
        this.debts = (ArrayList<SSITaxDebt>) getArguments().getSerializable("DEBT_LIST");
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ssi_debt_selection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = (ListView) view.findViewById(R.id.ssi_debt_list);
        adapter = new SsiTaxDebtAdapter(getContext(), listView, identification, debts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (parent == null)
                    return;

                if (parent.getItemAtPosition(position) == null)
                    return;

                selectDebt(position);
            }
        });
        // Deferred with post, so the selection runs after this method returns and the list has a
        // chance to lay out its rows. A position already held in selectedPosition is restored;
        // otherwise row 0 is picked.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // select first item if no item is selected
                if (selectedPosition == -1) {
                    selectDebt(0);
                    return;
                }
                selectDebt(selectedPosition);
            }
        });

        SectionButtonsView sectionButtonsView = (SectionButtonsView) view.findViewById(R.id.ssi_debt_buttons);
        sectionButtonsView.setOnSectionButtonsListener(this);
        sectionButtonsView.setForwardText(getString(R.string.continue_));
        sectionButtonsView.setPreviousText(getString(R.string.return_));
        sectionButtonsView.setState(SectionButtonsView.ButtonState.FORWARD_AND_PREVIOUS);
    }

    @Override
    public void onForwardClicked() {
        // Guards against the -1 value and positions past the end. With an empty list, the
        // automatic selectDebt(0) still sets 0, and 0 >= size 0 returns without submitting.
        if (selectedPosition < 0 || selectedPosition >= debts.size()) {
            return;
        }
        Bundle resultBundle = new Bundle();
        // The SSITaxDebt object itself is serialized into the result, not its index.
        resultBundle.putSerializable("SELECTED_DEBT", debts.get(selectedPosition));

        selectionListener.onSubmit(selectionTag, null, resultBundle);
    }

    @Override
    public void onPreviousClicked() {
        selectionListener.onCancel(selectionTag);
    }

    private void selectDebt(int position) {
        // Stored before the adapter checks, so it changes even when the adapter has no debts.
        selectedPosition = position;
        SsiTaxDebtAdapter debtAdapter = adapter;
        // With a null or empty debt list, nothing is animated, stored in the adapter or redrawn.
        if (debtAdapter.debts != null && debtAdapter.debts.size() > 0) {
            if (debtAdapter.selectedView != null) {
                View previousView = debtAdapter.selectedView;
                if (previousView != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previousView.getLayoutParams();
                    if (layoutParams != null) {
                        // slide the previously selected row out to the right
                        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.rightMargin,
                                (previousView.getWidth() + 10) * -1);
                        animator.addUpdateListener(new DebtRowSlideOutListener(debtAdapter, layoutParams, previousView));
                        animator.setDuration(200L);
                        animator.start();
                    }
                }
            }
            debtAdapter.selectedPosition = position;
            // Only a position exactly equal to the list size is pulled back to the last row; with
            // four debts, position 4 becomes 3.
            if (debtAdapter.selectedPosition == debtAdapter.debts.size() && debtAdapter.debts.size() > 0) {
                debtAdapter.selectedPosition = debtAdapter.debts.size() - 1;
            }
            // Returns null when the row is not on screen. In that case no slide-in runs and
            // selectedView becomes null, so the next selection has no old row to slide out.
            View selectedView = SsiTaxDebtAdapter.getVisibleRowView(debtAdapter.selectedPosition, debtAdapter.listView);
            if (selectedView != null) {
                selectedView.post(new DebtRowSlideInRunnable(debtAdapter, selectedView));
            }
            debtAdapter.selectedView = selectedView;
            // Asks the list to rebind its rows after the selection changes.
            debtAdapter.notifyDataSetChanged();
        }
    }
}
