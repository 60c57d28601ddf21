/*
 * A selectable list of order details is shown in a RecyclerView. Its value is an
 * ApprovalTransactionLisData built around the adapter's selection states. The adapter is created
 * on the first getView and kept afterwards, so selection survives re-inflation, and selection
 * changes come back through onApprovalItemSelectionChanged.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.ApprovalTransactionLisData;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableApprovalTransactionAdapter;
import unnamed.NypOrderDetailAdapter;

public class ComponentNYDetailList extends FormComponentAdapter<ApprovalTransactionLisData> implements SelectableApprovalTransactionAdapter.ApprovalSelectionListener, Serializable
{
    /**
     * Transient, so after Java serialization the list is null and getView replaces it with an
     * empty list.
     */
    private transient List<NYPOrderDetailInfo> list;
    private transient NypOrderDetailAdapter adapter;

    public ComponentNYDetailList(String tag, List<NYPOrderDetailInfo> list)
    {
        super(tag);

        this.list = list;
    }

    @Override
    public void showValueOnUI()
    {

    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_nyp_detail_layout, parent, false);

        // The layout's root view must itself be a RecyclerView for this cast.
        RecyclerView rv = (RecyclerView) row;

        if (list == null)
        {
            list = new ArrayList<>();
        }

        rv.setLayoutManager(new LinearLayoutManager(context));

        if (adapter == null)
        {
            adapter = new NypOrderDetailAdapter(getContext(), list);

            adapter.selectionListener = this;

            // On first creation the adapter's selection states are wrapped in a new value; if a
            // value already exists, the adapter takes its selection list instead, so stored
            // selections are shown.
            if (getValue() == null)
            {
                setValue(new ApprovalTransactionLisData(adapter.selectionStates));
            }
            else
            {
                adapter.selectionStates = getValue().getSelectionList();
            }
        }

        rv.setAdapter(adapter);

        return row;
    }

    public List<NYPOrderDetailInfo> getList()
    {
        return list;
    }

    @Override
    public void onApprovalItemSelectionChanged()
    {
        // Sets the same value object again so the base setValue runs after the adapter has changed
        // the selection state.
        setValue(getValue());
    }

    @Override
    public boolean isShouldDrawSeparator()
    {
        return false;
    }
}
