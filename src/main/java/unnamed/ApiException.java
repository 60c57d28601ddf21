/*
 * Checked exception carrying the INGError that describes a failed request.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

@SuppressWarnings("FieldCanBeLocal")
public final class ApiException extends Exception {

    final INGError error;

    public ApiException(INGError error) {
        this.error = error;
    }
}
