package unnamed;

import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;

/**
 * callbacks for EFT to account record insert operations that a request may need
 * 
 * {@model InsertEFTToAccountRecordResponse}
 */
public interface EftToAccountRecordCallback extends RequestListener {

    /**
     * Called with the response of inserting an EFT to account record.
     */
    void onEftToAccountRecorded(InsertEFTToAccountRecordResponse model);

}
