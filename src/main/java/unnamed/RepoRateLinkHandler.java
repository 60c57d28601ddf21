/*
 * On a text link click, opens the stepped form activity from the text view's activity and tells
 * it, through the presenterClass extra, to run the repo rate presenter.
 */
package unnamed;

import android.content.Intent;

import com.dorvevel.ingmobil.activity.investments.repo.RepoRatePresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;

import java.io.Serializable;

public final class RepoRateLinkHandler implements ComponentTextView.LinkClickHandler, Serializable {
    @Override
    public final void onClick(ComponentTextView textView) {
        Intent itn = new Intent(textView.getActivity(), NSteppedFormActivity.class);
        itn.putExtra("presenterClass", RepoRatePresenter.class);
        textView.getActivity().startActivity(itn);
    }
}
