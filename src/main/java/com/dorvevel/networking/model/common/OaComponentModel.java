/*
 * Holds one component of a rule, either an input parameter or an action, as Gson reads it from
 * JSON keys such as "ComponentId" and "ComponentValue". The filter and the value are typed as
 * Object, so their runtime class depends on the JSON that was received. Attribute and precision
 * have getters only, so they are filled by deserialization alone.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OaComponentModel implements Serializable {
    @SerializedName("ComponentAttribute")
    private String mComponentAttribute;
    @SerializedName("ComponentDescription")
    private String mComponentDescription;
    /**
     * With plain Gson, an Object field becomes a String, Double, Boolean, List or map according to
     * the JSON token, so callers must check the type before casting.
     */
    @SerializedName("ComponentFilter")
    private Object mComponentFilter;
    @SerializedName("ComponentId")
    private String mComponentId;
    @SerializedName("ComponentPrecision")
    private String mComponentPrecision;
    @SerializedName("ComponentValue")
    private Object mComponentValue;
    /**
     * Read by constant name; with default Gson, a name that matches no constant gives null here,
     * not Undefined.
     */
    @SerializedName("ComponentType")
    private OaComponentType mOaComponentType;

    public String getComponentId() {
        return mComponentId;
    }

    public void setComponentId(String componentId) {
        mComponentId = componentId;
    }

    public String getComponentDescription() {
        return mComponentDescription;
    }

    public void setComponentDescription(String componentDescription) {
        mComponentDescription = componentDescription;
    }

    public OaComponentType getOaComponentType() {
        return mOaComponentType;
    }

    public void setOaComponentType(OaComponentType oaComponentType) {
        mOaComponentType = oaComponentType;
    }

    public Object getComponentFilter() {
        return mComponentFilter;
    }

    public void setComponentFilter(Object componentFilter) {
        mComponentFilter = componentFilter;
    }

    public Object getComponentValue() {
        return mComponentValue;
    }

    public void setComponentValue(Object componentValue) {
        mComponentValue = componentValue;
    }

    public String getComponentAttribute() {
        return mComponentAttribute;
    }

    public String getComponentPrecision() {
        return mComponentPrecision;
    }
}
