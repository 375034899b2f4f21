/*
 * Callback for a completed Unit result: it moves the profile wizard to the EDIT_PROFILE step, then
 * clears the view model's loading flag.
 */
package app.profile.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditProfileNavigator extends Lambda implements Function1 {
	public final ProfileViewModel owner;

	public EditProfileNavigator(ProfileViewModel owner) {
		super(1);
		this.owner = owner;
	}

	public final void navigateToEditProfile(Unit it) {
		owner.navigateTo(ProfileWizardStep.EDIT_PROFILE);
		owner.getLoading().set(false);
	}

	@Override
	public Object invoke(Object o) {
		navigateToEditProfile((Unit) o);
		return Unit.INSTANCE;
	}
}
