/*
 * Gives each query kind a fixed int code from 0 to 3. Reordering the constants changes ordinal()
 * but not the stored code that getTrafficFineQueryType() returns.
 */
package com.dorvevel.networking.model.vrg;

public enum TrafficFineQueryType {
    Undefined(0),
    LicensePlateNo(1),
    SlipNo(2),
    BasedOnDecleration(3);

    private int trafficFineQueryType;

    TrafficFineQueryType(int trafficFineQueryType) {
        this.trafficFineQueryType = trafficFineQueryType;
    }

    public final int getTrafficFineQueryType() {
        return this.trafficFineQueryType;
    }
}
