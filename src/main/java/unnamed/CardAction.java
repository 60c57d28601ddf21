/*
 * Names the three steps of a card flow, in declared order.
 */
package unnamed;

public enum CardAction {
    Inputs,
    Confirm,
    Success
}
