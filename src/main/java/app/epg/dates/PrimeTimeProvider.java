/*
 * Timed source that returns the fragment clock's current milliseconds on each getTimestamp call,
 * the same as CurrentTimeProvider; only the fragment is kept from the constructor arguments.
 */
package app.epg.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.epg.model.Timed;

public final class PrimeTimeProvider implements Timed {

	public final EpgFragment fragment;

	public PrimeTimeProvider(Context context, EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final long getTimestamp() {
		return this.fragment.getClock().nowMillis();
	}
}
