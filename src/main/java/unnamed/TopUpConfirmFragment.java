package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.SaveTransactionView;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;

/**
 * The confirm page of the older top-up screen's top-up tab (missing class, written from
 * MobileTopUpActivity): the top-up's rows, the record-name view (a name given saves the top-up
 * once it is made) and Confirm.
 */
public final class TopUpConfirmFragment extends ConfirmationFragment {
    public SaveTransactionView recordInfo;

    @Override
    public int getContentView() {
        return R.layout.fragment_top_up_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recordInfo = (SaveTransactionView) view.findViewById(R.id.top_up_record_name);
        return view;
    }

    public void show(ConfirmMobileTopUpRequest request) {
        showRows(getString(R.string.payments_13), request.getFromAccount().getFormattedString(),
                getString(R.string.payments_90), request.getMobileInfo().getCompany().name(),
                getString(R.string.payments_92), AmountFormatter2.formatPhoneParenthesized(request.getMobileInfo().getPhoneNumber().getAreaCode() + request.getMobileInfo().getPhoneNumber().getNumber()),
                getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithSymbol(request.getmPackage().getAmount(), 2));
    }
}
