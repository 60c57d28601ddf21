/*
 * Lists the formats an answer item can take, with Undefined first.
 */
package com.dorvevel.networking.model.request.quickpos;

public enum AnswerFormat {
    Undefined,
    PageTitle,
    Info,
    Explanation,
    Header,
    Warning,
    Bubble,
    NoBubble
}
