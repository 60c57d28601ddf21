/*
 * Named int constants 0 to 3 for feature status values; the class holds no state.
 */
package com.dorvevel.networking.model.response.application;

public class IngFeatureStatus {
    public static final int NONE = 0;
    public static final int FORCE = 1;
    public static final int OPTIONAL = 2;
    public static final int RESTRICTED = 3;
}
