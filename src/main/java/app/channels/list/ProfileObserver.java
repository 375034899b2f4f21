/*
 * Forwards each emitted entitlement, possibly null, to the holder's listener through
 * onProfileChanged. The weak listener reference is read on every change, so updates are dropped
 * once the listener is cleared or collected.
 */
package app.channels.list;

import androidx.lifecycle.Observer;

import app.entitlement.store.PurchaseEntitlement;

import java.lang.ref.WeakReference;

public final class ProfileObserver<T> implements Observer<PurchaseEntitlement> {
	public final ProfileLiveDataHolder owner;

	public ProfileObserver(ProfileLiveDataHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(PurchaseEntitlement it) {
		WeakReference<ProfileLiveDataHolder.Listener> listenerRef = ProfileLiveDataHolder.getListenerRef(owner);
		if (listenerRef != null) {
			ProfileLiveDataHolder.Listener listener = listenerRef.get();
			if (listener != null) {
				listener.onProfileChanged(it);
			}
		}
	}
}
