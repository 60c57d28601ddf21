package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertMobileTopUpRecordResponse;

/**
 * The older top-up screen as MobileTopUpPresenter and its tabs see it (missing class, written from
 * MobileTopUpActivity): the presenter's answers, and the saved-top-ups tab asking for its list.
 */
public interface MobileTopUpListener extends BaseView {
    void onPackageListLoaded(GetMobileTopUpPackageListResponse response);

    void onRecordsRequested();

    void onConfirmed(ConfirmMobileTopUpResponse response);

    void onExecuted(ExecuteMobileTopUpResponse response);

    /** The record saved; a refused insert comes with an empty response and the server's error. */
    void onRecordInserted(InsertMobileTopUpRecordResponse response, INGError e);

    void onRecordsLoaded(GetRecordedMobileTopUpListResponse response);
}
