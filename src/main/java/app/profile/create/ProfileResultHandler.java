package app.profile.create;

import app.account.model.SessionPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileResultHandler extends Lambda implements Function1 {
	public final ChannelListRouter owner;

	public ProfileResultHandler(ChannelListRouter owner) {
		super(1);
		this.owner = owner;
	}

	public final void handleResult(SessionPermissions it) {
		// CHOOSE_GENRES only when opt-in is both enabled and opted into. Otherwise onDone and a
		// CONFIRMATION step go to navigateOnDone.
		if (it.getRengOptInEnabled() && it.getRengOptedIn()) {
			owner.viewModel.navigateTo(ProfileWizardStep.CHOOSE_GENRES);
		} else {
			ProfileViewModel.navigateOnDone(owner.viewModel, owner.lifecycleOwner, () -> {
				owner.viewModel.navigateTo(ProfileWizardStep.CONFIRMATION);
				return Unit.INSTANCE;
			});
		}
	}

	@Override
	public Object invoke(Object o) {
		handleResult((SessionPermissions) o);
		return Unit.INSTANCE;
	}
}
