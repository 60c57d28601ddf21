package unnamed;

public final class TapModes {

    public static byte MODE_NONE;

    public static byte MODE_MCBP = 1;

    public static byte MODE_VCBP = 2;

    public static byte MODE_BOTH = (byte) (MODE_MCBP | MODE_VCBP);
}
