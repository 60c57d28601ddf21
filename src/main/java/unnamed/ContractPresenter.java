/*
 * Loads and shows one frame contract. loadContracts puts the single agreement id into the
 * inherited agreements list and calls showCurrentContract, which hands that id to
 * InvestmentFrameContractDelegate. onNewAccountFrameLoaded stores the first contract of the
 * response and shows it on the view. currentIndex stays 0, so the agreements list and the
 * contracts list are both read at index 0. The presenter passes itself to the delegate as its
 * NewAccountFrameView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseBooleanArray;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the frame contract for a single agreement, loaded through
 * InvestmentFrameContractDelegate.
 */
public final class ContractPresenter extends InvestmentFrameContractPresenter<Integer> {
	/**
	 * Index into both the inherited agreements list and contracts; nothing in this class moves it
	 * off 0.
	 */
	private int currentIndex;
	private InvestmentFrameContractDelegate accountFrameHelper;
	/**
	 * Contracts in the order their responses arrived; index 0 holds the first one.
	 */
	private List<FrameContract> contracts;
	private final String agreementTitle;
	private FrameAgreementContract.FrameContractView view;
	private final Integer agreementId;

	public ContractPresenter(FrameAgreementContract.FrameContractView frameContractView, Integer agreementId, String agreementTitle) {
		super(frameContractView);
		Intrinsics.checkParameterIsNotNull(frameContractView, "view");
		this.view = frameContractView;
		this.agreementId = agreementId;
		this.agreementTitle = agreementTitle;
		this.contracts = (List<FrameContract>) new ArrayList<FrameContract>();
		this.accountFrameHelper = new InvestmentFrameContractDelegate((InvestmentFrameContractDelegate.NewAccountFrameView) this);
	}

	@Override
	public final void loadContracts() {
		this.view.showStep(8);
		this.view.showCount(8);
		this.view.finish2();
		// showCurrentContract reads the agreement at currentIndex. This class never changes that
		// index from 0.
		this.agreements.add(this.agreementId);
		showCurrentContract();
	}

	@Override
	public final void showCurrentContract() {
		InvestmentFrameContractDelegate accountFrameHelper;
		// The null check throws if the entry at currentIndex is null; otherwise the entry is
		// unboxed through Number.
		Object o = this.agreements.get(this.currentIndex);
		Intrinsics.checkExpressionValueIsNotNull(o, "mAgreements[mCurrentAgreement]");
		int intValue = ((Number) o).intValue();
		accountFrameHelper = this.accountFrameHelper;
		accountFrameHelper.loadNewAccountFrame(intValue);
	}

	/**
	 * Only the first contract in the response is used. It gets currentIndex as its number and the
	 * agreement title before it is stored.
	 */
	@Override
	public final void onNewAccountFrameLoaded(GetNewInvestmentAccountFrameResponse getNewInvestmentAccountFrameResponse) {
		List<FrameContract> list = null;
		List<FrameContract> list2;
		// A null response and a response with a null contract list both end in a
		// NullPointerException through throwNpe.
		if (getNewInvestmentAccountFrameResponse != null) {
			list = getNewInvestmentAccountFrameResponse.getContract();
		}
		if (list == null) {
			Intrinsics.throwNpe();
		}
		// An empty contract list throws IndexOutOfBoundsException here.
		FrameContract frameContract = list.get(0);
		frameContract.setContractNumber(this.currentIndex);
		frameContract.setTitle(this.agreementTitle);
		list2 = this.contracts;
		list2.add(frameContract);
		FrameAgreementContract.FrameContractView frameContractView = this.view;
		list2 = this.contracts;
		// Reads the contract at currentIndex; because that index is 0, the first stored contract
		// is the one shown.
		frameContractView.showFrameContract(list2.get(this.currentIndex));
		frameContractView = this.view;
		// checkedAgreements is inherited and must be non-null here, or throwNpe throws.
		SparseBooleanArray sparseBooleanArray = this.checkedAgreements;
		if (sparseBooleanArray == null) {
			Intrinsics.throwNpe();
		}
		// The view is enabled unless the entry at currentIndex is marked checked. A missing entry
		// defaults to false, so the view is enabled.
		frameContractView.setEnabled(!sparseBooleanArray.get(this.currentIndex, false));
	}

	@Override
	public final void confirmEmail(String email) {
		this.view.showLoading();
	}
}
