/*
 * Abstract base activity that acts as a CountingView and a link-click listener, and creates a
 * fresh HoldAccountRemovingPresenter for itself on every resume.
 */
package com.dorvevel.ingmobil.common.ui;

import unnamed.CountingView;
import unnamed.HoldAccountRemovingPresenter;
import unnamed.OnLinkClickListener;

public abstract class BaseTransferActivity extends BaseActivity implements CountingView, OnLinkClickListener
{
	private HoldAccountRemovingPresenter transferHelper;

	@Override
	public void onResume()
	{
		super.onResume();
		transferHelper = new HoldAccountRemovingPresenter(this);
	}
}
