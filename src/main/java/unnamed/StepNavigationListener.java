package unnamed;

/**
 * The step buttons of the Orange savings cancel's pages: forward and back, which
 * OrangeAccountPagerFragment answers.
 */
public interface StepNavigationListener {

    void onNextStep();

    void onPreviousStep();
}
