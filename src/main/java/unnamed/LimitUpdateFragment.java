package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitUpdateSuccessCallback;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsRequest;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * The limit update confirmation (written from LimitAuthorityActivity's calls): the activity fills
 * the request and the rows; confirm sends the update. A raise that the server has confirmed by
 * SMS goes to the SMS code screen with the limits, any other update to the success page.
 */
public final class LimitUpdateFragment extends BaseFragment implements UserLimitsUpdateListener {
    public UpdateUserLimitsRequest limitRequest;
    public boolean increasing;
    public List<ApprovalDetailListAdapter.ApprovalItem> limitItems;
    public ApprovalDetailListAdapter limitAccessor;
    public ListView listView;
    private LimitPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.fragment_limit_update;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LimitPresenter(this);
        listView = view.findViewById(R.id.limit_update_list);
        view.findViewById(R.id.limit_update_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.updateLimits(limitRequest);
            }
        });
    }

    @Override
    public void onUserLimitsLoaded(GetUserLimitsResponse response) {
    }

    @Override
    public void onUserLimitsUpdated(UpdateUserLimitsResponse response) {
        LimitAuthorityActivity activity = (LimitAuthorityActivity) getActivity();
        if (increasing && response.isLimitIncrease()) {
            Gson gson = new Gson();
            Intent intent = new Intent(activity, SMSOtpActivity.class);
            intent.putExtra("OTP_TYPE", "LIMIT");
            intent.putExtra("KEY_LIST_PHONE", gson.toJson(response.getPhoneNumberList()));
            intent.putExtra("KEY_LIMIT_LIST", gson.toJson(limitRequest.getLimitList()));
            startActivity(intent);
        } else {
            BlurBackground.getInstance().blur(activity, new LimitUpdateSuccessCallback(activity));
        }
    }
}
