package app.profile.create;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of refreshProfiles with the same steps: clear loading, log, open the generic error
 * screen with request code 1863.
 */
public final class RefreshProfilesErrorLauncher extends Lambda implements Function1 {
	public final ProfileViewModel owner;

	public RefreshProfilesErrorLauncher(ProfileViewModel owner) {
		super(1);
		this.owner = owner;
	}

	/**
	 * Loading is cleared before anything else, so a failure while logging or launching leaves it
	 * false.
	 */
	public final void showError(Throwable it) {
		owner.getLoading().set(false);
		LogFacade.error(it);
		// mask 6: the two nulls stand for the default arguments
		BaseApplication.Companion.startActivityForResultInContext(ProfileViewModel.getContext(owner), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, ProfileViewModel.getContext(owner), null, null, it, 6, null), 1863);
	}

	@Override
	public Object invoke(Object o) {
		showError((Throwable) o);
		return Unit.INSTANCE;
	}
}
