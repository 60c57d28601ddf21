/*
 * Maps PosAppointmentType constants by ordinal: Courier to 1 and Branch to 2. Any other constant
 * falls to the zero default. The table is filled once when the class initializes.
 */
package unnamed;

import com.dorvevel.networking.model.request.quickpos.PosAppointmentType;

// Switch map class for PosAppointmentType
public final class PosAppointmentSwitchMap {
    public static final int[] $SwitchMap$com$dorvevel$networking$model$request$quickpos$PosAppointmentType = new int[PosAppointmentType.values().length];

    static {
        $SwitchMap$com$dorvevel$networking$model$request$quickpos$PosAppointmentType[PosAppointmentType.Courier.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$request$quickpos$PosAppointmentType[PosAppointmentType.Branch.ordinal()] = 2;
    }
}
