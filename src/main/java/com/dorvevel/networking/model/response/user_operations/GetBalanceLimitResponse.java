package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class GetBalanceLimitResponse implements Serializable {
}
