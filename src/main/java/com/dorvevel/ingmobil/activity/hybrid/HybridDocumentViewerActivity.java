/*
 * Shows a list of documents one at a time and collects the user's approval of each. The list and
 * starting index come from the intent; each document's image is fetched through the interactor,
 * and onInteractorResponse renders the returned media as base64 images in a WebView and relabels
 * the buttons. Approve marks the current document with 1, then either requests the next one,
 * wrapping past the end, or, once no document is still 0, returns RESULT_OK. Reject and back
 * return RESULT_CANCELED. Every result carries the list, with its approval marks, and the
 * ALL_APPROVED flag.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetDocumentImageInteractor;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.Document;
import com.dorvevel.networking.model.common.hybrid.DocumentImage;
import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetDocumentImageResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;

import unnamed.HybridInteractorCallback;

public class HybridDocumentViewerActivity extends BaseHybridActivity implements HybridInteractorCallback {

    // Extras to be read
    public static final String DOCUMENT_LIST = "DOCUMENT_LIST";
    /**
     * Index of the document to open first; read with a default of 0.
     */
    public static final String SELECTED_DOCUMENT_INDEX = "SELECTED_DOCUMENT_INDEX";

    // Key of the extra sent back with the result
    public static final String ALL_APPROVED = "ALL_APPROVED";

    HybridGetDocumentImageInteractor interactor;
    Button approveButton;
    Button rejectButton;
    TextView descriptionView;
    private WebView webView;
    /**
     * True only after an approve leaves no document at 0; every result path sends its current
     * value.
     */
    private boolean allApproved;
    private ArrayList<Document> documents;
    /**
     * The document whose image last loaded; onResponseError uses it to pull selectedIndex back
     * after a failed fetch.
     */
    private Document selectedDocument;
    /**
     * Advanced by approve before the next image arrives, so it can run one ahead of
     * selectedDocument while a request is pending.
     */
    private int selectedIndex = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_hybrid_document_viewer;
    }

    @Override
    public void initViews() {
        showWaitingDialog();
        // The list must be present and non-empty, and the starting index inside it, or the lookup
        // before the first fetch throws.
        documents = (ArrayList<Document>) getIntent().getSerializableExtra(DOCUMENT_LIST);
        selectedIndex = getIntent().getIntExtra(SELECTED_DOCUMENT_INDEX, 0);
        interactor = new HybridGetDocumentImageInteractor();
        webView = ((WebView) findViewById(R.id.webView));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setPadding(0, 0, 0, 0);
        // The scale is a percentage, so pages open zoomed far out; overview mode and the wide
        // viewport set above let the content fit the screen width.
        webView.setInitialScale(10);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Swaps the general progress dialog for the waiting dialog while a page loads;
                // onPageFinished dismisses both.
                dismissProgressDialog();
                showWaitingDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                dismissWaitingDialog();
                super.onPageFinished(view, url);
            }
        });

        descriptionView = (TextView) findViewById(R.id.txt_description);

        approveButton = (Button) findViewById(R.id.btn_approve);
        rejectButton = (Button) findViewById(R.id.btn_reject);

        allApproved = false;

        if (approveButton != null) {
            approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the shown document approved; isOneDocumentRemaining relies on marks
                    // being only 0 or 1.
                    documents.get(selectedIndex).setDocumentApprove(1L);
                    allApproved = true;
                    for (int i = 0; i < documents.size(); i++) {
                        if (documents.get(i).getDocumentApprove() == 0) {
                            allApproved = false;
                            break;
                        }
                    }

                    // The index moves forward and wraps to the start. Example: with 3 documents,
                    // the current index at 2 and document 0 still 0, the screen moves to
                    // document 0.
                    if (!allApproved) {
                        selectedIndex = (selectedIndex + 1) % documents.size();
                        // The request goes out for the already advanced index, and the response
                        // handler relabels the buttons from that same index.
                        interactor.getDocumentImage(HybridDocumentViewerActivity.this, documents.get(selectedIndex));
                        showWaitingDialog();
                    }

                    if (allApproved) {
                        Intent result = new Intent();
                        result.putExtra(DOCUMENT_LIST, documents);
                        result.putExtra(ALL_APPROVED, allApproved);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
            });
        }

        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent result = new Intent();
                    result.putExtra(DOCUMENT_LIST, documents);
                    result.putExtra(ALL_APPROVED, allApproved);
                    setResult(RESULT_CANCELED, result);
                    finish();
                }
            });
        }

        // The first request uses the index from the intent; later ones come from the approve
        // handler.
        selectedDocument = documents.get(selectedIndex);

        interactor.getDocumentImage(this, selectedDocument);
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which finishes the activity, for the
        // result to be delivered.
        Intent result = new Intent();
        result.putExtra(DOCUMENT_LIST, documents);
        result.putExtra(ALL_APPROVED, allApproved);
        setResult(Activity.RESULT_CANCELED, result);
        super.onBackPressed();
    }

    @Override
    public void onFlowInteractorResponse(String endpoint, HibritResponse<HibritApplicationFlowResponse> response) {

    }

    @Override
    public void onInteractorResponse(String endpoint, HibritResponse response) {
        String data = "<html>";

        // Each media item becomes an img tag whose data URI is built from its meta type, media
        // type and content, followed by a paragraph tag; the content is inserted as-is under a
        // base64 label, so it must already be base64 text.
        for (DocumentImage image : ((HibritGetDocumentImageResponse) response.getResponse()).getTargetMediaInfo()) {
            Base64.encodeToString(image.getContent().getBytes(), Base64.DEFAULT);

            data += "<img src='data:" + image.getMediaMetaType() + "/" + image.getMediaType() + ";" + "base64,"
                    + image.getContent() + "'/>" + "<p>";

        }

        data += "</html>";

        webView.loadData(data, "text/html; charset=UTF-8", null);

        // selectedDocument catches up with selectedIndex only here, on a successful fetch.
        selectedDocument = documents.get(selectedIndex);
        if (approveButton != null) {
            // An unapproved document gets the approve-all label when it is the last one at 0,
            // otherwise the approve label; an approved one gets proceed. Example: marks 1,0,1
            // while showing document 1 sum to 2, and 3 minus 2 is 1, so approve-all is shown.
            if (documents.get(selectedIndex).getDocumentApprove() == 0) {
                if (isOneDocumentRemaining()) {
                    approveButton.setText(getString(R.string.hybrid_document_all_approve));
                } else {
                    approveButton.setText(getString(R.string.hybrid_document_approve));
                }
            } else {
                approveButton.setText(getString(R.string.hybrid_document_proceed));
            }
        }

        if (rejectButton != null) {
            rejectButton.setText(R.string.hybrid_document_reject);
        }

        descriptionView.setText(documents.get(selectedIndex).getDescription());
    }

    @Override
    public void onResponseError(Object error) {
        // Only Volley errors show a dialog, and pressing OK closes the screen. Other errors only
        // dismiss the waiting dialog. Every error moves the index back to the shown document.
        dismissWaitingDialog();
        selectedIndex = documents.indexOf(selectedDocument);
        if (error instanceof VolleyError) {
            INGError errorObj = parseError((VolleyError) error);

            if (errorObj != null) {
                createAlertDialog(getString(R.string.general_error_title), errorObj.getMessage(),
                        getString(R.string.general_ok_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }, true)
                        .show();

            }
        }
    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public void onAfterRequest() {

    }

    /**
     * Sums the marks and checks that exactly one document is still 0; with marks 0,0,1 the sum is
     * 1 and 3 minus 1 is 2, so the result is false.
     */
    private boolean isOneDocumentRemaining() {
        int approvedDocumentCount = 0;

        for (int i = 0; i < documents.size(); i++) {
            approvedDocumentCount += documents.get(i).getDocumentApprove();
        }

        return (documents.size() - approvedDocumentCount) == 1;
    }

}
