/*
 * Shows the people involved in approving one order as a list. open() starts the screen with the
 * order id under "PARAM_ORDER". initViews reads the id and, when it is not negative, asks
 * ApprovalPresenter for the approval detail. showApprovalDetail then requests the approver list
 * using that detail's process id and inserter user id. showApprovalUser rebuilds the shared
 * approvers list that the adapter displays, while the presenter's waiting callbacks show and hide
 * the progress bar.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.networking.model.common.ApprovalDetail;
import com.dorvevel.networking.model.common.ApproverInfo;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.ApprovalUser;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;
import com.dorvevel.networking.model.sas.ApprovalType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApprovalPresenter;
import unnamed.ApprovalView;
import unnamed.ApproverAdapter;

public class ApprovalUsersActivity extends BaseActivity implements ApprovalView {
    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place and never replaced; replacing it would leave the adapter showing the old object.
     */
    private ArrayList<ApproverInfo> approvers = new ArrayList<>();
    private long paramId;
    private ApprovalPresenter presenter;
    private ApproverAdapter approverAdapter;
    private ProgressBar progressBar;

    public static void open(Context context, long id) {
        Intent intent = new Intent(context, ApprovalUsersActivity.class);
        intent.putExtra("PARAM_ORDER", id);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_approval_user_list;
    }

    @Override
    public void initViews() {
        ListView listView = (ListView) findViewById(R.id.approvalUsersListView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Falls back to -1 when the extra is missing, and the check below then skips every
        // request, so the list stays empty.
        paramId = getIntent().getLongExtra("PARAM_ORDER", -1);
        presenter = new ApprovalPresenter(this);
        if (paramId > -1L) {
            presenter.getApprovalDetail(paramId);
        }

        approverAdapter = new ApproverAdapter(this, approvers);
        // An empty View is added above and below the rows; this must happen before setAdapter.
        listView.addHeaderView(new View(this));
        listView.addFooterView(new View(this));
        listView.setAdapter(approverAdapter);
        findViewById(R.id.leftButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void showWaitingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissWaitingDialog() {
        // The progress bar is left alone once the activity is finishing, because a response can
        // still arrive while the screen closes.
        if (!isFinishing())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showApprovalDetail(ApprovalDetail details) {
        if (details != null) {
            // The process id is boxed through Long.valueOf before it is handed to the presenter,
            // together with the order id read in initViews.
            presenter.getApprovalUser(paramId, Long.valueOf(details.getProcessId()), details.getInserterUserID());
        } else {
            // A null detail gives no process id to query approvers with, so the screen closes
            // instead of showing an empty list.
            finish();
        }
    }

    @Override
    public void showApprovalUser(GetApprovalUserResponse response) {
        List<ApprovalUser> userList = response.getUserList();

        ApprovalType type = getAppSession().approvalType;
        // Picks the text shown in parentheses after each name: the group level in a GroupSign
        // session, the user role otherwise, e.g. role "Manager" becomes "(Manager)".
        boolean isGroupSign = ApprovalType.GroupSign.equals(type);
        // A null user list keeps the previous entries, but the adapter is still notified below.
        if (userList != null) {
            approvers.clear();

            for (ApprovalUser approvalUser : userList) {
                approvers.add(new ApproverInfo(approvalUser.getIdentification().getFullName(),
                        "(" + ((isGroupSign ? approvalUser.getGroupLevel() : approvalUser.getUserRole())) + ")",
                        approvalUser.getnUserStatus(),
                        approvalUser.getUserImage()));
            }
        }
        approverAdapter.notifyDataSetChanged();
    }

    @Override
    public void showApproved(ApproveResponse response) {
    }

    @Override
    public void showApprovalError(INGError error) {
        onError(error);
    }
}
