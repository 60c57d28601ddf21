package unnamed;

import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToIBANRecordResponse;

/**
 * callbacks for EFT to IBAN record insert operations that a request may need
 * 
 * {@model InsertEFTToIBANRecordResponse}
 */
public interface EftToIbanRecordCallback extends RequestListener {

    /**
     * Called with the response of inserting an EFT to IBAN record.
     */
    void onEftToIbanRecorded(InsertEFTToIBANRecordResponse model);

}
