/*
 * An ArrayList of strings whose lookup and removal methods return not-found for any argument that
 * is not a String, null included, instead of comparing it with the elements.
 */
package unnamed;

import java.util.ArrayList;

public final class StringList extends ArrayList<String>
{

    @Override
    public final boolean contains(final Object object) {

        // A list holding null still reports contains(null) as false and indexOf(null) as -1, since
        // null fails the instanceof test.
        if (!(object instanceof String)) {
            return false;
        }

        return super.contains((String) object);
    }

    @Override
    public final int indexOf(final Object object) {

        if (!(object instanceof String)) {
            return -1;
        }

        return super.indexOf((String) object);
    }

    @Override
    public final int lastIndexOf(final Object object) {

        if (!(object instanceof String)) {
            return -1;
        }

        return super.lastIndexOf((String) object);
    }

    @Override
    public final boolean remove(final Object object) {

        if (!(object instanceof String)) {
            return false;
        }

        return super.remove((String) object);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
