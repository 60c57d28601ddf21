/*
 * Has the same contents as ApplicationTypeSwitchMap: indexed by ordinal(), Eorange gives 1, Pos
 * gives 2, and an unassigned constant such as CorporateCredit gives the zero default.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

// Switch map class for OBizzApplicationTypeEnum
public final class ApplicationTypeSwitchMapCopy {
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum = new int[OBizzApplicationTypeEnum.values().length];

    static {
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Pos.ordinal()] = 2;
    }
}
