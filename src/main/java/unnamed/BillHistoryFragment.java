/*
 * Shows the user's recorded bill transactions in a swipeable list and turns a tap into a bill
 * query on the hosting PaymentBillActivity. When it is created, it asks the activity for recorded
 * bills. An item tap copies the item's bill info, category and flags onto the activity and asks
 * its billController to query the bill. The right action asks the controller's interactor to
 * delete the record. The swipeLocked flag ties the swipe callbacks to taps: after one row opens
 * and others are closed, the next tap closes every row and clears the lock instead of opening a
 * bill.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCategory;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.ArrayList;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low})
public final class BillHistoryFragment extends BaseFragment implements RecordedBillAdapter.RecordedTransactionListener {

    //region Fields
    public String billDescription = "";
    public ArrayList<RecordedBillAdapter.RecordedTransactionItem> transactions;
    public RecordedBillAdapter adapter;
    public ProgressBar progressBar;
    public ListView listView;
    public TextView totalView;
    // True after opening a row closed at least one other row; while it is true, an item tap closes
    // all rows instead of querying the bill.
    private boolean swipeLocked;
    //endregion

    //region Access Functions

    @Override
    public int getContentView() {
        return R.layout.fragment_bill_history;
    }
    //endregion

    //region Callback Functions

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PaymentBillActivity) getActivity()).requestRecordedBills();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When the user is not authorized or no view was inflated, progressBar, listView and
        // totalView stay null.
        if (isAuthorized() && v != null) {
            // Progress bar
            progressBar = (ProgressBar) v.findViewById(R.id.inboxProgressBar);
            // ListView
            listView = (ListView) v.findViewById(R.id.bill_history_list);
            listView.addHeaderView(new View(getActivity()), null, true);
            listView.addFooterView(new View(getActivity()), null, true);
            // Total
            totalView = (TextView) v.findViewById(R.id.bill_history_empty);
        }
        return v;
    }
    //endregion

    @Override
    public void onRightActionClicked(RecordedBillAdapter.RecordedTransactionItem transactionItem) {
        PaymentBillActivity activity = (PaymentBillActivity) getActivity();
        RecordedTransactionModel transaction = transactionItem.transaction;
        // Without a billController the tap does nothing; the presenter is passed as the callback
        // for the delete.
        if (activity.billController != null) {
            BillPaymentPresenter presenter = activity.billController;
            presenter.billInteractor.deleteRecordedTransaction(transaction, presenter);
        }
    }

    @Override
    public void onItemClicked(RecordedBillAdapter.RecordedTransactionItem transactionItem) {
        if (isAdded()) {
            // A tap while rows are locked only closes them and clears the lock.
            if (swipeLocked) {
                closeAllSwipes(listView);
            } else {
                billDescription = transactionItem.subtitle;
                PaymentBillActivity activity = (PaymentBillActivity) getActivity();
                BillInfoModel billInfo = transactionItem.billInfo;
                BillCategory category = transactionItem.transaction.getCategory();
                // Update each time when an item clicked
                activity.billCategory = new BillCategoryModel(category.getId(), category.getName());
                activity.partialFlag = transactionItem.selected;
                activity.isRecordedTransfer = Boolean.TRUE;
                activity.billInfo = billInfo;
                if (activity.billController != null) {
                    activity.billController.queryBillInfo(billInfo);
                }
            }
        }
    }

    @Override
    public void onSwipeOpened(SwipeLayout view) {
        closeOtherSwipes(listView, view);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        // The argument is stored directly as the lock, so passing true makes the next tap close
        // rows instead of opening a bill.
        swipeLocked = enabled;
    }

    // Walks the view tree recursively. Each SwipeLayout other than the opened one is closed and
    // sets the lock, so the lock is unchanged when no other row exists. Children of a SwipeLayout
    // are not searched.
    private void closeOtherSwipes(ViewGroup list, SwipeLayout view) {
        if (isAdded()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (v instanceof SwipeLayout) {
                    if (!v.equals(view)) {
                        ((SwipeLayout) v).close();
                        swipeLocked = true;
                    }
                } else if (v instanceof ViewGroup) {
                    closeOtherSwipes((ViewGroup) v, view);
                }
            }
        }
    }

    // Closes every SwipeLayout found in the tree and clears the lock; the lock is cleared only if
    // at least one row is found.
    private void closeAllSwipes(ViewGroup list) {
        if (isAdded()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (v instanceof SwipeLayout) {
                    SwipeLayout swipeLayout = (SwipeLayout) v;
                    swipeLayout.close();
                    swipeLocked = false;
                } else if (v instanceof ViewGroup) {
                    closeAllSwipes((ViewGroup) v);
                }
            }
        }
    }
}
