package com.dorvevel.networking.model.common.authorization;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class UserDataModel implements Serializable {
}
