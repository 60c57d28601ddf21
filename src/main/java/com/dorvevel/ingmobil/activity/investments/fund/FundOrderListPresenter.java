/*
 * Presenter for the stepped-form screen that lists fund orders. It supplies the title, a
 * FundOrdersFragment as the form step, the allowed authorization levels, and the info-code and
 * analytics keys. The submit and confirm hooks do nothing.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.FormStep;
import unnamed.FundOrdersFragment;

public class FundOrderListPresenter extends SteppedFormPresenter {

	private Context context;

	public FundOrderListPresenter(SteppedFormView view) {
		super(view);
	}

	@Override
	public void onCreate(Context context, Bundle arguments) {
		// Stored for getTitle, which needs it, so onCreate must come first.
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(R.string.order_list_title);
	}

	@Override
	public FormStep getFormFragment() {
		return new FundOrdersFragment();
	}

	/**
	 * Submit and confirm callbacks are empty, so nothing is sent from this presenter.
	 */
	@Override
	public void onSubmit(String name, LinkedList<FormComponentAdapter> components, Bundle savedState) {
	}

	@Override
	public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle savedState) {

	}

	@Override
	public void onConfirmCancel() {

	}

	@Override
	public String getFormFragmentTag() {
		// Returns null for the fragment tag, unlike FundListPresenter, which returns an empty
		// string.
		return null;
	}

	@Override
	public AuthLevelTypeEnum[] getAuthLevel() {
		// Three levels are given, High, Inserter and Executer, as the answer to the base
		// presenter's getAuthLevel hook.
		return new AuthLevelTypeEnum[]{
				AuthLevelTypeEnum.High,
				AuthLevelTypeEnum.Inserter,
				AuthLevelTypeEnum.Executer};
	}

	@Override
	public InfoCodeEnum getInfoCodeEnum() {
		return InfoCodeEnum.Yatirimlar_Fon_Emir;
	}

	@Override
	public AdobeTracker.TrackingType getAnalyticsProduct() {
		return AdobeTracker.TrackingType.Firebase;
	}

	@Override
	public String getAdobeKey() {
		return "investments_fon_cancel";
	}
}
