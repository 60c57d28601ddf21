/*
 * Pager adapter over a caller-supplied list of fragments that returns those same instances as
 * pages. setItems swaps the list and notifies the pager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class ItemPagerAdapter<T extends Fragment>
extends FragmentStatePagerAdapter {

    private List<T> items;

    public ItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public final Fragment getItem(int pos) {
        return items.get(pos);
    }

    @Override public final int getCount() {
        // The count is zero until setItems supplies a list.
        return items == null ? 0 : items.size();
    }

    public final void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Every page is reported as changed so the pager rebuilds it after setItems
    @Override public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
