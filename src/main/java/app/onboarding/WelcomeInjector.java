/*
 * Dagger MembersInjector for the welcome activity that works only through its static setter, which
 * stores a ChannelRepository in the activity's viewModel field.
 */
package app.onboarding;

import app.channels.ChannelRepository;

import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;

import dagger.MembersInjector;

public final class WelcomeInjector implements MembersInjector<WelcomeActivity> {
    public static void setWelcomeState(WelcomeActivity welcomeActivity, ChannelRepository activity) {
        welcomeActivity.viewModel = activity;
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // Direct injection always throws UnsupportedOperationException, so setWelcomeState is the
        // only way to fill the field.
        throw new UnsupportedOperationException("The WelcomeInjector cannot be used for actual injection.");
    }
}
