package unnamed;

/**
 * Mutable fields read by PaymentCardRecord.fromBuilder; kind selects the record type.
 */
public final class ParamsBuilder {
    public McbpBuffer aid = null;
    public McbpBuffer label = null;
    public McbpBuffer data = null;
    public McbpBuffer type = null;
    public McbpBuffer flags = null;
    public McbpBuffer limits = null;
    public McbpBuffer extra = null;

    public byte mode = 0;
    public int kind = 0;
    private BufferFactory defaults = BufferFactory.instance;
}
