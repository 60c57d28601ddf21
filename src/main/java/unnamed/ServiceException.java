package unnamed;

import com.dorvevel.networking.model.common.INGError;

/**
 * A failed service call, carrying the error that the caller gets back.
 */
public class ServiceException extends Exception {

    private final INGError error;

    public ServiceException(INGError error) {
        super(error.getMessage());
        this.error = error;
    }

    public INGError getError() {
        return error;
    }
}
