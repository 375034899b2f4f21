/*
 * Function object that maps a chosen option to an onboarding action by its numeric id. Ids 0, 1
 * and 2 run the activity's primary, secondary and tertiary actions, and id 3 behaves like back.
 */
package app.onboarding;

import app.ui.options.SimpleOption;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StepActionHandler extends Lambda implements Function1 {
    public final OnboardingFlowActivity activity;

    @Override
    public Object invoke(Object option) {
        handleStepAction((SimpleOption) option);
        return Unit.INSTANCE;
    }

    public final void handleStepAction(SimpleOption option) {
        // Ids outside 0 to 3 match no case and the call returns without touching the activity; for
        // example an option with id 4 does nothing.
        switch (option.getId()) {
            case 0:
                OnboardingFlowActivity.onPrimaryAction(activity);
                break;
            case 1:
                OnboardingFlowActivity.onSecondaryAction(activity);
                break;
            case 2:
                OnboardingFlowActivity.onTertiaryAction(activity);
                break;
            case 3:
                // Going through onBackPressed means any back handling the activity defines also
                // applies here.
                activity.onBackPressed();
                break;
        }
    }

    public StepActionHandler(OnboardingFlowActivity activity) {
        super(1);
        this.activity = activity;
    }
}
