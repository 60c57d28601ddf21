/*
 * Standalone interface, extending neither BaseView nor RequestListener, that receives the
 * accumulating-orange models as a list.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.List;

public interface AccumulatingOrangeCallback {

    void showAccumulatingOrangeList(List<AccumulatingOrangeModel> accumulatingOranges);
}
