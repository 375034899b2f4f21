/*
 * Click listener that asks the guide fragment to show the guide on any click, ignoring the clicked
 * view; the inflater and parent arguments are unused.
 */
package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PresenterClickListener implements View.OnClickListener {

	public final EpgFragment fragment;

	public PresenterClickListener(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final void onClick(View view) {
		EpgFragment.showEpg(this.fragment);
	}
}
