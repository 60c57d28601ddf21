package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class DatePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<DateGridFragment> fragments;

    public final ArrayList<DateGridFragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<DateGridFragment>();

            for (int i = 0; i < getCount(); i++) {
                fragments.add(new DateGridFragment());
            }
        }

        return fragments;
    }

    public DatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int i) {
        return getFragments().get(i);
    }

    @Override
    public final int getCount() {
        return 4;
    }
}
