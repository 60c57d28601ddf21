/*
 * Holds four lookup tables that turn enum constants into small case numbers. Each table is indexed
 * by a constant's ordinal() and filled once in the static initializer. Three tables map
 * OBizzApplicationTypeEnum with identical contents: Eorange to 1, Pos to 2 and CorporateCredit to
 * 3. The fourth maps PhoneSmsFragment.ScreenState constants to 1 through 5. Any constant that is
 * not assigned keeps Java's default of 0, so a lookup on it lands on no numbered case.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.fragments.PhoneSmsFragment;
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

// Switch map class for OBizzApplicationTypeEnum and PhoneSmsFragment.State
public final class AppTypeAndPhoneStateSwitchMaps {
    /**
     * Sized from values().length, so every current constant has a slot. Entries are assigned by
     * constant, so adding enum constants enlarges the array without shifting the assigned numbers.
     */
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum = new int[OBizzApplicationTypeEnum.values().length];
    /**
     * Blank final that the static block creates and fills; it must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$;
    public static final int[] $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$;
    /**
     * Named after a State type, but it is built and filled from PhoneSmsFragment.ScreenState
     * constants.
     */
    public static final int[] $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State;

    static {
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.Pos.ordinal()] = 2;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum[OBizzApplicationTypeEnum.CorporateCredit.ordinal()] = 3;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$ = new int[OBizzApplicationTypeEnum.values().length];
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$[OBizzApplicationTypeEnum.Pos.ordinal()] = 2;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$[OBizzApplicationTypeEnum.CorporateCredit.ordinal()] = 3;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$ = new int[OBizzApplicationTypeEnum.values().length];
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$[OBizzApplicationTypeEnum.Eorange.ordinal()] = 1;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$[OBizzApplicationTypeEnum.Pos.ordinal()] = 2;
        $SwitchMap$com$dorvevel$networking$model$mbr$OBizzApplicationTypeEnum$$[OBizzApplicationTypeEnum.CorporateCredit.ordinal()] = 3;
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State = new int[PhoneSmsFragment.ScreenState.values().length];
        // Example: RESEND_SMS_STATE looks up to 3, while a ScreenState constant not listed here
        // yields 0.
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State[PhoneSmsFragment.ScreenState.PHONE_INPUT.ordinal()] = 1;
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State[PhoneSmsFragment.ScreenState.VALIDATE_SMS_PIN_STATE.ordinal()] = 2;
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State[PhoneSmsFragment.ScreenState.RESEND_SMS_STATE.ordinal()] = 3;
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State[PhoneSmsFragment.ScreenState.RESEND_OBIZZ.ordinal()] = 4;
        $SwitchMap$com$dorvevel$ingmobil$activity$activation$fragments$PhoneSmsFragment$State[PhoneSmsFragment.ScreenState.SMS_VALIDATED.ordinal()] = 5;
    }
}
