/*
 * Serializable FrameContract subtype that adds no fields; its only member is an explicit
 * no-argument constructor.
 */
package com.dorvevel.networking.model.request.onboarding;

import com.dorvevel.networking.model.common.FrameContract;

import java.io.Serializable;

public final class GetKVKKFrameContractResponse extends FrameContract implements Serializable{

    public GetKVKKFrameContractResponse() {
    }
}
