/*
 * Names the three kinds of answer input: RadioButton, Text and MultiRadio.
 */
package com.dorvevel.networking.model.common;

public enum InvAnswerType {
    RadioButton,
    Text,
    MultiRadio
}
