/*
 * Request with no fields of its own whose reply type is HibritResponse wrapping
 * CheckHybridMobileCreditResponse, built from a TypeToken and checked for null before it is
 * returned.
 */
package com.dorvevel.networking.model.request.hybrid;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.CheckHybridMobileCreditResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import kotlin.jvm.internal.Intrinsics;

public final class CheckHybridMobileCreditRequest extends HibritRequest {
    @Override
    public final Type getResponseType() {
        Type type = new TypeToken<HibritResponse<CheckHybridMobileCreditResponse>>() { }.getType();
        // Throws if getType() returned null; the string is only the message used when that check
        // fails.
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Hibri…nse>>() {\n\n        }.type");
        return type;
    }

}
