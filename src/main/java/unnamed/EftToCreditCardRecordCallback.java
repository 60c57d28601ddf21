package unnamed;

import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToCreditCardRecordResponse;

/**
 * callbacks for EFT to credit card record insert operations that a request may
 * need
 * 
 * {@model InsertEFTToCreditCardRecordResponse}
 */
public interface EftToCreditCardRecordCallback extends RequestListener {

    /**
     * Called with the response of inserting an EFT to credit card record.
     */
    void onEftToCreditCardRecorded(InsertEFTToCreditCardRecordResponse model);

}
