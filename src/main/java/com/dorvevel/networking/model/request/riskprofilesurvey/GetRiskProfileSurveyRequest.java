/*
 * Request with no fields of its own that fetches the risk profile survey. Its reply type is a
 * CompositionResponse wrapping GetRiskProfileSurveyResponse.
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetRiskProfileSurveyRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRiskProfileSurveyResponse>>() {
        }.getType();
    }
}
