/*
 * Inherits every field of HibritApplicationFlowResponse and declares none.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritBackFlowResponse extends HibritApplicationFlowResponse {
    public HibritBackFlowResponse() {
    }
}
