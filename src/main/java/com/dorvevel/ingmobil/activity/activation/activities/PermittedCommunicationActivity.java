/*
 * Asks the user to consent to permitted communication. The screen requires a
 * `GetPermittedCommunicationResponse` in the "extra_model" extra and closes itself when it is
 * missing. Confirm posts an update request with the flag set to true through the application's
 * `ApiService`, using pattern-lock callbacks that share a `RequestController`. That controller's
 * view methods do nothing. Cancel and the close icon only finish the screen.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.user_operations.UpdatePermittedCommunicationRequest;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import unnamed.AuthLevelRequired;
import unnamed.PatternLockErrorCallback;
import unnamed.ServiceCallbackFactory;
import unnamed.PatternLockSuccessCallback;
import unnamed.RequestController;
import unnamed.BaseView;
import unnamed.ApiService;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PermittedCommunicationActivity extends BaseActivity implements View.OnClickListener {
    private GetPermittedCommunicationResponse response;
    /**
     * Created in `onCreate` only when the extra is present; the confirm branch of `onClick`
     * dereferences it.
     */
    private RequestController requestController;
    private TextView titleText, bodyText, confirmButton, cancelButton;
    private ImageView closeButton;

    @Override
    public int getContentView() {
        return R.layout.activity_permitted_communication;
    }

    @Override
    public void initViews() {
        titleText = (TextView)findViewById(R.id.label_title);
        bodyText = (TextView)findViewById(R.id.text_body);
        confirmButton = (TextView)findViewById(R.id.button_confirm);
        cancelButton = (TextView)findViewById(R.id.button_cancel);
        closeButton = (ImageView)findViewById(R.id.close_image_view);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own close icon.
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if(getIntent().getSerializableExtra("extra_model") == null){
            finish();
        }
        else {
            response = (GetPermittedCommunicationResponse) getIntent().getSerializableExtra("extra_model");

            // `finish()` does not return from `onCreate`, so the controller and texts below are
            // still set up after it is called.
            if(response == null){
                finish();
            }

            // All three callbacks are empty, so request errors and the waiting dialog produce no
            // visible effect from this screen.
            requestController = new RequestController(new BaseView() {
                @Override
                public void onError(INGError error) {

                }

                @Override
                public void showWaitingDialog() {

                }

                @Override
                public void dismissWaitingDialog() {

                }
            });


            // The title and body are fixed Turkish strings set in code rather than taken from
            // resources.
            titleText.setText("Başlık");
            bodyText.setText("İzinli iletişim formu metni.");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_confirm:
                // The same handler and controller are given to both the success and the error
                // callback.
                ServiceCallbackFactory handler = requestController.handler;
                UpdatePermittedCommunicationRequest request = new UpdatePermittedCommunicationRequest();
                // Attaches the request header kept in the current app session.
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setPermittedCommunication(true);
                try {
                    // `onBeforeRequest` precedes the post; if building or sending throws,
                    // `onAfterRequest` is called to balance it, a toast is shown and the screen
                    // stays open.
                    requestController.onBeforeRequest();
                    ApiService client = INGApplication.getInstance().apiClient;
                    // URL is `baseUrl` plus the update path; the body is the request as JSON, the
                    // headers come from the request header, and the response type comes from the
                    // request.
                    client.client.postJson(client.baseUrl + "/user/permittedcommunication/update",
                            client.toJsonObject(request), client.headerToMap(request.getHeader()),
                            new PatternLockSuccessCallback(handler, requestController),
                            new PatternLockErrorCallback(handler, requestController),
                            request.getResponseType());
                } catch (Exception e) {
                    requestController.onAfterRequest();
                    Toast.makeText(this, getString(R.string.resultErrorUnspecifiedMessage), Toast.LENGTH_LONG).show();
                    return;
                }
                // Closes right after dispatch without waiting for the reply; the outcome reaches
                // only the callbacks.
                finish();
                return;

            case R.id.button_cancel:
            case R.id.close_image_view:
                finish();
                return;

            default:break;
        }
    }
}
