/*
 * Base screen that shows contract pages, takes an email and confirms the contract, with the flow
 * decided by a presenter. Subclasses supply that presenter through createPresenter, which
 * initViews calls after binding every view, and then asks it to loadContracts. The presenter
 * drives the screen through the FrameContractView callbacks. showFrameContract renders each page
 * as a base64 PNG image in one or two web views; the other callbacks toggle the navigation arrows,
 * the email field, the header and the error text. showTitle and showLoading set RESULT_OK and end
 * the screen. Clicks on next, previous and confirm are passed back to the presenter, and cancel
 * finishes.
 */
package com.dorvevel.ingmobil.activity.investments.contract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.INGError;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.FrameAgreementContract;
import unnamed.InvestmentDialogs;
import unnamed.InvestmentFrameContractPresenter;
import android.support.v4.content.ContextCompat;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;
import unnamed.ViewUtils;

public abstract class BaseFrameAgreementActivity extends BaseActivity implements View.OnClickListener, FrameAgreementContract.FrameContractView {
    /**
     * Set once in initViews from createPresenter; only onClick calls into it.
     */
    private InvestmentFrameContractPresenter presenter;
    private TextView cancelButton;
    private ImageView disabledIcon;
    private TextView errorView;
    private FloatLabelLayout progressLayout;

    /**
     * True when launched with "frame_contract_from_link" set; it picks the success page's return
     * mode in showTitle and whether cancel sets RESULT_CANCELED.
     */
    private boolean fromLink;
    private IngEditText emailField;

    private TextView confirmButton;
    private TextView titleView;
    private WebView contractWebView;
    private WebView overflowWebView;
    private ImageView backButton;
    private ImageView secondaryButton;

    private TextView headerView;
    private LinearLayout headerLayout;
    private NestedScrollView scrollView;

    @Override
    public int getContentView() {
        return R.layout.activity_frame_agreement;
    }

    @Override
    public void initViews() {
        hideActionBar();
        // The header and the error text start hidden; showDescription and showSubtitle reveal
        // them.
        headerLayout = (LinearLayout) findViewById(R.id.frame_agreement_header_layout);
        headerLayout.setVisibility(View.GONE);

        headerView = (TextView) findViewById(R.id.frame_agreement_header);
        errorView = (TextView) findViewById(R.id.frame_agreement_error);
        errorView.setVisibility(View.GONE);

        // getBooleanExtra yields false when the extra is absent, so fromLink defaults to false.
        if (getIntent().getExtras() != null) {
            fromLink = getIntent().getBooleanExtra("frame_contract_from_link", false);
        }

        // emailField is bound here, before the other views, because showWarning and hideLoading
        // just below write to it.
        emailField = (IngEditText) findViewById(R.id.frame_agreement_email);

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            InvestmentDialogs.Companion companion = InvestmentDialogs.Companion;
            // If the caller passed an Email under InvestmentDialogs.getEmailExtraTag(), its
            // address is prefilled and hideLoading locks and greys the field. The extra must be an
            // Email, or the cast throws.
            if (extras.containsKey(InvestmentDialogs.getEmailExtraTag())) {
                Intent intent = getIntent();
                InvestmentDialogs.Companion companion1 = InvestmentDialogs.Companion;
                showWarning(((Email) intent.getSerializableExtra(InvestmentDialogs.getEmailExtraTag())).getEmail());
                hideLoading();
            }
        }

        backButton = (ImageView) findViewById(R.id.frame_agreement_next);
        secondaryButton = (ImageView) findViewById(R.id.frame_agreement_previous);
        progressLayout = (FloatLabelLayout) findViewById(R.id.frame_agreement_email_layout);
        emailField = (IngEditText) findViewById(R.id.frame_agreement_email);
        contractWebView = (WebView) findViewById(R.id.frame_agreement_pages);
        overflowWebView = (WebView) findViewById(R.id.frame_agreement_more_pages);
        titleView = (TextView) findViewById(R.id.frame_agreement_title);
        cancelButton = (TextView) findViewById(R.id.frame_agreement_cancel);
        confirmButton = (TextView) findViewById(R.id.frame_agreement_confirm);
        disabledIcon = (ImageView) findViewById(R.id.frame_agreement_disabled_icon);
        scrollView = (NestedScrollView) findViewById(R.id.frame_agreement_scroll);

