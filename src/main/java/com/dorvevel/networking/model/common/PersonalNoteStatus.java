/*
 * Active or passive state of a personal note, with Undefined as the default.
 */
package com.dorvevel.networking.model.common;

public enum PersonalNoteStatus {
    Undefined,
    Active,
    Passive
}
