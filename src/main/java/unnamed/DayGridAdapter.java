package unnamed;

import android.widget.BaseAdapter;

/**
 * The adapter of a month's day grid that DateGridFragment shows (missing class, written from its
 * caller): the grid's cells, and the style resource its grid is inflated with.
 */
public abstract class DayGridAdapter extends BaseAdapter {

    /**
     * The style resource DateGridFragment hands to DayLayoutFactory for its grid; 0 keeps the
     * activity's theme.
     */
    public abstract int getFirstDayOfWeek();
}
