/*
 * Callback for a completed Unit result. It clears the loading flag, empties the view model's
 * channel field by setting it to null, and only then runs the onDone action given at construction.
 */
package app.profile.create;

import app.account.settings.PersonalizationChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProfileResetHandler extends Lambda implements Function1 {
	public final ProfileViewModel owner;
	public final Function0 onDone;

	public ProfileResetHandler(ProfileViewModel owner, Function0 onDone) {
		super(1);
		this.owner = owner;
		this.onDone = onDone;
	}

	public final void resetAndNotify(Unit it) {
		owner.getLoading().set(false);
		owner.getChannels().set((List<PersonalizationChannelItem>) null);
		onDone.invoke();
	}

	@Override
	public Object invoke(Object o) {
		resetAndNotify((Unit) o);
		return Unit.INSTANCE;
	}
}
