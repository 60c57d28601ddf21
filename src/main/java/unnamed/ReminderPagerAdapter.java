package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a tabbed transfer screen: each entry's fragment, under its title (a null title
 * leaves its tab empty).
 */
public final class ReminderPagerAdapter extends FragmentPagerAdapter {
    public final PageEntry[] entries;

    public ReminderPagerAdapter(FragmentManager manager, PageEntry[] entries) {
        super(manager);
        this.entries = entries;
    }

    @Override
    public Fragment getItem(int position) {
        return entries[position].content;
    }

    @Override
    public int getCount() {
        return entries.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entries[position].title;
    }
}
