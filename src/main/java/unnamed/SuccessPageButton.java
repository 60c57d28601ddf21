package unnamed;

import java.io.Serializable;

/**
 * Basit string çifti.
 */
public final class SuccessPageButton implements Serializable {
    /**
     * These fields are serializable, so a GeneralSuccessPageModel that holds this pair can be serialized.
     */
    public String key;
    public String value;

    public SuccessPageButton(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
