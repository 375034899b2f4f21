/*
 * Builds and maintains the profile switcher list. load fetches colours and profiles together,
 * turns each profile into a ProfileSwitcherItem with a parsed colour and an edit flag, and appends
 * a create-new entry. markSelected, markUnselected and clearSelections change an item's focus
 * state by putting a copy into a fresh list. onItemClicked routes a click by that state to the
 * listener or to applyProfile, which stores the new id, clears caches and reminders and restarts
 * through the splash screen.
 */
package app.profile.create;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.account.settings.ProfileSwitcherItem;
import app.base2.BaseApplication;
import com.ralrevex.horizongo.core.activity.splash.SplashProfileActivity;
import app.log.LogFacade;
import app.login.session.SessionManager;
import app.net.response.LifecycleUtils;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.observable.StatefulViewModel;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationProfile;
import app.personalization2.PersonalizationRepository;
import app.reminder.ReminderScheduler;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.model.profile.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import service.api.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProfileEditorViewModel extends StatefulViewModel {
	public final Context context;
	public final PersonalizationRepository channelStore;
	public final UserSession selectedIdStore;
	public final SessionManager refresher;
	public final ReminderScheduler cache;
	/**
	 * Holds one item per profile, plus a trailing create_new entry unless exactly 7 profiles were
	 * loaded; it is null until the first load succeeds.
	 */
	public final ObservableField<List<ProfileSwitcherItem>> channelListLive = new ObservableField<>();
	public final ObservableBoolean loadingState = new ObservableBoolean();
	/**
	 * The load in flight; it is cancelled before a new load starts and in onCleared.
	 */
	public ObservableFuture<?> loadJob;
	/**
	 * Set by load and cleared when the lifecycle passed to load stops; while it is null, clicks
	 * that need it are ignored.
	 */
	public @Nullable
	EditorListener listener;

	public ProfileEditorViewModel(Context context, PersonalizationRepository channelStore, UserSession selectedIdStore, SessionManager refresher, ReminderScheduler cache) {
		this.context = context;
		this.channelStore = channelStore;
		this.selectedIdStore = selectedIdStore;
		this.refresher = refresher;
		this.cache = cache;
	}

	public final ObservableBoolean getLoadingState() {
		return loadingState;
	}

	public final ObservableField<List<ProfileSwitcherItem>> getChannelListLive() {
		return channelListLive;
	}

	/**
	 * Sets every item whose focus state is not 0 to 0 by copying it, and keeps items already at 0
	 * as they are. A new list instance is set so that the field sees a change.
	 */
	public final void clearSelections() {
		List<ProfileSwitcherItem> list = channelListLive.get();
		if (list != null) {
			Collection<ProfileSwitcherItem> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
			for (ProfileSwitcherItem item : list) {
				if (item.getFocusState() != 0) {
					item = item.copy(item.getProfileId(), item.getType(), item.getColor(), item.getName(), 0, item.getCanEdit(), item.getProfile(), item.getPersonalizationColor());
				}
				updated.add(item);
			}
			channelListLive.set((List<ProfileSwitcherItem>) updated);
		}
	}

	/**
	 * Finds the first item with the given id and, only if its focus state is 1, sets it to 0 in a
	 * copied list. A null id or an id that is not in the list changes nothing.
	 */
	public final void markUnselected(@Nullable String profileId) {
		List<ProfileSwitcherItem> list = channelListLive.get();
		if (list != null) {
			List<ProfileSwitcherItem> items = CollectionsKt.toMutableList((Collection<ProfileSwitcherItem>) list);
			if (items != null) {
				Iterator<ProfileSwitcherItem> iterator = items.iterator();
				ProfileSwitcherItem element;
				String elementId;
				do {
					if (!iterator.hasNext()) {
						element = null;
						break;
					}
					element = iterator.next();
					elementId = element.getProfileId();
					if (profileId == null) {
						return;
					}
				} while (!Intrinsics.areEqual(elementId, profileId));

				if (element != null) {
					if (element.getFocusState() != 1) {
						return;
					} else {
						int index = items.indexOf(element);
						ProfileSwitcherItem updated = element.copy(element.getProfileId(), element.getType(), element.getColor(), element.getName(), 0, element.getCanEdit(), element.getProfile(), element.getPersonalizationColor());
						items.set(index, updated);
						channelListLive.set(items);
					}
				}
			}
		}
	}

	/**
	 * Like markUnselected in the other direction: the matched item moves to focus state 1 only if
	 * it is not already 1 and canEdit is true. Shared profiles and the create_new entry, whose
	 * canEdit is false, therefore never become selected.
	 */
	public final void markSelected(@Nullable String profileId) {
		List<ProfileSwitcherItem> list = channelListLive.get();
		if (list != null) {
			List<ProfileSwitcherItem> items = CollectionsKt.toMutableList((Collection<ProfileSwitcherItem>) list);
			if (items != null) {
				Iterator<ProfileSwitcherItem> iterator = items.iterator();
				ProfileSwitcherItem element;
				String elementId;
				do {
					if (!iterator.hasNext()) {
						element = null;
						break;
					}
					element = iterator.next();
					elementId = element.getProfileId();
					if (profileId == null) {
						return;
					}
				} while (!Intrinsics.areEqual(elementId, profileId));

				if (element != null) {
					if (element.getFocusState() != 1 && element.getCanEdit()) {
						int index = items.indexOf(element);
						ProfileSwitcherItem updated = element.copy(element.getProfileId(), element.getType(), element.getColor(), element.getName(), 1, element.getCanEdit(), element.getProfile(), element.getPersonalizationColor());
						items.set(index, updated);
						channelListLive.set(items);
					}
				}
			}
		}
	}

	/**
	 * Stores the listener until lifecycleOwner stops, cancels any earlier load, and shows loading
	 * until the zipped subscriptions and profiles arrive or fail.
	 */
	public final void load(LifecycleOwner lifecycleOwner, EditorListener listener) {
		this.listener = listener;
		LifecycleUtils.observeStop(lifecycleOwner.getLifecycle(), () -> {
			this.listener = null;
			return Unit.INSTANCE;
		});
		ObservableFuture<?> job = loadJob;
		if (job != null) {
			job.cancel();
		}
		loadingState.set(true);
		loadJob = ObservableFuture.Companion.zip(channelStore.getSubscriptions(), channelStore.getProfiles())
				.map(result -> {
					List<PersonalizationColor> colors = result.component1();
					List<PersonalizationProfile> profiles = result.component2();
					if (profiles == null) {
						profiles = CollectionsKt.emptyList();
					}
					// Sized for the profiles. With 3 profiles the published list ends with 4
					// items; with 7 profiles it holds only those 7.
					List<ProfileSwitcherItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
					for (PersonalizationProfile profile : profiles) {
						// Takes the first colour whose name equals the profile's colour value; if
						// none matches, color stays null.
						Iterator<PersonalizationColor> iterator = colors.iterator();
						PersonalizationColor color;
						do {
							if (!iterator.hasNext()) {
								color = null;
								break;
							}
							color = iterator.next();
						} while (!Intrinsics.areEqual(color.getName(), profile.getColour()));
						String colorCode = null;
						if (color != null) {
							colorCode = color.getCode();
						}
						int parsedColor;
						try {
							// fall back to the profile's own colour value
							if (colorCode == null) {
								colorCode = profile.getColour();
							}
							// A value that parseColor cannot read is logged and replaced by -1.
							parsedColor = Color.parseColor(colorCode);
						} catch (IllegalArgumentException e) {
							LogFacade.error(e);
							parsedColor = -1;
						}
						// canEdit is true unless shared is exactly TRUE, so a null shared value
						// counts as editable. Each item starts with type 0 and focus state 0 and
						// keeps both the profile and its matched colour.
						items.add(new ProfileSwitcherItem(
								profile.getProfileId(),
								0,
								parsedColor,
								profile.getName(),
								0,
								!Intrinsics.areEqual(profile.getShared(), Boolean.valueOf(true)),
								profile,
								color
						));
					}
					// append the "create new" entry unless the list already holds 7 profiles;
					// mask 192 leaves the last two constructor arguments at their defaults
					channelListLive.set(items.size() != 7
							? CollectionsKt.plus((Collection<ProfileSwitcherItem>) items, new ProfileSwitcherItem("create_new", 1, -1, "New", 0, false, null, null, 192, null))
							: items);
					loadingState.set(false);
					return Unit.INSTANCE;
				})
				.onError(t -> {
					// On failure the error screen opens as a plain activity, not for a result, and
					// loading is cleared; the list keeps its previous value.
					BaseApplication.Companion.startActivityInContext(context, GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, context, null, null, t, 6, null));
					loadingState.set(false);
					return Unit.INSTANCE;
				})
				.observe(lifecycleOwner);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		ObservableFuture<?> job = this.loadJob;
		if (job != null) {
			job.cancel();
		}
	}

	/**
	 * In focus state 0 a tap acts: the create_new entry asks the listener to start creation, and
	 * any other item is applied as the current profile. In state 1 a tap on a real profile goes to
	 * onItemSelected. Other states, and listener calls while the listener is null, do nothing.
	 */
	public final void onItemClicked(ProfileSwitcherItem item) {
		switch (item.getFocusState()) {
			case 0:
				if (Intrinsics.areEqual(item.getProfileId(), "create_new")) {
					@Nullable
					EditorListener it = listener;
					if (it != null) {
						it.onCreateNew();
						break;
					}
				} else {
					@Nullable
					PersonalizationProfile it = item.getProfile();
					if (it != null) {
						applyProfile(it);
					}
				}
				break;

			case 1:
				if (!Intrinsics.areEqual(item.getProfileId(), "create_new")) {
					@Nullable
					EditorListener it = listener;
					if (it != null) {
						it.onItemSelected(item);
					}
				}
		}
	}

	public final void applyProfile(PersonalizationProfile profile) {
		// Applying the profile that is already current does nothing, so no restart happens.
		if (Intrinsics.areEqual(selectedIdStore.getUserId(), profile.getProfileId())) {
			return;
		}
		// The id is stored, caches and reminders are cleared and language preferences are synced,
		// all before the splash activity starts with false.
		this.selectedIdStore.setRegion(profile.getProfileId());
		this.refresher.clearCaches();
		this.cache.cancelReminders();
		this.channelStore.syncLanguagePreferences(profile);
		BaseApplication.Companion.startActivityInContext(context, SplashProfileActivity.Companion.createIntent(context, false));
	}

	/**
	 * Switches to a profile picked on another screen, which hands over only its id: the stored
	 * profile with that id is applied as applyProfile does, then onSwitched runs. An id no longer
	 * in the list switches nothing.
	 */
	public final void switchProfile(Profile profile, Function0<Unit> onSwitched) {
		// On error the failure is only logged, and onSwitched does not run.
		channelStore.getProfiles()
				.onSuccess(profiles -> {
					for (PersonalizationProfile candidate : profiles != null ? profiles : CollectionsKt.<PersonalizationProfile>emptyList()) {
						if (Intrinsics.areEqual(candidate.getProfileId(), profile.getId())) {
							applyProfile(candidate);
							break;
						}
					}
					onSwitched.invoke();
					return Unit.INSTANCE;
				})
				.onError(t -> {
					LogFacade.error(t);
					return Unit.INSTANCE;
				})
				.observe(Markers.first());
	}

	public interface EditorListener {
		void onItemSelected(ProfileSwitcherItem selectedItem);

		void onCreateNew();
	}

	static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	@Deprecated
	public static final ProfileEditorViewModel.Companion companion = new ProfileEditorViewModel.Companion(null);

	public static final ProfileEditorViewModel.Companion getCompanion() {
		return companion;
	}

}
