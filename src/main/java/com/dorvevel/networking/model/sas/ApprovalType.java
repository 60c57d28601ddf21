/*
 * Approval modes with no stored code, and the trailing numbers match ordinals, so reordering
 * constants changes them.
 */
package com.dorvevel.networking.model.sas;

public enum ApprovalType {
    Undefined,        //0
    RoleBased,       //1
    GroupSign         //2
}
