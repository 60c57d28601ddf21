package com.dorvevel.ingmobil.activity.investments.contract;

import unnamed.BasePresenter;
import unnamed.FrameAgreementContract;
import unnamed.InvestmentFrameContractPresenter;

/**
 * Frame agreement screen opened from the SPC item, driven by InvestmentFrameContractPresenter.
 */
public final class InvestmentFrameAgreementActivity extends BaseFrameAgreementActivity {
    @Override
    public final BasePresenter createPresenter() {
        return (BasePresenter) new InvestmentFrameContractPresenter<>((FrameAgreementContract.FrameContractView) this);
    }
}
