/*
 * Shows approval users grouped by approval level in one RecyclerView list. onCreateView wires an
 * ApprovalUserAdapter to this fragment's own users and sections lists and hides the group-view
 * switch for role-based approval. It then starts the group-levels request with this fragment as
 * the callback. The request callbacks show and dismiss a waiting dialog and pass INGError failures
 * to onError. On success they rebuild both shared lists and tell the adapter to redraw.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.ApprovalUser;
import com.dorvevel.networking.model.request.approval.ApprovalUserGroup;
import com.dorvevel.networking.model.request.approval.GetApprovalGroupLevelsResponse;
import com.dorvevel.networking.model.request.approval.ListSection;
import com.dorvevel.networking.model.sas.ApprovalType;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalGroupFragment extends BaseFragment implements ApprovalApi.ApprovalGroupLevelsCallback {

	private ApprovalUserAdapter adapter;
	/**
	 * The adapter keeps these same list objects, so they are changed in place and never
	 * reassigned.
	 */
	private List<ApprovalUser> users = new ArrayList<>();
	private List<ListSection> sections = new ArrayList<>();

	public static ApprovalGroupFragment newInstance() {
		return new ApprovalGroupFragment();
	}

	@Override
	public final int getContentView() {
		return R.layout.fragment_approval_group;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		adapter = new ApprovalUserAdapter(getActivity(), users, sections);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		if (INGApplication.getInstance().appSession.approvalType.equals(ApprovalType.RoleBased))
			view.findViewById(R.id.switch_approval_group_view).setVisibility(View.GONE);

		// Sent only after the adapter exists, because the success callback calls
		// adapter.notifyDataSetChanged.
		new ApprovalApi().getApprovalGroupLevels(this, this);

		return view;
	}

	@Override
	public final void onBeforeRequest() {
		showWaitingDialog();
	}

	@Override
	public final void onAfterRequest() {
		dismissWaitingDialog();
	}

	@Override
	public final void onResponseError(Object result) {
		// Results that are not an INGError are ignored here.
		if (result instanceof INGError)
			this.onError((INGError) result);
	}

	@Override
	public final void onApprovalGroupLevels(GetApprovalGroupLevelsResponse response) {
		users.clear();
		sections.clear();

		// Index in users where the next group starts; for groups of 3 and 2 users the sections get
		// positions 0 and 3.
		int currentPosition = 0;

		for (ApprovalUserGroup group : response.getGroups()) {
			users.addAll(group.getUserList());
			sections.add(new ListSection(group.getGroupLevel(), currentPosition));
			currentPosition += group.getUserList().size();
		}

		adapter.notifyDataSetChanged();
	}
}
