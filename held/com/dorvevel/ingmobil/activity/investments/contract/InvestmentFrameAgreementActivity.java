package com.dorvevel.ingmobil.activity.investments.contract;

import unnamed.AgreementPresenter;
import unnamed.AgreementView;
import unnamed.BasePresenter2;

/**
 * Frame agreement screen opened from the SPC item, driven by AgreementPresenter.
 */
public final class InvestmentFrameAgreementActivity extends BaseFrameAgreementActivity {
    @Override
    public final BasePresenter2 createPresenter() {
        return (BasePresenter2) new AgreementPresenter<>((AgreementView.FrameContractView) this);
    }
}
