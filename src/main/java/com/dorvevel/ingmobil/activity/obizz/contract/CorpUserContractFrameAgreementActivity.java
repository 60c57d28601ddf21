/*
 * Frame agreement screen that changes only the presenter its parent uses: it builds a
 * CorpUserContractPresenter with this activity as the view.
 */
package com.dorvevel.ingmobil.activity.obizz.contract;

import com.dorvevel.ingmobil.activity.investments.contract.BaseFrameAgreementActivity;

import unnamed.BasePresenter;
import unnamed.CorpUserContractPresenter;
import unnamed.FrameAgreementContract.FrameContractView;

public final class CorpUserContractFrameAgreementActivity extends BaseFrameAgreementActivity {

    @Override
    public final BasePresenter createPresenter() {
        return new CorpUserContractPresenter((FrameContractView) this);
    }

}
