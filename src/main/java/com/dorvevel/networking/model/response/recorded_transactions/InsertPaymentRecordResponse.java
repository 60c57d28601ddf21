package com.dorvevel.networking.model.response.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class InsertPaymentRecordResponse implements Serializable {
}
