/*
 * Frame agreement screen whose behaviour comes from BaseFrameAgreementActivity. It supplies an
 * InvestmentAccountPresenter that uses this activity as its frame contract view.
 */
package com.dorvevel.ingmobil.activity.investments.contract;

import unnamed.BasePresenter;
import unnamed.FrameAgreementContract;
import unnamed.InvestmentAccountPresenter;

public final class NewInvestmentAccountFrameAgreementActivity extends BaseFrameAgreementActivity {
    @Override
    public final BasePresenter createPresenter() {
        return (BasePresenter) new InvestmentAccountPresenter((FrameAgreementContract.FrameContractView) this);
    }
}
