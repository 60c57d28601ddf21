package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.Map;

/**
 * Base of the app's fragments. It inflates getContentView() and hands dialogs, errors, tracking
 * and the session to the BaseActivity that hosts it. Added to a container it is a plain
 * fragment; shown on its own it is a dialog.
 */
public class BaseFragment extends FormStep implements BaseView, RequestListener {

    public int getContentView() {
        return 0;
    }

    private OnHiddenChangedListener onHiddenChangedListener;

    public void setOnHiddenChangedListener(OnHiddenChangedListener listener) {
        onHiddenChangedListener = listener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (onHiddenChangedListener != null) onHiddenChangedListener.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getContentView();
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layout, container, false);
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Levels a form host requires for this step (its presenter's getAuthLevel); empty means none.
     */
    private AuthLevelTypeEnum[] authLevels = new AuthLevelTypeEnum[0];
    private boolean checkMasakAuth;
    private boolean checkUsaAuth;

    /**
     * Whether the session's level allows this fragment's class (its AuthLevelRequired) and the
     * levels its form host set.
     */
    public boolean isAuthorized() {
        return AuthLevelChecker.isClassAuthorized(getClass()) && (authLevels.length == 0 || AuthLevelChecker.hasAuthLevel(authLevels));
    }

    public void setAuthLevel(AuthLevelTypeEnum[] authLevels) {
        this.authLevels = authLevels;
    }

    public void setCheckMasakAuth(boolean checkMasakAuth) {
        this.checkMasakAuth = checkMasakAuth;
    }

    public void setCheckUsaAuth(boolean checkUsaAuth) {
        this.checkUsaAuth = checkUsaAuth;
    }

    public static UserSession getAppSession() {
        return INGApplication.getInstance().appSession;
    }

    public boolean isCorpUser() {
        return INGApplication.getInstance().isCorp;
    }

    public boolean isMasakAuth() {
        return getBaseActivity().isMasakAuth();
    }

    public Instantiator getDataFactory() {
        return INGApplication.getInstance().getDataStore();
    }

    public void setInfoButtonVisibility(boolean visible) {
        // A step that is not attached yet (the bill list set before its page shows) has no menu.
        if (getBaseActivity() != null) {
            getBaseActivity().setActivityOptionsMenuVisibility(visible);
        }
    }

    /**
     * A payment that would draw on the overdraft account (KMH) shows the server's warning.
     */
    public void setKmhWarning(boolean overdraft, String message) {
        if (overdraft && message != null && !message.isEmpty()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    public void trackAdobeState(String state) {
        trackAdobeState(state, null, AdobeTracker.TrackingType.All);
    }

    public void trackAdobeState(String state, Map<String, Object> params) {
        getBaseActivity().trackAdobeState(state, params);
    }

    public void trackAdobeState(String state, AdobeTracker.TrackingType target) {
        trackAdobeState(state, null, target);
    }

    public void trackAdobeState(String state, Map<String, Object> params, AdobeTracker.TrackingType target) {
        getBaseActivity().trackAdobeState(state, params, target);
    }

    public AlertDialog createAlertDialog(String title, String message, String yesButtonTitle, DialogInterface.OnClickListener yesOnClick, boolean cancelable) {
        return getBaseActivity().createAlertDialog(title, message, yesButtonTitle, yesOnClick, cancelable);
    }

    public AlertDialog createAlertDialog(String title, String message, String yesButtonTitle, DialogInterface.OnClickListener yesOnClick, String noButtonTitle, DialogInterface.OnClickListener noOnClick, boolean cancelable) {
        return getBaseActivity().createAlertDialog(title, message, yesButtonTitle, yesOnClick, noButtonTitle, noOnClick, cancelable);
    }

    public void showErrorMessage(INGError error, boolean shouldFinish) {
        getBaseActivity().showErrorMessage(error, shouldFinish);
    }

    public void showErrorMessage(INGError error, DialogInterface.OnClickListener onClickListener) {
        getBaseActivity().showErrorMessage(error, onClickListener);
    }

    public void showAuthorizationMessage() {
        getBaseActivity().showAuthorizationMessage();
    }

    public void showToastError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog(String message, boolean isProgress, DialogInterface.OnCancelListener cancelListener) {
        getBaseActivity().showProgressDialog(message, isProgress, cancelListener);
    }

    public void dismissProgressDialog() {
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void showWaitingDialog() {
        getBaseActivity().showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        if (getActivity() != null) {
            getBaseActivity().dismissWaitingDialog();
        }
    }

    @Override
    public void onError(INGError error) {
        getBaseActivity().onError(error);
    }

    @Override
    public void onBeforeRequest() {
        showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object cause) {
        if (cause instanceof VolleyError) {
            onError(BasePresenter.parseError((VolleyError) cause));
        } else if (cause instanceof INGError) {
            onError((INGError) cause);
        }
    }

    /**
     * Shows or hides this fragment's view (nothing happens before the view is created).
     */
    public void setVisibility(int visibility) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private android.view.Menu optionsMenu;

    /**
     * The host's options menu, handed over on each prepare, as BaseActivity keeps its own.
     */
    public void setOptionsMenu(android.view.Menu menu) {
        this.optionsMenu = menu;
    }

    /** The tag a fragment logs under: its class name. */
    public String getTAG() {
        return getClass().getSimpleName();
    }
}
