package unnamed;

import com.dorvevel.networking.model.common.INGError;

/**
 * Hears an error answer to a transfer confirmed on a confirmation page.
 */
public interface ConfirmationListener {
    void onError(INGError error);
}
