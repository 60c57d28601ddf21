package unnamed;

import java.io.Serializable;

/**
 * Basit string çifti.
 */
public final class StringPair2 implements Serializable {
    /**
     * These fields are serializable, so a CardRecord that holds this pair can be serialized.
     */
    public String key;
    public String value;

    public StringPair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
