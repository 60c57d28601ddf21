/*
 * Stand-in for the contactless-payment SDK's list source: the engine makes its lists through the
 * instance that the app installs at start.
 */
package unnamed;

import java.util.List;

public abstract class ListFactory {
    public static ListFactory instance;

    public abstract List createList();
}
