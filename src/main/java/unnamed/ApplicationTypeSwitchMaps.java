/*
 * Holds three separate arrays, each indexed by OBizzApplicationTypeEnum ordinal, with only Eorange
 * set to 1. Every other constant, Pos and CorporateCredit included, reads 0. The arrays are
 * independent objects, so a write to one leaves the others unchanged, though every element of all
 * three stays writable despite the final fields.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

// Switch map class for OBizzApplicationTypeEnum
public final class ApplicationTypeSwitchMaps {
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum = new int[OBizzApplicationTypeEnum.values().length];
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$;
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$;

    static {
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        // The second and third tables are blank finals, so they are created here after the first
        // table is filled.
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$ = new int[OBizzApplicationTypeEnum.values().length];
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$ = new int[OBizzApplicationTypeEnum.values().length];
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
    }
}
