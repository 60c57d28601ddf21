/*
 * Shows the result of an approval run as two lists, approved and disapproved items, read from the
 * intent extras. Each list is shown only when it has items, and its whole section is hidden
 * otherwise. Two buttons lead to the balances screen or the dashboard and close this screen.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.List;

import unnamed.ApprovalNavigator;
import unnamed.ApprovalTransactionAdapter;

public class ApprovalSuccessActivity extends BaseActivity implements View.OnClickListener {


	@Override
	public int getContentView() {
		return R.layout.aty_approval_success;
	}

	@Override
	public void initViews() {
		// Both lists arrive as Serializable extras under "APPROVED_ITEMS" and "DISPROVED_ITEMS"; a
		// missing list is treated like an empty one.
		List approved = (List) getIntent().getExtras().getSerializable("APPROVED_ITEMS");
		List disApproved = (List) getIntent().getExtras().getSerializable("DISPROVED_ITEMS");

		ListView approvedList = (ListView) findViewById(R.id.approvedList);
		if (approved != null && approved.size() > 0) {
			ApprovalTransactionAdapter approvalAdapter = new ApprovalTransactionAdapter(this, approved);
			approvedList.setAdapter(approvalAdapter);
		} else {
			findViewById(R.id.approvedSection).setVisibility(View.GONE);
		}


		ListView disapprovedList = (ListView) findViewById(R.id.disapprovedList);
		if (disApproved != null && disApproved.size() > 0) {
			ApprovalTransactionAdapter disapprovalAdapter = new ApprovalTransactionAdapter(this, disApproved);
			disapprovedList.setAdapter(disapprovalAdapter);
		} else {
			findViewById(R.id.disapprovedSection).setVisibility(View.GONE);
		}

		findViewById(R.id.btnBalances).setOnClickListener(this);
		findViewById(R.id.btnMainPage).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each button finishes this screen after navigating, so going back does not return to the
		// results.
		switch (v.getId()) {
			case R.id.btnBalances:
				ApprovalNavigator.openBalances(this);
				finish();
				break;

			case R.id.btnMainPage:
				Intent intent = new Intent(this, DashboardActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}
}
