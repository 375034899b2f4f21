/*
 * On click, opens the channel filter as a child fragment of the guide fragment, passing 1 when the
 * view model's filter type is 1 and 0 for any other filter type.
 */
package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.livetv.grid.ChannelFilterFragment;
import androidx.fragment.app.FragmentTransaction;

public final class ChannelFilterClickListener implements View.OnClickListener {

	public final EpgFragment fragment;

	public ChannelFilterClickListener(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final void onClick(View view) {
		FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
		ChannelFilterFragment.Companion companion = ChannelFilterFragment.Companion;
		int i = 0;
		if (EpgFragment.getViewModel(this.fragment).getFilterType() == 1) {
			i = 1;
		}
		// The filter fragment is added under the tag "channelFilterFragment" and committed at
		// once; the inflater and parent view given to the constructor are not kept.
		transaction.add(companion.newInstance(i), "channelFilterFragment");
		transaction.commit();
	}
}
