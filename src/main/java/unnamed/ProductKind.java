/*
 * Two product kinds, Undefined and OrangeExtra; no other members.
 */
package unnamed;

public enum ProductKind {
    Undefined,
    OrangeExtra
}
