package unnamed;

/**
 * Card record with fixed fields, read either from a raw buffer or from a ParamsBuilder.
 */
public final class PaymentCardRecord {
    public final McbpBuffer aid;
    public final McbpBuffer label;
    public final McbpBuffer extra;
    public final McbpBuffer flags;
    public final McbpBuffer limits;
    public final String id;
    public final byte type;
    public final McbpBuffer data;
    public final boolean enabled;
    public final boolean locked;

    /**
     * Only types 1 and 3 keep the supplied data; any other type gets an 8-byte buffer from
     * ofLength.
     */
    private PaymentCardRecord(String id, McbpBuffer aid, McbpBuffer label, byte type, McbpBuffer data, McbpBuffer flags, McbpBuffer limits, McbpBuffer extra) {
        this.id = id;
        this.aid = aid;
        this.label = label;
        this.type = type;
        if (type != 1 && type != 3) {
            this.data = BufferFactory.instance.ofLength(8);
        } else {
            this.data = data;
        }
        // Records built through this constructor always start disabled and unlocked.
        this.enabled = false;
        this.locked = false;
        this.flags = flags;
        this.limits = limits;
        this.extra = extra;
    }

    public PaymentCardRecord(McbpBuffer raw) {
        // Each slice starts where the previous one ends, up to offset 45; the id is the hex of the
        // first slice.
        this.id = raw.slice(0, 17).toHex();
        this.aid = raw.slice(17, 21);
        this.label = raw.slice(21, 23);
        this.type = raw.getByte(23);
        this.data = raw.slice(24, 32);
        this.enabled = raw.getByte(32) == 1;
        this.locked = raw.getByte(33) == 1;
        this.flags = raw.slice(34, 37);
        this.limits = raw.slice(37, 43);
        this.extra = raw.slice(43, 45);
    }

    public static PaymentCardRecord fromBuilder(String id, ParamsBuilder builder) {
        int typeCode = 0;
        // kind maps to type 1, 2 or 4, otherwise 0; only type 1 keeps the data, the rest get an
        // 8-byte buffer.
        switch (builder.kind) {
            case 0:
                break;
            case PlayerStateCodes.TYPE_CODE_ONE:
                typeCode |= 1;
                break;
            case PlayerStateCodes.TYPE_CODE_TWO:
                typeCode |= 2;
                break;
            case PlayerStateCodes.TYPE_CODE_FOUR:
            case PlayerStateCodes.TYPE_CODE_FOUR_ALT:
                typeCode |= 4;
                break;
            default:
                typeCode = 0;
                break;
        }
        return new PaymentCardRecord(id, builder.aid, builder.label, (byte) typeCode, builder.data, builder.flags, builder.limits, builder.extra);
    }
}
