/*
 * Runs a two-step form: an application fragment, then a response fragment that shows a recommended
 * amount. The listener callbacks pass the user's choices to the presenter along with the reference
 * id read from the launch intent. The view callbacks then either show the response fragment or
 * open HybridActivity and close this screen. currentStep records which fragment is shown (0 or 1),
 * and back and up navigation use it to step back or to close the screen.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridUnicaApplicationFragment;
import com.dorvevel.ingmobil.activity.hybrid.fragments.HybridUnicaResponseFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.presenter.hybrid.HybridUnicaPresenter;
import com.dorvevel.networking.model.common.Amount;

import unnamed.FormStep;
import unnamed.HybridUnicaView;

public class HybridUnicaActivity extends BaseActivity implements HybridUnicaView, HybridUnicaListener{

	/**
	 * Intent extra key for the reference id; initViews reads it, and a missing extra leaves
	 * unicaRefId null.
	 */
	public final static String UNICA_REF_ID = "unica_ref_id";

	private String unicaRefId;
	private HybridUnicaPresenter presenter;
	private HybridUnicaApplicationFragment applicationFragment;
	private HybridUnicaResponseFragment responseFragment;
	/**
	 * 0 while the application fragment is shown, 1 after the response fragment replaces it.
	 */
	private int currentStep = 0;
	/**
	 * Keeps the choice made in onContinuePressed so that onApplyPressed sends it again; it stays
	 * false if apply comes first.
	 */
	private boolean continueFlag;

	@Override
	public int getContentView() {
		return R.layout.activity_hybrid_unica;
	}

	@Override
	public void initViews() {
		presenter = new HybridUnicaPresenter(this);
		applicationFragment = new HybridUnicaApplicationFragment();
		showFragment(applicationFragment, null);
		currentStep = 0;

		unicaRefId = getIntent().getStringExtra(UNICA_REF_ID);
		
		setTitle(getString(R.string.activity_hybrid_unica));
	}

	public void showFragment(FormStep fragment, Bundle args) {
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The replace is not added to the back stack, so going back between steps relies on
		// currentStep in onBackPressed and onOptionsItemSelected.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		fragment.setArguments(args);
		transaction.replace(R.id.activity_content, fragment);
		transaction.commit();
	}

	@Override
	public void onContinuePressed(Amount requestAmount, boolean isRecommendedSelected) {
		continueFlag = isRecommendedSelected;
		presenter.hybridUnicaRecommended(requestAmount, isRecommendedSelected, unicaRefId);
	}

	@Override
	public void onApplyPressed(boolean isOfferApproved) {
		presenter.hybridUnicaExecute(unicaRefId, continueFlag, isOfferApproved);
	}

	@Override
	public void onHybridUnicaRecommended(Amount recommendedAmount, int taskId, String requestId) {
		responseFragment = new HybridUnicaResponseFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_recommended_limit", recommendedAmount);
		showFragment(responseFragment, bundle);
		currentStep = 1;
	}

	@Override
	public void onHybridUnicaExecute() {
		Intent intent = new Intent(this, HybridActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			if(currentStep==1) {
				// The same applicationFragment instance is shown again, with null arguments.
				showFragment(applicationFragment, null);
				currentStep = 0;
			} else if(currentStep==0) {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if(currentStep==1) {
			showFragment(applicationFragment, null);
			currentStep = 0;
		} else if(currentStep==0) {
			super.onBackPressed();
			finish();
		}
	}

}
