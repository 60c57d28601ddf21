/*
 * Hosts a pattern-drawing fragment for setting a new login pattern. Once the user submits a
 * pattern, the drawn cells are turned into a key string, encrypted and posted with the session's
 * request header. Callbacks built around the presenter receive the server's reply. If encoding or
 * posting fails early, the fragment is reset so the user can draw again. onEnd records the new
 * status, restores the session flags and opens a success page that leads back to the dashboard.
 */
package com.dorvevel.ingmobil.activity.activation.lockpattern;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.activation.SetLoginTypeToPatternRequest;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

import android.support.v7.app.ActionBar;
import unnamed.ActionCallback;
import unnamed.ApiService;
import unnamed.DashboardAction;
import unnamed.PatternLockFragment;
import unnamed.PatternLockHelper;
import unnamed.PatternSubmitCallback;
import unnamed.ServiceCallbackFactory;
import unnamed.PatternLockErrorCallback;
import unnamed.PatternLockSuccessCallback;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ThreeActionView;
import unnamed.UserSession;
import unnamed.VolleyPresenter;

/**
 * Screen for drawing a new login pattern. The pattern is encrypted and sent to the server, and
 * pattern login is switched back on only in onEnd, when the server has saved it.
 */
public class LockPatternActivity extends BaseActivity implements ThreeActionView, PatternLockFragment.PatternListener {

	/**
	 * Kept so onCancel can clear the drawn cells; it is assigned in onCreate, so onCancel relies
	 * on onCreate having run.
	 */
	private PatternLockFragment patternFragment;
	private VolleyPresenter presenter;

    private static final String TAG = "com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternActivity";

	@Override
	public int getContentView() {
		return R.layout.activity_frame;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.pattern_setting);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The fragment is always created, but it is attached only while the activity is not
		// finishing.
		patternFragment = PatternLockFragment.newInstance();

		PatternLockFragment pFragment = patternFragment;
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_1, pFragment).commit();
		}

        INGApplication.getInstance();
        // Pattern login stays off while a new pattern is being set; onEnd turns it back
        // on.
        UserSession.setPatternLockLoginActive(false);
		presenter = new VolleyPresenter(this);
	}

	@Override
	public final void onPatternSubmitted(List<PatternView.Cell> pattern) {


		PatternLockHelper.generatePatternKey();

		try {
			VolleyPresenter volleyPresenter = presenter;
			String patternStr = PatternLockHelper.patternToKey(pattern);
			// Only the encrypted form of the key string is put on the request.
			String patternKey =  INGApplication.getInstance().crypt.encrypt(patternStr);
			ServiceCallbackFactory callbackFactory = volleyPresenter.helper;
			ActionCallback callback = new PatternSubmitCallback(volleyPresenter);
			SetLoginTypeToPatternRequest request = new SetLoginTypeToPatternRequest();
			request.setHeader(INGApplication.getInstance().appSession.requestHeader);
			request.setLockPattern(patternKey);

			// onBeforeRequest runs before the post; if building or sending the request throws, the
			// inner catch calls onAfterRequest so the pair stays balanced.
			try {
				callback.onBeforeRequest();
				ApiService service = INGApplication.getInstance().apiClient;

				PatternLockSuccessCallback responseCallback = new PatternLockSuccessCallback(callbackFactory, callback);
				PatternLockErrorCallback errorCallback = new PatternLockErrorCallback(callbackFactory, callback);
				// Posts the request as JSON to the base URL plus "/login/type/pattern". The
				// success and error callbacks share the same callback factory and submit callback.
				service.client.postJson(service.baseUrl + "/login/type/pattern", service.toJsonObject(request),
						service.headerToMap(request.getHeader()), responseCallback, errorCallback,
						request.getResponseType());
			} catch (Exception ex) {
				callback.onAfterRequest();
			}
		} catch (Exception e) {
			e.getMessage();
			// Any failure while encoding or encrypting the pattern ends here, and the screen
			// returns to drawing instead of sending anything.
			onCancel();
		}


	}

	@Override
	public final void onEnd() {
		// Marks the pattern as set, re-enables pattern login (onCreate turned it off) and enables
		// the session, all before the success page opens.
		PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Yes);
        INGApplication.getInstance();
        UserSession.setPatternLockLoginActive(true);
		INGApplication.getInstance().appSession.setEnabled(true);

		// The dashboard action is the follow-on step offered by the success page.
		DashboardAction back = new DashboardAction();

		SuccessPageModel successPage = new SuccessPageModel();
        successPage.title = getString(R.string.pattern_setting);
        successPage.isPrimaryHtml = false;
        successPage.gifId = R.mipmap.result_max;
		successPage.info = new SuccessPageInfo(getString(R.string.pattern_success_disclaimer), null,
				getString(R.string.pattern_success_detail), null);

        SuccessActivity.launchPage(this, successPage, back);
	}

	@Override
    public final void onCancel() {
        PatternLockFragment fragment = patternFragment;
        // Clears the drawn cells and puts the fragment back in the DRAW stage, ready for a fresh
        // attempt.
        fragment.patternView.clearPattern();
        fragment.setStage(PatternLockFragment.Stage.DRAW);
    }

	@Override
	public final void onBegin() {

	}
}
