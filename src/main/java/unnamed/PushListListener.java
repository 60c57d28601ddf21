/*
 * Callback told which push in a list was chosen, by its index.
 */
package unnamed;

import java.util.List;

public interface PushListListener {

    void onPushSelected(List<? extends PushParameters> pushParameterList, int position);
}
