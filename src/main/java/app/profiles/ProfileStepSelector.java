/*
 * Turns one wizard step into a newly built screen fragment and hands both the fragment and the
 * step to the activity. Kotlin code can call this object directly as a one-argument function. It
 * can also call selectStep itself. Nothing is cached between calls, so each matching step gets a
 * fresh fragment instance. A step the switch does not cover produces nothing and reaches the
 * activity not at all.
 */
package app.profiles;

import app.overlay.ContentFragment;
import app.profile.create.ProfileWizardStep;
import app.profile.step.CreateProfileExitFragment;
import app.profile.step.CreateProfileFragment;
import app.profile.step.CreateProfileStepFragment;
import app.profile.step.ChannelOrderStepFragment;
import app.profile.step.CreateProfileConfirmFragment;
import app.profile.step.EditProfileFragment;
import app.profile.step.GenreStepFragment;
import app.profile.step.ListStepFragment;
import app.profile.step.ProfileStepFragment;
import app.profile.step.SelectionStepFragment;

import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the create or edit profile screen that matches each ProfileWizardStep it receives. It keeps no
 * state of its own beyond the activity.
 */
public final class ProfileStepSelector extends Lambda implements Function1 {
    /**
     * Receives every fragment built here; set once by the constructor and never reassigned.
     */
    public final CreateOrEditProfileActivity activity;

    public final void selectStep(ProfileWizardStep step) {
        // Stays null for a null step or for any step the switch does not list, which turns the
        // whole call into a no-op.
        ContentFragment fragment = null;
        if (step != null) {
            // Ten steps map one-to-one to fragment classes, paired exactly as written, e.g.
            // DELETE_PROFILE builds an EditProfileFragment and EDIT_PROFILE a ProfileStepFragment.
            switch (step) {
                case CHANNEL_LIST_OVERVIEW:
                    fragment = new CreateProfileStepFragment();
                    break;
                case CLEAR_CHANNEL_LIST:
                    fragment = new CreateProfileConfirmFragment();
                    break;
                case CHOOSE_NAME:
                    fragment = new CreateProfileFragment();
                    break;
                case CHOOSE_COLOR:
                    fragment = new SelectionStepFragment();
                    break;
                case CHOOSE_GENRES:
                    fragment = new GenreStepFragment();
                    break;
                case CHOOSE_CHANNELS:
                    fragment = new ListStepFragment();
                    break;
                case CHOOSE_CHANNEL_ORDER:
                    fragment = new ChannelOrderStepFragment();
                    break;
                case DELETE_PROFILE:
                    fragment = new EditProfileFragment();
                    break;
                case CONFIRMATION:
                    fragment = new CreateProfileExitFragment();
                    break;
                case EDIT_PROFILE:
                    fragment = new ProfileStepFragment();
                    break;
            }
        }

        if (fragment != null) {
            // The step goes along with the fragment it selected, so the activity receives both
            // together.
            CreateOrEditProfileActivity.access$showFragment(this.activity, fragment, step);
        }
    }

    /**
     * Generic bridge for Function1. Anything that is not a ProfileWizardStep fails the cast with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object step) {
        this.selectStep((ProfileWizardStep) step);
        return Unit.INSTANCE;
    }

    public ProfileStepSelector(CreateOrEditProfileActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class this is a one-argument function.
        super(1);
        this.activity = activity;
    }
}
