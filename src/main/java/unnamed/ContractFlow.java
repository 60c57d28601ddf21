/*
 * Loads the BDDK contract texts through ApplicationContractPresenter and chooses the user's next
 * screen from the result. The anonymous ContractView gets the response: if it holds texts, they
 * are sorted, joined and sent to ContractActivity with a title, version and KVKK flag; if not, the
 * flow goes on to KvkkContractPresenter or straight to DashboardEntry. The context passed to start
 * must be a BaseActivity, because every view callback casts it to show or dismiss the progress
 * dialog and to report errors.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordSuccessActivity;
import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TextModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ContractFlow extends BasePresenter {
    public ContractFlow() {
        super(null);
    }

    /**
     * Calling start sends the request right away; the presenter then drives the view callbacks
     * below, including the waiting dialog, on this same context.
     */
    public final void start(final Context context){
        new ApplicationContractPresenter(new ContractView() {
            @Override
            public void showContracts(CompositionResponse<ContractResponse> contractResponse) {
                // forwardKvkk is true only for non-corporate users who arrive from the SMS OTP screen or the
                // password-change-success screen.
                boolean forwardKvkk = !INGApplication.getInstance().isCorp && ((context instanceof SMSOtpActivity) || (context instanceof LoginChangePasswordSuccessActivity));
                // Copying into an ArrayList is needed because the list returned by Arrays.asList
                // has a fixed size, and the sort and reads below then work on a separate list.
                List<TextModel> listBDDK = new ArrayList<TextModel>(Arrays.asList(contractResponse.getResponse().getTextList()));
                if (listBDDK.size() > 0) {
                    // Sorts by TextModel's natural order, so the joined text and the title taken
                    // below both depend on that ordering.
                    Collections.sort(listBDDK);
                    StringBuilder sb = new StringBuilder();
                    for (TextModel model : listBDDK) {
                        sb.append(model.getText());
                    }
                    // The title comes only from the first text after sorting; the titles of later
                    // texts are ignored.
                    String title = listBDDK.get(0).getTitle();
                    Intent intent = new Intent(context, ContractActivity.class);
                    ContractActivity.ContractType enumContractType = ContractActivity.ContractType.BDDK;
                    intent.putExtra("activity_cont_text", sb.toString());
                    intent.putExtra("activity_cont_type", enumContractType);
                    intent.putExtra("activity_cont_title", title);
                    intent.putExtra("activity_cont_version", contractResponse.getResponse().getVersion());
                    // Carries forwardKvkk so that ContractActivity knows whether the KVKK step applies.
                    intent.putExtra("activity_cont_forward_kvkk", forwardKvkk);
                    // With CLEAR_TOP, an existing ContractActivity in the task and any activities
                    // above it are closed instead of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((BaseActivity)context).dismissProgressDialog();
                    context.startActivity(intent);
                } else if (forwardKvkk) {
                    new KvkkContractPresenter().attach(context);
                } else {
                    new DashboardEntry().openDashboard(context);
                }
            }

            @Override
            public void showWaitingDialog() {
                ((BaseActivity)context).showProgressDialog(context.getString(R.string.dashboard_cont_header), false, null);
            }

            @Override
            public void dismissWaitingDialog() {
                ((BaseActivity)context).dismissProgressDialog();
            }

            @Override
            public void onError(INGError error) {
                ((BaseActivity)context).onError(error);
            }

            @Override
            public void onRetry() {

            }
        }).loadContract("BDDK");
    }
}
