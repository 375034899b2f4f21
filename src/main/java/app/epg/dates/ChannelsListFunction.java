/*
 * Handles a new channel list. It stores the list size, or 0 for null, as the time renderer's
 * channel start index, and hands the list to the guide view. While the guide is visible and the
 * list is non-empty, it scrolls to a pending focus channel id or station service id, which is used
 * once and then cleared on the fragment. The index found is shared through an IntRef with a posted
 * ScrollToChannelRunnable, which repeats the scroll on a later turn of the view's message queue.
 */
package app.epg.dates;

import android.view.View;
import app.guide.model.Channel;
import app.guide.model.StationSchedule;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

public final class ChannelsListFunction extends Lambda implements Function1 {
	public final EpgFragment fragment;

	public ChannelsListFunction(EpgFragment epgFragment) {
		super(1);
		this.fragment = epgFragment;
	}

	public final void updateChannels(List<Channel> list) {
		EpgFragment.getTimeRenderer(this.fragment).setChannelStartIndex(list != null ? list.size() : 0);
		EpgFragment.getBinding(this.fragment).epgView.setChannels((List) list);
		if (list != null && !list.isEmpty() && EpgFragment.isEpgVisible(this.fragment)) {
			// Stays -1 when neither focus value is set, so the posted runnable then does nothing.
			IntRef intRef = new IntRef();
			intRef.element = -1;
			String focusChannel = EpgFragment.getFocusChannel(this.fragment);
			if (focusChannel != null) {
				Iterator it = list.iterator();
				// Linear search by channel id: for channels [A, B, C] and focus id B this yields
				// 1, and no match yields -1.
				int i = 0;
				while (true) {
					if (!it.hasNext()) {
						i = -1;
						break;
					} else if (Intrinsics.areEqual(((Channel) it.next()).getId(), focusChannel)) {
						break;
					} else {
						i++;
					}
				}
				EpgFragment.getBinding(this.fragment).epgView.setSelection(null, focusChannel);
				EpgFragment.getBinding(this.fragment).epgView.scrollToChannel(i, false);
				intRef.element = i;
				// Clearing the focus id keeps later list updates from scrolling to it again.
				EpgFragment.setFocusChannel(this.fragment, (String) null);
			}
			String focusStationId = EpgFragment.getFocusStationId(this.fragment);
			if (focusStationId != null) {
				// First channel that has a schedule for the focused station.
				int stationIndex = 0;
				Iterator it2 = list.iterator();
				while (true) {
					if (!it2.hasNext()) {
						stationIndex = -1;
						break;
					}
					List<StationSchedule> stationSchedules = ((Channel) it2.next()).getStationSchedules();
					// A channel matches when any of its station schedules has a station whose
					// service id equals the focus id; a null schedule list counts as no match.
					boolean hasStation = false;
					if (stationSchedules != null) {
						if (!(stationSchedules instanceof Collection) || !((Collection) stationSchedules).isEmpty()) {
							Iterator it3 = stationSchedules.iterator();
							while (true) {
								if (!it3.hasNext()) {
									break;
								} else if (Intrinsics.areEqual(((StationSchedule) it3.next()).getStation().getServiceId(), focusStationId)) {
									hasStation = true;
									break;
								}
							}
						}
					}
					if (hasStation) {
						break;
					}
					stationIndex++;
				}
				EpgFragment.getBinding(this.fragment).epgView.setSelection(null, focusStationId);
				EpgFragment.getBinding(this.fragment).epgView.scrollToChannel(stationIndex, false);
				// When both focus values were set, this station index overwrites the channel
				// index, so the station decides the posted scroll.
				intRef.element = stationIndex;
				EpgFragment.setFocusStationId(this.fragment, null);
			}
			this.fragment.allowsSeek();
			View view = this.fragment.getView();
			if (view != null) {
				view.post(new ScrollToChannelRunnable(this, intRef));
			}
		}
	}

	@Override
	public Object invoke(Object obj) {
		updateChannels((List) obj);
		return Unit.INSTANCE;
	}
}
