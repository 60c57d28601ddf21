/*
 * Shows a list of detail items, lets the user pick one and reports the chosen index back to the
 * host activity through FormActionListener. newInstance puts the tag and item list in the
 * arguments bundle. onViewCreated reads them, binds a SlidingDetailAdapter and sets up the
 * continue and return buttons. Tapping a row records its position and slides the adapter to it.
 * Continue submits the index under SELECTED_ITEM together with the tag; return cancels with the
 * tag.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;

import java.util.ArrayList;
import java.util.List;

public final class PaymentItemSelectionListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SectionButtonsView.OnSectionButtonsListener {
    private FormFragment.FormActionListener selectionListener;
    private String selectionTag;
    private SlidingDetailAdapter adapter;
    private NonScrollableListView listView;
    /**
     * Starts at 0 and is given to the adapter as the first selection, so pressing continue without
     * tapping submits the first item.
     */
    private int selectedIndex = 0;

    public static PaymentItemSelectionListFragment newInstance(String tag, ArrayList<SlidingDetailAdapter.DetailItem> items) {
        Bundle args = new Bundle();
        args.putSerializable("TAG", tag);
        args.putSerializable("ITEM_LIST", items);

        PaymentItemSelectionListFragment fragment = new PaymentItemSelectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FormActionListener; any other host fails when the
        // fragment attaches.
        if (context instanceof FormFragment.FormActionListener) {
            this.selectionListener = (FormFragment.FormActionListener) context;
        } else {
            throw new RuntimeException("The activity that contains FormFragment must implement FormFragment.FormActionListener.");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_payment_item_selection_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a TAG argument, selectionTag stays null and is passed as null to onSubmit and
        // onCancel.
        if (getArguments().containsKey("TAG")) {
            this.selectionTag = getArguments().getString("TAG");
        }

        List<SlidingDetailAdapter.DetailItem> items;
        // A missing or null item list throws. An empty list passes this check and gives an empty
        // list view.
        if (getArguments().containsKey("ITEM_LIST") && getArguments().getSerializable("ITEM_LIST") != null) {
            items = (List<SlidingDetailAdapter.DetailItem>) getArguments().getSerializable("ITEM_LIST");
        } else {
            throw new RuntimeException("PaymentItemSelectionListFragment.PARAM_ITEM_LIST cannot be null or empty.");
        }

        listView = (NonScrollableListView) view.findViewById(R.id.listView);
        adapter = new SlidingDetailAdapter(getContext(), items, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        SectionButtonsView sectionButtonsView = (SectionButtonsView) view.findViewById(R.id.sectionButtonsView);
        sectionButtonsView.setOnSectionButtonsListener(this);
        sectionButtonsView.setForwardText(getString(R.string.continue_));
        sectionButtonsView.setPreviousText(getString(R.string.return_));
        sectionButtonsView.setState(SectionButtonsView.ButtonState.FORWARD_AND_PREVIOUS);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The index is stored before the null checks. A tap that is ignored below still changes
        // what continue submits.
        selectedIndex = position;
        if (adapterView == null) {
            return;
        }

        if (adapterView.getItemAtPosition(position) == null) {
            return;
        }

        (adapter).slideTo(position, listView);
    }

    @Override
    public void onForwardClicked() {
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("SELECTED_ITEM", selectedIndex);

        // The payload argument is null; the selection travels only in the bundle.
        selectionListener.onSubmit(selectionTag, null, resultBundle);
    }

    @Override
    public void onPreviousClicked() {
        selectionListener.onCancel(selectionTag);
    }
}
