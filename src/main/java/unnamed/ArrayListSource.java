/*
 * Supplies each requested list as a new, empty, raw ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListSource extends ListFactory {
  @Override
  public final List createList() {
    return new ArrayList();
  }
}
