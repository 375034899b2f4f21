/*
 * No-argument callback that picks the next wizard step: CHANNEL_LIST_OVERVIEW when the view model
 * reports its channels as loaded, otherwise CHOOSE_GENRES.
 */
package app.profile.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OverviewNavigationLambda extends Lambda implements Function0 {
	public final ProfileViewModel owner;

	public OverviewNavigationLambda(ProfileViewModel owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public Object invoke() {
		navigate();
		return Unit.INSTANCE;
	}

	/**
	 * The check is made each time the callback runs, not when it is constructed.
	 */
	public final void navigate() {
		if (ProfileViewModel.isChannelsLoaded(owner)) {
			owner.navigateTo(ProfileWizardStep.CHANNEL_LIST_OVERVIEW);
		} else {
			owner.navigateTo(ProfileWizardStep.CHOOSE_GENRES);
		}
	}
}
