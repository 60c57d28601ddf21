package com.dorvevel.networking.model.request.qr;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class QrRequest extends CompositionRequest {
}
