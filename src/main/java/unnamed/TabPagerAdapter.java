/*
 * Feeds a FragmentStatePagerAdapter from a fixed array of PageEntry values. The title and fragment
 * for each position come from the entry at that index, and the page count is the array length.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    private PageEntry[] pages = null;

    /**
     * Sayfa başlıkları ve içerikleri ile adapter'i kurar.
     */
    public TabPagerAdapter(FragmentManager fm, PageEntry[] pageEntries) {
        super(fm);
        this.pages = pageEntries;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position].title;
    }


    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public FormStep getItem(int pos) {
        return getFragment(pos);
    }

    public FormStep getFragment(int pos) {
        return pages[pos].content;
    }
}
