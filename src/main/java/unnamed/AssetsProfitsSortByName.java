/*
 * Orders profit-loss items by sortOrder as text, by the same rule as the amount comparator.
 */
package unnamed;

import java.util.Comparator;

public final class AssetsProfitsSortByName implements Comparator {

    final AssetsProfitFragment fragment;

    public AssetsProfitsSortByName(AssetsProfitFragment assetsProfitFragment) {
        fragment = assetsProfitFragment;
    }

    @Override
    public final int compare(Object o, Object o2) {
        ProfitLossAdapter.ProfitLossItem item0 = (ProfitLossAdapter.ProfitLossItem) o;
        ProfitLossAdapter.ProfitLossItem item1 = (ProfitLossAdapter.ProfitLossItem) o2;

        // Comparing decimal strings puts 10 before 9, since '1' sorts before '9'.
        return String.valueOf(item0.sortOrder).compareTo(String.valueOf(item1.sortOrder));

    }
}
