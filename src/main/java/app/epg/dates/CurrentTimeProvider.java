/*
 * Supplies the guide's current time as a Timed source; each getTimestamp call reads the fragment's
 * clock afresh, and the constructor keeps only the fragment.
 */
package app.epg.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.epg.model.Timed;

public final class CurrentTimeProvider implements Timed {

	public final EpgFragment fragment;

	public CurrentTimeProvider(Context context, EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final long getTimestamp() {
		return this.fragment.getClock().nowMillis();
	}
}
