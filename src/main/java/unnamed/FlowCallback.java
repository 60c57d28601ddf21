package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;

/**
 * Written from its callers (the business applications' SMS code screen and contract flow): gets
 * the application's flow status that a request returned, or the request's error.
 */
public interface FlowCallback {
    void onFlowStatusChanged(OBizzFlowStatusEnum status);

    void onRequestError(INGError error);
}
