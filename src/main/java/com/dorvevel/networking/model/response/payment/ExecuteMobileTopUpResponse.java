package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExecuteMobileTopUpResponse implements Serializable {
}
