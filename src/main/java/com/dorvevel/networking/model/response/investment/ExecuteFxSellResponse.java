package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExecuteFxSellResponse implements Serializable {
}