        // Pages are image-only HTML: overview mode with a wide viewport lets an image with width
        // 100% fit the screen, the cache is bypassed, zoom controls are on, file access is off,
        // and the initial scale is 10 percent.
        contractWebView.setWebChromeClient(new WebChromeClient());
        contractWebView.getSettings().setLoadWithOverviewMode(true);
        contractWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contractWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contractWebView.getSettings().setSupportMultipleWindows(true);
        contractWebView.getSettings().setUseWideViewPort(true);
        contractWebView.getSettings().setBuiltInZoomControls(true);
        contractWebView.getSettings().setAllowFileAccess(false);
        contractWebView.setPadding(0, 0, 0, 0);
        contractWebView.setInitialScale(10);
        contractWebView.setWebChromeClient(new WebChromeClient());

        contractWebView.getSettings().setLoadWithOverviewMode(true);
        contractWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contractWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contractWebView.getSettings().setSupportMultipleWindows(true);
        contractWebView.getSettings().setUseWideViewPort(true);
        contractWebView.getSettings().setBuiltInZoomControls(true);
        contractWebView.getSettings().setAllowFileAccess(false);
        contractWebView.setPadding(0, 0, 0, 0);
        contractWebView.setInitialScale(10);

        // All four controls share onClick, which dispatches on the view id.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        // Every view is bound before the presenter is created and asked to load, so any callback
        // it makes finds its fields set. The cast requires createPresenter to return an
        // InvestmentFrameContractPresenter.
        presenter = (InvestmentFrameContractPresenter) createPresenter();
        presenter.loadContracts();
    }

    /**
     * Subclasses build the presenter here; initViews casts the result to
     * InvestmentFrameContractPresenter.
     */
    public abstract BasePresenter createPresenter();

    @Override
    public final void showFrameContract(FrameContract contract) {
        // Both scroll positions are reset so a newly shown contract starts at its top.
        scrollView.scrollTo(0, 0);
        contractWebView.scrollTo(0, 0);
        long totalLength = 0L;
        boolean hasMaxImageSize = false;
        // Sums the lengths of the base64 page strings. The flag turns true once the running total
        // passes 2,000,000 characters and then stays true. For example, three pages of 800,000
        // characters reach 1,600,000 after two pages and 2,400,000 after three, so the pages are
        // split.
        for (int i = 0; i < contract.getAgreements().size(); i++) {
            totalLength += contract.getAgreements().get(i).length();
            if (totalLength > 2000000L) {
                hasMaxImageSize = true;
            }
        }
        // Very large contracts are split over two web views, half of the pages each.
        String firstPage = "<html>";
        // When the pages are not split, secondPage stays empty and the overflow view loads an
        // empty document.
        String secondPage = "";
        if (hasMaxImageSize) {
            // Integer division: with 5 pages, half is 2, so the first view gets pages 0 and 1 and
            // buildImagesHtml puts pages 2 to 4 in the overflow view.
            int half = contract.getAgreements().size() / 2;
            for (int i = 0; i < half; i++) {
                firstPage += "<img width='100%' src='data:image/png;base64, " + contract.getAgreements().get(i) + "'/><br/>";
            }
            firstPage += "</html>";
            secondPage = secondPage + buildImagesHtml(contract.getAgreements(), half);
        } else {
            for (String agreement : contract.getAgreements()) {
                firstPage += "<img width='100%' src='data:image/png;base64, " + agreement + "'/><br/>";
            }
            firstPage += "</html>";
        }
        contractWebView.loadData(firstPage, "text/html; charset=UTF-8", null);
        overflowWebView.loadData(secondPage, "text/html; charset=UTF-8", null);
        titleView.setText(contract.getTitle());
    }

    /**
     * Besides building markup for pages startIndex to the end, this makes the overflow view
     * visible. A startIndex at or past the size yields just "<html></html>".
     */
    private String buildImagesHtml(List<String> urls, int startIndex) {
        overflowWebView.setVisibility(View.VISIBLE);
        String page = "<html>";

        for (int i = startIndex; i < urls.size(); i++) {
            page += "<img width='100%' src='data:image/png;base64, " + urls.get(i) + "'/><br/>";
        }

        return page + "</html>";
    }

    @Override
    public final void setEnabled(boolean isEnabled) {
        confirmButton.setEnabled(isEnabled);
        disabledIcon.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showTitle(String key) {
        // RESULT_OK is set before branching on the presenter key. The corporate-user key finishes
        // with no success page. Any key other than the two named still shows a success page, with
        // empty description text.
        setResult(Activity.RESULT_OK);
        String description = "";
        if (key.equalsIgnoreCase("InvestmentFrameContractPresenter")) {
            description = getString(R.string.frame_agreement_signed);
        } else if (key.equalsIgnoreCase("CorpUserContractPresenter")) {
            finish();
            return;
        }

        SuccessPageInfo successMessage2 = new SuccessPageInfo(description);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = null;
        builder.isPrimaryHtml = true;
        builder.info = successMessage2;
        builder.gifId = R.raw.success_animation;
        SuccessPageModel successPageModel = builder.build();

        // Both paths hand an intent to SuccessActivity.launchIntentAndFinish with the same third
        // argument; they differ only in setReturnToCaller, which is false when opened from a link
        // and true otherwise.
        if (fromLink) {
            SuccessPageBuilder successPageBuilder = new SuccessPageBuilder(this);
            successPageBuilder.setPage(successPageModel);
            successPageBuilder.setReturnToCaller(false);
            Intent bundle = successPageBuilder.toIntent();
            SuccessActivity.launchIntentAndFinish(this, bundle, true);
            return;
        }

        SuccessPageBuilder successPageBuilder = new SuccessPageBuilder(this);
        successPageBuilder.setPage(successPageModel);
        successPageBuilder.setReturnToCaller(true);
        Intent successBundle = successPageBuilder.toIntent();
        SuccessActivity.launchIntentAndFinish(this, successBundle, true);
    }

    @Override
    public final void showLoading() {
        // Ends the screen with RESULT_OK and no success page.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void showStep(int visibility) {
        // secondaryButton is the frame_agreement_previous view, and backButton, set by showCount,
        // is frame_agreement_next.
        secondaryButton.setVisibility(visibility);
    }

    @Override
    public final void showCount(int visibility) {
        backButton.setVisibility(visibility);
    }

    @Override
    public final void hideLoading() {
        // Locks the email field and greys its text with the step_inactive color.
        emailField.setEnabled(false);
        emailField.setTextColor(ContextCompat.getColor(this, R.color.step_inactive));
    }

    @Override
    public final void finish2() {
        // finish2 and goBack both only hide the email layout.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void goBack() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showSubtitle(String message) {
        // Makes the error text visible; nothing in this class hides it again.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    @Override
    public final void showDescription(String message) {
        headerLayout.setVisibility(View.VISIBLE);
        Typeface typeface = ViewUtils.getTypeface(this, 7);
        headerView.setText(message);
        headerView.setTypeface(typeface);
    }

    @Override
    public final void showWarning(String email) {
        // Skips the write when the screen is already finishing.
        if (!isFinishing()) {
            emailField.setText(email);
        }
    }

    @Override
    public final void showDialog(String text) {
        confirmButton.setText(text);
    }

    @Override
    public final void showPrompt(String text) {
        cancelButton.setText(text);
    }

    @Override
    public final void next() {
        // Reports the invalid email message through onError rather than the inline error text.
        onError(new INGError(getString(R.string.invalid_email)));
    }

    @Override
    public final void showError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public void onClick(View v) {
        // Dispatch: next calls showNextContract, previous calls showPreviousContract, confirm
        // sends the current email text to confirmEmail, and cancel finishes. Any other id does
        // nothing.
        int id = v.getId();
        if (id != R.id.frame_agreement_next) {
            if (id != R.id.frame_agreement_previous) {
                if (id != R.id.frame_agreement_confirm) {
                    if (id == R.id.frame_agreement_cancel) {
                        finish();
                        if (fromLink) {
                            // RESULT_CANCELED is set only when the screen was opened from a link.
                            setResult(Activity.RESULT_CANCELED);
                            return;
                        }
                    }
                } else {
                    presenter.confirmEmail(emailField.getText().toString());
                    return;
                }
                return;
            }
            presenter.showPreviousContract();
            return;
        }
        presenter.showNextContract();
    }
}
