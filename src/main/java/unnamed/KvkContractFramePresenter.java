package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseBooleanArray;
import android.view.View;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-agreement variant. agreements holds only the given id, and its contract is fetched by id
 * rather than read from a loaded list.
 */
public final class KvkContractFramePresenter extends InvestmentFrameContractPresenter<Integer> {
    private final Integer agreementId;
    private FrameAgreementContract.FrameContractView view;
    private List<FrameContract> contracts;
    private int currentIndex2;
    private InvestmentFrameContractDelegate delegate;

    public KvkContractFramePresenter(FrameAgreementContract.FrameContractView v, Integer agreementId) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "view");
        this.view = v;
        this.contracts = (List) new ArrayList<>();
        this.delegate = new InvestmentFrameContractDelegate((InvestmentFrameContractDelegate.NewAccountFrameView) this);
        this.agreementId = agreementId;
    }


    @Override
    public void loadContracts() {
        currentIndex2 = 0;
        view.showStep(View.GONE);
        view.showCount(View.GONE);

        // Appends the id, so calling this again adds a second copy while the position stays at 0.
        agreements.add(agreementId);
        showCurrentContract();
    }

    @Override
    public void showCurrentContract() {
        // Reads currentIndex2, which only loadContracts sets, not the base position.
        Object t = agreements.get(currentIndex2);
        Intrinsics.checkExpressionValueIsNotNull(t, "mAgreements[mCurrentAgreement]");
        int n = (Integer) t;
        delegate.loadNewAccountFrame(n);
    }


    @Override
    public void onNewAccountFrameLoaded(GetNewInvestmentAccountFrameResponse response) {
        FrameContract frameContract;
        List<FrameContract> contractList;

        if (response != null) {
            contractList = response.getContract();
        } else {
            contractList = null;
        }

        if (contractList == null) {
            Intrinsics.throwNpe();
        }

        // Only the first contract of the response is used. Its number is 1-based: position 0
        // becomes contract 1.
        frameContract = contractList.get(0);
        frameContract.setContractNumber(currentIndex2 + 1);
        contracts.add(frameContract);
        view.showFrameContract(contracts.get(currentIndex2));

        FrameAgreementContract.FrameContractView view = this.view;
        SparseBooleanArray checkedAgreements = this.checkedAgreements;
        if (checkedAgreements == null) {
            Intrinsics.throwNpe();
        }

        boolean enabled = !checkedAgreements.get(currentIndex2, false);
        view.setEnabled(enabled);
    }
    @Override
    public void confirmEmail(String email) {
        // Only shows loading. Nothing is marked as confirmed here.
        view.showLoading();
    }
}
