/*
 * Subscribes to a bookmark list and an entitlement LiveData for one source id and key, and passes
 * their changes to a weakly held Listener through ChannelListObserver and ProfileObserver. attach
 * switches the holder on and subscribes with the remembered ids. load swaps subscriptions when the
 * ids change, and detach removes both observers and forgets the ids. Subscriptions use
 * observeForever, so they last until they are removed here, not until a lifecycle ends.
 */
package app.channels.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkInfo;
import app.entitlement.store.EntitlementDao;
import app.entitlement.store.PurchaseEntitlement;
import app.timesync.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ProfileLiveDataHolder {
	public final Observer<List<BookmarkInfo>> channelsObserver;
	public final Observer<PurchaseEntitlement> profileObserver;
	public final BookmarkDao channelRepository;
	public final EntitlementDao profileRepository;
	public final TimeProvider clock;

	@Nullable
	public LiveData<List<BookmarkInfo>> channelsLiveData;
	@Nullable
	public LiveData<PurchaseEntitlement> profileLiveData;
	/**
	 * Held weakly so the holder does not keep the listener alive; the observers drop updates once
	 * it is gone.
	 */
	@Nullable
	public WeakReference<Listener> listenerRef;
	@Nullable
	public String sourceId;
	@Nullable
	public String sourceKey;
	public boolean active;

	public ProfileLiveDataHolder(@NonNull BookmarkDao channelRepository,
						  @NonNull EntitlementDao profileRepository,
						  @NonNull TimeProvider clock) {
		this.channelRepository = channelRepository;
		this.profileRepository = profileRepository;
		this.clock = clock;
		channelsObserver = new ChannelListObserver<>(this);
		profileObserver = new ProfileObserver<>(this);
	}

	public static final WeakReference<Listener> getListenerRef(ProfileLiveDataHolder holder) {
		return holder.listenerRef;
	}

	public final void load(@Nullable String sourceId, @Nullable String sourceKey) {
		// Equal ids with an existing subscription mean there is nothing to do. A null
		// profileLiveData forces a fresh subscribe even for equal ids: load("a", null) while
		// inactive only stores the ids, and a later attach then subscribes to "a".
		if (Intrinsics.areEqual(this.sourceId, sourceId) &&
				Intrinsics.areEqual(this.sourceKey, sourceKey) &&
				profileLiveData != null) {
			return;
		}

		// Old observers are removed first, since observeForever keeps them attached to the
		// previous source.
		if (channelsLiveData != null) {
			channelsLiveData.removeObserver(channelsObserver);
		}
		if (profileLiveData != null) {
			profileLiveData.removeObserver(profileObserver);
		}
		channelsLiveData = null;
		profileLiveData = null;
		this.sourceId = sourceId;
		this.sourceKey = sourceKey;

		if (sourceId == null || !active) {
			return;
		}
		channelsLiveData = channelRepository.queryBookmarks(sourceId, sourceKey);
		channelsLiveData.observeForever(channelsObserver);
		profileLiveData = profileRepository.observeById(sourceId);
		profileLiveData.observeForever(profileObserver);
	}

	public final void attach(@NonNull Listener listener) {
		active = true;
		listenerRef = new WeakReference<>(listener);
		load(sourceId, sourceKey);
	}

	public final void detach() {
		active = false;
		sourceId = null;
		sourceKey = null;
		if (channelsLiveData != null) {
			channelsLiveData.removeObserver(channelsObserver);
		}
		if (profileLiveData != null) {
			profileLiveData.removeObserver(profileObserver);
		}
		channelsLiveData = null;
		profileLiveData = null;
	}

	public interface Listener {
		void onProfileChanged(@Nullable PurchaseEntitlement profile);

		void onChannelsChanged(@Nullable List<BookmarkInfo> channels);
	}

	/**
	 * Returns timestamp minus the clock's current millis, so a timestamp in the past gives a
	 * negative value.
	 */
	public final long elapsedSince(long timestamp) {
		return timestamp - clock.nowMillis();
	}
}
