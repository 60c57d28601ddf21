package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.Vector;

/**
 * Pager adapter over a list of FormStep pages that are added one by one.
 */
public final class FragmentListAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    /**
     * Pages are only ever appended. No shown method removes or reorders them.
     */
    private List<FormStep> fragments = new Vector<FormStep>();

    /**
     * @param fm manager handed to the underlying pager adapter
     */
    public FragmentListAdapter(FragmentManager fm) {
        super(fm);

        fragmentManager = fm;
    }


    /**
     * position must be below getCount(), or the list throws.
     */
    @Override
    public final FormStep getItem(int position) {
        return fragments.get(position);
    }

    // -2: no page is reported as keeping its position
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * Adds fragments to the pager adapter.
     *
     * @param fragment The fragment that will be added to the main pager
     */
    public final void addFragment(FormStep fragment) {
        // Pages appear in the order they are added.
        fragments.add(fragment);
    }

}
