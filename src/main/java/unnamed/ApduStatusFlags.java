/*
 * Two distinct bit flags, 1 and 2, that OR together into 3.
 */
package unnamed;

public final class ApduStatusFlags
{
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 1 << 1;
    private static final int[] FLAGS = { FLAG_ONE, FLAG_TWO };
    
    protected ApduStatusFlags() {}
}
