/*
 * Maps OBizzApplicationTypeEnum constants by ordinal to case numbers: Eorange to 1 and Pos to 2.
 * Every other constant, CorporateCredit included, reads 0 because int arrays start zeroed.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

// Switch map class for OBizzApplicationTypeEnum
public final class ApplicationTypeSwitchMap {
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum = new int[OBizzApplicationTypeEnum.values().length];

    static {
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Pos.ordinal()] = 2;
    }
}
