/*
 * A tappable row lets the user pick a fund in SelectFundActivity and shows the chosen fund or an
 * empty placeholder. A click starts the picker for a result, passing the list type and purchase
 * type as extras. onActivityResult reads the returned fund under KEY_REQUEST_FUND, rejects one
 * whose price value is 0 with a generic error, and otherwise stores it through setFund. The value
 * is a FundSelectionModel whose item is null when nothing is chosen, and updateView switches
 * between the fund view and the empty layout from that value.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.fund.SelectFundActivity;
import com.dorvevel.ingmobil.common.ui.FundItemView;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.request.investment.FundListType;

import java.io.Serializable;

import unnamed.FundFlowHelper;

public class ComponentFundSelection extends FormComponentAdapter<ComponentFundSelection.FundSelectionModel> implements View.OnClickListener, Serializable
{
    /**
     * Request code that ties the picker's result back to this component in onActivityResult.
     */
    public static final int KEY_REQUEST_FUND = 54321;

    private FundListType fundListType;
    private FundPurchaseTypeEnum fundPurchaseType;

    /**
     * Transient views bound in getView; updateView relies on them being set.
     */
    transient FundItemView fundItemView;
    transient RelativeLayout emptyLayout;

    private boolean dataOnLoad = false;

    /**
     * Wrapper stored as the component value; a null item means no fund is selected, which is what
     * reset stores.
     */
    public static class FundSelectionModel implements Serializable
    {

        private FundPurchaseListItem fundPurchaseListItem;

        FundSelectionModel(FundPurchaseListItem fundPurchaseListItem)
        {
            this.fundPurchaseListItem = fundPurchaseListItem;
        }

        public FundPurchaseListItem getFundPurchaseListItem()
        {
            return fundPurchaseListItem;
        }
    }

    public ComponentFundSelection(String tag, FundListType fundListType, FundPurchaseTypeEnum fundPurchaseType)
    {
        super(tag);
        this.fundListType = fundListType;
        this.fundPurchaseType = fundPurchaseType;
    }

    @Override
    public void onClick(View v)
    {
        // The extra keys must match what SelectFundActivity reads; the purchase type sent is
        // whatever the constructor or setFundType last set.
        Intent i = new Intent(getContext(), SelectFundActivity.class);

        i.putExtra("fund_list_type", fundListType);

        i.putExtra("fund_purchase_type", fundPurchaseType);

        startActivityForResult(i, KEY_REQUEST_FUND);
    }

    @Override
    public void showValueOnUI()
    {

    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_fund_selection_layout, parent, false);
        row.setOnClickListener(this);

        fundItemView = row.findViewById(R.id.layoutFundView);
        emptyLayout = row.findViewById(R.id.emptyLayout);

        fundItemView.showIcon();

        // Shows a value stored before the row was inflated, or the empty layout if there is none.
        updateView();

        return row;
    }

    public void setFund(FundPurchaseListItem fundPurchaseListItem)
    {
        setValue(new FundSelectionModel(fundPurchaseListItem));

        updateView();
    }

    /**
     * Needs the views from getView, so setFund and reset work only after inflation; a null value
     * and a model with a null item both show the empty layout.
     */
    private void updateView()
    {
        if ((getValue() == null) || (getValue().getFundPurchaseListItem() == null))
        {
            fundItemView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            fundItemView.bind(getValue().getFundPurchaseListItem(), fundListType);
            emptyLayout.setVisibility(View.GONE);
            fundItemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == KEY_REQUEST_FUND)
        {
            if (data != null)
            {
                // A result with another request code, a null intent or no selectedFund extra
                // leaves the selection unchanged.
                FundPurchaseListItem fundPurchaseListItem = (FundPurchaseListItem) data.getSerializableExtra("selectedFund");

                if (fundPurchaseListItem != null)
                {
                    // A fund whose price value is 0 is refused: the error is shown and the
                    // previous selection stays in place.
                    if(fundPurchaseListItem.getFundModel().getPrice().getValue() == 0)
                    {
                        FundFlowHelper.showGenericError(getActivity());
                    }
                    else
                    {
                        setFund(fundPurchaseListItem);

                        fundItemView.bind(fundPurchaseListItem, fundListType);
                    }
                }
            }
        }
    }

    /**
     * Only affects the extras of the next picker launch.
     */
    public void setFundType(FundPurchaseTypeEnum fundPurchaseType)
    {
        this.fundPurchaseType = fundPurchaseType;
    }

    public void reset()
    {
        setValue(new FundSelectionModel(null));

        updateView();
    }

    /**
     * Despite its getter-style name this only stores the flag in dataOnLoad.
     */
    public void getDataOnLoad(boolean isDataOnLoad)
    {
        this.dataOnLoad = isDataOnLoad;
    }
}
