/*
 * Presenter for the stepped-form screen that views the fund portfolio. It supplies the title, a
 * FundPortfolioFragment as the form step, and the info-code and analytics keys. The submit and
 * confirm hooks do nothing.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.FormStep;
import unnamed.FundPortfolioFragment;

public class FundListPresenter extends SteppedFormPresenter {

	private Context context;

	public FundListPresenter(SteppedFormView view) {
		super(view);
	}

	@Override
	public void onCreate(Context context, Bundle arguments) {
		// getTitle reads this context, so onCreate must run before the title is asked for.
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(R.string.fund_list_title);
	}

	@Override
	public FormStep getFormFragment() {
		return new FundPortfolioFragment();
	}

	/**
	 * Submit and confirm hooks are left empty, so this form triggers no action from them.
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
	public InfoCodeEnum getInfoCodeEnum() {
		return InfoCodeEnum.Yatirimlar_Yatirim_Portfoyum_Fon_Goruntuleme;
	}

	@Override
	public AdobeTracker.TrackingType getAnalyticsProduct() {
		return AdobeTracker.TrackingType.Firebase;
	}

	@Override
	public String getAdobeKey() {
		return "investments_fon_view";
	}

	@Override
	public String getFormFragmentTag() {
		// Returns an empty string as the fragment tag, not null.
		return "";
	}
}
