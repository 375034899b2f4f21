/*
 * Callback that receives the personalization profiles and finds the one whose id matches the view
 * model's current profile id. It records in hasFavoriteChannels whether that profile has any
 * favourite channels, then clears the loading flag.
 */
package app.profile.create;

import app.personalization.PersonalizationProfile;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ChannelSelectionUpdater extends Lambda implements Function1 {
	public final ProfileViewModel owner;

	public ChannelSelectionUpdater(ProfileViewModel owner) {
		super(1);
		this.owner = owner;
	}

	public final void updateSelection(List<PersonalizationProfile> it) {
		// A null list is treated as empty, which leaves hasFavorites false.
		if (it == null) {
			it = CollectionsKt.emptyList();
		}
		boolean hasFavorites = false;
		List<PersonalizationProfile> list = it;
		Iterator<PersonalizationProfile> iterator = list.iterator();
		PersonalizationProfile selectedProfile;
		selectedProfile = null;
		while (iterator.hasNext()) {
			PersonalizationProfile element = iterator.next();
			String profileId = element.getProfileId();
			String selectedId = owner.getCurrentProfileId();
			if (Intrinsics.areEqual(profileId, selectedId)) {
				selectedProfile = element;
				break;
			}
		}
		// No matching profile, a null favourites list or an empty one all give false; one or more
		// favourites give true.
		if (selectedProfile != null) {
			List<String> favoriteChannels = selectedProfile.getFavoriteChannels();
			if (favoriteChannels != null) {
				if (!favoriteChannels.isEmpty()) {
					hasFavorites = true;
				}
			}
		}
		if (owner.getHasFavoriteChannels().get() != hasFavorites) {
			owner.getHasFavoriteChannels().set(hasFavorites);
		}
		// Loading is cleared in every case, whether or not a profile matched.
		owner.getLoading().set(false);
	}

	@Override
	public Object invoke(Object o) {
		updateSelection((List) o);
		return Unit.INSTANCE;
	}
}
