/*
 * Shows a clarification text screen: a presenter fetches the info, and the response's content is
 * loaded into a web view with its header as the title. The presenter is attached when the views
 * are set up and detached in onDestroy. Views are looked up through a small per-activity cache,
 * and the close icon finishes the activity.
 */
package com.dorvevel.ingmobil.activity.kvkk;

import com.dorvevel.ingmobil.R;

import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.IngWebView;
import com.dorvevel.networking.model.common.InfoModel;
import com.dorvevel.networking.model.response.info.GetInfoResponse;

import java.util.HashMap;

import unnamed.GetInfoView;
import unnamed.KvkkClarificationTextPresenter;

public final class KvkkClarificationTextActivity extends BaseActivity implements GetInfoView {
    private KvkkClarificationTextPresenter presenter;
    /**
     * Lazily created map from view resource id to the view found for it, used only by
     * findCachedView.
     */
    private HashMap _$_findViewCache;


    @Override
    public final void initViews() {
        this.presenter = new KvkkClarificationTextPresenter();


        // Attaching before the fetch call means the presenter has this view to report back to.
        KvkkClarificationTextPresenter attachedPresenter = this.presenter;
        if(attachedPresenter != null) {
            attachedPresenter.attach(this);
        }


        KvkkClarificationTextPresenter infoPresenter = this.presenter;
        if(infoPresenter != null) {
            // The result comes back through onInfoLoaded.
            infoPresenter.getKvkkClarificationTextUrl();
        }
        this.findCachedView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                KvkkClarificationTextActivity.this.finish();
            }
        });
    }

    @Override
    public final void onInfoLoaded(GetInfoResponse response) {
        // If the response has no info model, nothing on screen changes.
        InfoModel infoModel = response.getInfoModel();
        if (infoModel != null) {
            IngWebView wvKvkk = (IngWebView) findCachedView(R.id.wvKvkk);
            // The model's content is passed to loadUrl, so it is treated as an address to load,
            // not as inline HTML.
            wvKvkk.loadUrl(infoModel.getContent());

            TextView tvTitle = (TextView) findCachedView(R.id.tvTitle);
            tvTitle.setText(infoModel.getHeader());
        }
    }

    @Override
    public final void onDestroy() {
        KvkkClarificationTextPresenter attachedPresenter = this.presenter;
        if(attachedPresenter != null) {
            // Detaching before super.onDestroy releases the presenter's reference to this
            // activity.
            attachedPresenter.detach();
        }


        super.onDestroy();
    }

    /**
     * Finds a view by resource id and caches it. The first call for an id uses findViewById and
     * stores the result. Later calls return the stored view. A null result is stored too, but get
     * also returns null for it, so each later call looks it up again.
     */
    private View findCachedView(int resId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(resId);
        if(view == null) {
            view = this.findViewById(resId);
            this._$_findViewCache.put(resId, view);
        }

        return view;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_kvkk_clarification_text;
    }
}
