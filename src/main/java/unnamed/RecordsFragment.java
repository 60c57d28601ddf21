package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.R;

/**
 * The saved-top-ups tab of the older top-up screen (missing class, written from
 * MobileTopUpActivity): it holds the list and asks the screen for the saved top-ups, which the
 * screen hands to the list.
 */
public final class RecordsFragment extends BaseFragment {
    public final TopUpRecordListFragment listFragment = new TopUpRecordListFragment();

    public static RecordsFragment newInstance() {
        return new RecordsFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_top_up_records;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.top_up_records) != listFragment) {
            getChildFragmentManager().beginTransaction().replace(R.id.top_up_records, listFragment).commitNow();
        }
        ((MobileTopUpListener) getActivity()).onRecordsRequested();
    }
}
