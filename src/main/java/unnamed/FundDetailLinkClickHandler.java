/*
 * Opens the fund detail list when a form link is clicked. It passes the current fund type and
 * starts the screen through the form adapter with request code 12345, so the result comes back to
 * the form.
 */
package unnamed;

import android.content.Intent;

import com.dorvevel.ingmobil.activity.investments.fund.FundDetailListActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;

import java.io.Serializable;

public final class FundDetailLinkClickHandler implements ComponentTextView.LinkClickHandler, Serializable {
    /**
     * Written by the fund dropdown handler; until then it is null, and the extra carries null.
     */
    FundPurchaseTypeEnum fundType;

    FormComponentAdapter adapter;

    public FundDetailLinkClickHandler(FormComponentAdapter formComponentAdapter) {
        this.adapter = formComponentAdapter;
    }

    @Override
    public final void onClick(ComponentTextView componentTextView) {
        Intent intent = new Intent(componentTextView.getActivity(), FundDetailListActivity.class);
        intent.putExtra("PARAM_FUND_TYPE", this.fundType);
        this.adapter.startActivityForResult(intent, 12345);
    }
}
