/*
 * Builds a two-step form from the account selection step and the account summary step, in that
 * order. Moving forward hides the info button and moving back shows it again, and then each defers
 * to the base stepped form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransferStepsFragment extends SteppedFormFragment {
    @Override
    public final int getContentView() {
        return 0;
    }

    public static TransferStepsFragment create() {
        return new TransferStepsFragment();
    }

    @Override
    public final List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(AccountSelectionFragment.newInstance());
        fragments.add(new AccountSummaryFragment());
        return fragments;
    }

    @Override
    public final boolean showNextAnimated() {
        setInfoButtonVisibility(false);
        return super.showNextAnimated();
    }

    @Override
    public final boolean showPrevious() {
        setInfoButtonVisibility(true);
        return super.showPrevious();
    }
}
