package com.dorvevel.networking.model.hpl;

/**
 * Type of an account activity
 */
public enum ActivitiesType {

    /**
     * Codes 0 to 2 follow declaration order. Gson maps JSON by constant name, not by code.
     */
    Undefined(0),

    /**
     * Money transfer
     */
    MoneyTransfer(1),

    /**
     * Electronic Fund Transfer
     */
    Eft(2);

    private int activitiesType;

    ActivitiesType(int activitiesType) {
        this.activitiesType = activitiesType;
    }

    public final int getActivitiesType() {
        return activitiesType;
    }
}
