/*
 * Lists how a POS appointment is arranged, with Undefined as placeholder.
 */
package com.dorvevel.networking.model.request.quickpos;

public enum PosAppointmentType {
    Undefined,
    Courier,
    Branch
}
