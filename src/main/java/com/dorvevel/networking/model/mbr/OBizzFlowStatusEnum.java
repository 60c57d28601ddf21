/*
 * Lists the flow statuses, each holding an integer code from 0 to 9 that equals its ordinal,
 * because the codes follow declaration order.
 */
package com.dorvevel.networking.model.mbr;

public enum OBizzFlowStatusEnum {

    Undefined(0),
    Start(1),
    CalculateOffer(2),
    OfferAccepted(3),
    ArrangeAppointment(4),

    AppointmentScheduled(5),
    DiscontinueOffer(6),
    AppointmentScheduledByRM(7),
    ProcessSuccess(8),
    ScannedDocument(9);

    private int type;

    OBizzFlowStatusEnum(int type) {
        this.type = type;
    }
}
