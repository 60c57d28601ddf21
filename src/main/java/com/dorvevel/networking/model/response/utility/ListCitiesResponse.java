package com.dorvevel.networking.model.response.utility;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ListCitiesResponse implements Serializable {
}
