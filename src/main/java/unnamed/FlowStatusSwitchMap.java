/*
 * Maps OBizzFlowStatusEnum constants by ordinal: ScannedDocument to 1 and AppointmentScheduled to
 * 2. Any other status reads 0 and so matches no numbered case.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;

// Switch map class for OBizzFlowStatusEnum
public final class FlowStatusSwitchMap {
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzFlowStatusEnum = new int[OBizzFlowStatusEnum.values().length];

    static {
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzFlowStatusEnum[OBizzFlowStatusEnum.ScannedDocument.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzFlowStatusEnum[OBizzFlowStatusEnum.AppointmentScheduled.ordinal()] = 2;
    }
}
