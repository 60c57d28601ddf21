package unnamed;

/**
 * Mutable fields read by CardRecord2.fromBuilder; kind selects the record type.
 */
public final class ParamsBuilder {
    public Buffer2 aid = null;
    public Buffer2 label = null;
    public Buffer2 data = null;
    public Buffer2 type = null;
    public Buffer2 flags = null;
    public Buffer2 limits = null;
    public Buffer2 extra = null;

    public byte mode = 0;
    public int kind = 0;
    private BufferFactory defaults = BufferFactory.instance;
}
