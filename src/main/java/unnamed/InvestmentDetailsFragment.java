/*
 * Shows three text values above a button bar whose forward and previous taps call
 * presenter.navigate with NEXT or PREVIOUS. The caller fills the texts through setDetails and must
 * set the public presenter field before any tap.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.SectionButtonsView;

/**
 * The type Investment details fragment.
 */
public final class InvestmentDetailsFragment extends BaseFragment {
    /**
     * The Primary text.
     */
    TextView primaryText;
    /**
     * The Secondary text.
     */
    TextView secondaryText;
    /**
     * The Tertiary text.
     */
    TextView tertiaryText;
    /**
     * The Section buttons.
     */
    private SectionButtonsView sectionButtons;
    /**
     * The Presenter.
     */
    public InvestmentPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // These fields stay null until this runs, so setDetails must not be called before
        // onCreateView.
        primaryText = (TextView) view.findViewById(R.id.first_number_input);
        secondaryText = (TextView) view.findViewById(R.id.second_number_input);
        tertiaryText = (TextView) view.findViewById(R.id.third_number_input);
        sectionButtons = (SectionButtonsView) view.findViewById(R.id.buttons_view);
        SectionButtonsView sectionButtonsView = sectionButtons;
        sectionButtonsView.setConfirmText(getString(R.string.push_detail_show));
        sectionButtonsView.setPreviousText(getString(R.string.summary_previous));
        sectionButtonsView.setState(SectionButtonsView.ButtonState.STATE_6);
        // Neither handler checks presenter, so it has to be assigned before the buttons can be
        // tapped.
        sectionButtonsView.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public final void onForwardClicked() {
                presenter.navigate(NavigationTarget.NEXT);
            }

            @Override
            public final void onPreviousClicked() {
                presenter.navigate(NavigationTarget.PREVIOUS);
            }
        });
        return view;
    }

    /**
     * Sets details.
     *
     * @param primaryText the primary text
     * @param field1      the first field
     * @param field2      the second field
     */
    public final void setDetails(String primaryText, String field1, String field2) {
        // The three arguments fill the first, second and third text fields in order.
        this.primaryText.setText(primaryText);
        secondaryText.setText(field1);
        tertiaryText.setText(field2);
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_investment_details;
    }
}
