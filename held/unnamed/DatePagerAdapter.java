package unnamed;

import java.util.ArrayList;

public final class DatePagerAdapter extends ff {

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

    public DatePagerAdapter(fb fm) {
        super(fm);
    }

    @Override
    public final ex a(int i) {
        return getFragments().get(i);
    }

    @Override
    public final int getCount() {
        return 4;
    }
}
