/*
 * Base type for option list items, holding an integer row type.
 */
package unnamed;

public class BaseItem {
    int type;

    public BaseItem() {
    }
}
