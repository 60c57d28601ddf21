package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.activity.payment.mobile_top_up.MobileTopUpActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.fat.MobileTopUpRecord;
import com.dorvevel.networking.model.request.payment.ExecuteDeleteRecordedMobileTopUpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the saved-top-ups tab (missing class, written from MobileTopUpActivity): each saved
 * top-up's name, operator and number (MobileTopUpAdapter's rows). A row's pay area fills the
 * top-up form with its operator and number; its delete area deletes it and the list is asked for
 * again.
 */
public final class TopUpRecordListFragment extends BaseFragment implements MobileTopUpAdapter.RecordActionListener, FinishedCallback {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    public void onRecordsLoaded(List<MobileTopUpRecord> records) {
        MobileTopUpAdapter adapter = new MobileTopUpAdapter(getActivity(), new ArrayList<>(records));
        adapter.listener = this;
        listView.setAdapter(adapter);
    }

    @Override
    public void onPayRecord(MobileTopUpRecord record) {
        MobileTopUpActivity screen = (MobileTopUpActivity) getActivity();
        screen.topUpFragment.formPresenter.company = record.getMobileInfo().getCompany();
        screen.topUpFragment.formFragment.showNumber(record.getMobileInfo().getPhoneNumber());
        screen.viewPager.setCurrentItem(0);
    }

    @Override
    public void onDeleteRecord(MobileTopUpRecord record) {
        ExecuteDeleteRecordedMobileTopUpRequest request = new ExecuteDeleteRecordedMobileTopUpRequest();
        request.setCompanyRecordCode(record.getCompanyRecordCode());
        request.setId(record.getId());
        request.setMobileInfo(record.getMobileInfo());
        request.setRecordCustomerNo(record.getRecordCustomerNo());
        request.setRecordName(record.getRecordName());
        MobileTopUpApi.deleteRecordedMobileTopUp(request, this);
    }

    @Override
    public void onFinished() {
        ((MobileTopUpListener) getActivity()).onRecordsRequested();
    }

    @Override
    public void onSwipeOpened(SwipeLayout swipeLayout) {
    }

    @Override
    public void onSwipeStateChanged(boolean swiping) {
    }
}
