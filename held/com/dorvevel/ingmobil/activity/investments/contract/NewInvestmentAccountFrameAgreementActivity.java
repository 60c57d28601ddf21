package com.dorvevel.ingmobil.activity.investments.contract;

import unnamed.AgreementView;
import unnamed.BasePresenter2;
import unnamed.InvestmentAccountPresenter;

/**
 * Same frame agreement base screen, but driven by InvestmentAccountPresenter instead.
 */
public final class NewInvestmentAccountFrameAgreementActivity extends BaseFrameAgreementActivity {
    @Override
    public final BasePresenter2 createPresenter() {
        return (BasePresenter2) new InvestmentAccountPresenter((AgreementView.FrameContractView) this);
    }
}
