/*
 * One-method callback that receives the error object of a failed operation.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public interface ErrorListener {
    void onError(INGError pError);
}
