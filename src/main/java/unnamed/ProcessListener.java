package unnamed;

import com.dorvevel.networking.model.common.INGError;

/**
 * What OnboardingFlowController.continueProcess reports to: the request hooks, then that the
 * onboarding process went on, or the error it stopped with.
 */
public interface ProcessListener extends RequestListener {
    void onProcessContinued();

    void onProcessFailed(INGError error);
}
