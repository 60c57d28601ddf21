/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * a card profile as the payment SDK stores it; the app keeps them by card id.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;

public class DC_CP {
}
