/*
 * Defines the bill-payment flow as a stepped form of three pages in fixed order: the entry form,
 * the payment page built with newInstance(false), and the summary. The annotation limits access to
 * the High, Inserter and Executer auth levels.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.List;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class BillPaymentFlowPage extends SteppedFormFragment {
    public static BillPaymentFlowPage create() {
        return new BillPaymentFlowPage();
    }

    @Override
    public final List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new BillPaymentFormFragment());
        fragments.add(BillPaymentFragment.newInstance(false));
        fragments.add(new BillPaymentSummaryFragment());
        return fragments;
    }

    @Override
    public final int getContentView() {
        return 0;
    }
}
