/*
 * Single-method callback that receives an AccumulatingOrangeModel through onAccumulated.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

public interface AccumulatingCallback {

    void onAccumulated(AccumulatingOrangeModel model);

}
