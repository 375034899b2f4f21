/*
 * Forwards each channel list emitted by a LiveData to the listener of its ProfileLiveDataHolder.
 * The weak listener reference is read on every change, so nothing is forwarded once the listener
 * is cleared or collected.
 */
package app.channels.list;

import androidx.lifecycle.Observer;

import app.bookmark.BookmarkInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ChannelListObserver<T> implements Observer<List<BookmarkInfo>> {
	public final ProfileLiveDataHolder owner;

	public ChannelListObserver(ProfileLiveDataHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(List<BookmarkInfo> it) {
		WeakReference<ProfileLiveDataHolder.Listener> listenerRef = ProfileLiveDataHolder.getListenerRef(owner);
		if (listenerRef != null) {
			ProfileLiveDataHolder.Listener listener = listenerRef.get();
			if (listener != null) {
				listener.onChannelsChanged(it);
			}
		}
	}
}
