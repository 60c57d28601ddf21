/*
 * Fixed set of feature switches, each carrying the boolean given in its constant; every constant
 * here starts false, and no method in this enum changes it.
 */
package unnamed;

public enum FeatureFlag {
    CardAdvantagesButton(false),
    ShowEndlessLoanCardDisableMessage(false),
    DisableSslPinning(false),
    RemoveAccountInformationFromOmnitureContext(false),
    ActivationPageInteractionPoint(false),
    VisibilityOfKvkkContractInMyPage(false);

    private boolean isActive;

    FeatureFlag(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }
}
