/*
 * Shows a list of offers in a RecyclerView as a form component whose value is the offer the user
 * selected. The constructor rejects null arguments, keeps the identity number and flow id, and
 * builds one adapter over the list with this component as its click listener. getView reuses that
 * same adapter each time it inflates the layout. Selecting an item stores it as the value. The
 * three detail callbacks each start a separate screen: the package and bonus screens receive the
 * offer, flow id and identity number, and the advantages screen receives only its presenter class.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.obizzpos.posdetails.ObizzPosAdvantageDetailPresenter;
import com.dorvevel.ingmobil.activity.obizzpos.posdetails.ObizzPosBonusDetailActivity;
import com.dorvevel.ingmobil.activity.obizzpos.posdetails.ObizzPosPackageDetailPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils;
import com.dorvevel.networking.model.request.quickpos.PosOffers;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PosOffersAdapter;

public final class ComponentPosRecyclerView extends FormComponentAdapter<PosOffers> implements PosItemClickListener, Serializable {

    private final String flowId;
    private final String identityNumber;
    private final List<PosOffers> list;
    private final PosOffersAdapter adapter;

    /**
     * Each checkParameterIsNotNull call throws at once when its argument is null, so none of the
     * fields is ever null. The adapter is built only here, so every view returned by getView
     * shares it.
     */
    public ComponentPosRecyclerView(String tag, String identityNumber, String flowId, List<PosOffers> list) {
        super(tag);
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(flowId, "flowId");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.identityNumber = identityNumber;
        this.flowId = flowId;
        this.list = list;
        this.adapter = new PosOffersAdapter(list, this);
    }

    public final List<PosOffers> getList() {
        return this.list;
    }

    public final String getIdentityNumber() {
        return this.identityNumber;
    }

    public final String getFlowId() {
        return this.flowId;
    }

    /**
     * LinearLayoutManager built from the given context lays the offers out as a vertical list.
     */
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.form_item_pos_recycler_view, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPoses);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.rvPoses");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView = (RecyclerView) view.findViewById(R.id.rvPoses);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.rvPoses");
        recyclerView.setAdapter(this.adapter);
        return view;
    }

    public void showValueOnUI() {
    }

    /**
     * Called by the adapter when an offer is chosen; it replaces any earlier selection as the form
     * value.
     */
    public void onPosItemSelected(PosOffers selectedPos) {
        Intrinsics.checkParameterIsNotNull(selectedPos, "selectedPos");
        setValue(selectedPos);
    }

    /**
     * Opens the package detail presenter screen through PresenterUtils with the page theme. The
     * extra keys must match the ones that screen reads.
     */
    public void onPackageDetailClicked(PosOffers selectedPos) {
        Intrinsics.checkParameterIsNotNull(selectedPos, "selectedPos");
        Intent intent = PresenterUtils.Companion.createIntent(this.getContext(), ObizzPosPackageDetailPresenter.class, R.style.ObizzPosPageTheme);
        intent.putExtra("tagSelectedOffer", (Serializable) selectedPos);
        intent.putExtra("mFlowId", this.getFlowId());
        intent.putExtra("mIdentityNumber", this.getIdentityNumber());
        intent.putExtra("presenterClass", (Serializable)ObizzPosPackageDetailPresenter.class);
        this.getContext().startActivity(intent);
    }

    /**
     * Unlike the other two callbacks, this one targets an activity directly with a plain Intent,
     * so no presenter class or theme is passed.
     */
    public void onBonusDetailClicked(PosOffers selectedPos) {
        Intrinsics.checkParameterIsNotNull(selectedPos, "selectedPos");
        Intent intent = new Intent(this.getContext(), ObizzPosBonusDetailActivity.class);
        intent.putExtra("tagSelectedOffer", (Serializable) selectedPos);
        intent.putExtra("mFlowId", this.getFlowId());
        intent.putExtra("mIdentityNumber", this.getIdentityNumber());
        this.getContext().startActivity(intent);
    }

    /**
     * Only the presenter class is put into the intent; the selected offer is checked for null but
     * not passed on.
     */
    public void onAdvantagesClicked(PosOffers selectedPos) {
        Intrinsics.checkParameterIsNotNull(selectedPos, "selectedPos");
        Intent intent = PresenterUtils.Companion.createIntent(this.getContext(), ObizzPosAdvantageDetailPresenter.class, R.style.ObizzPosPageTheme);
        intent.putExtra("presenterClass", (Serializable)ObizzPosAdvantageDetailPresenter.class);
        this.getContext().startActivity(intent);
    }
}
