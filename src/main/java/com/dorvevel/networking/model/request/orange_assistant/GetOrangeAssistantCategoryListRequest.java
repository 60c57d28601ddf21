/*
 * Describes the body for fetching the orange-assistant category list for one menu. The caller sets
 * the menu, and Gson writes it under the key "Menu". getResponseType supplies CompositionResponse
 * wrapping GetOrangeAssistantCategoryListResponse as the type of the reply.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;

import java.lang.reflect.Type;

/**
 * Request model for get orange-assistant category list
 */
public class GetOrangeAssistantCategoryListRequest extends CompositionRequest {

    public OaMenuEnum getMenu() {
        return menu;
    }

    public void setMenu(OaMenuEnum menu) {
        this.menu = menu;
    }

    @SerializedName("Menu")
    private OaMenuEnum menu;

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument, which erasure would
        // otherwise drop from a plain class literal.
        return new TypeToken<CompositionResponse<GetOrangeAssistantCategoryListResponse>>(){}.getType();
    }
}
