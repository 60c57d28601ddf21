/*
 * Integer row-type constants; DetailItem sets TYPE_SIMPLE in every constructor.
 */
package unnamed;

public final class ItemType {
    private static final int[] ALL_TYPES;
    public static final int TYPE_SIMPLE = 1;
    public static final int TYPE_DETAILED = 2;
    static
    {
        ALL_TYPES = new int[]{TYPE_SIMPLE, TYPE_DETAILED};
    }
}
