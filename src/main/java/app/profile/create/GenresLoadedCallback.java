/*
 * Handles the pair of saved profiles and channel guide for the profile view model. It finds the
 * profile whose id equals the current profile id and maps that profile's favourite channel ids to
 * guide channels. If no channel items are loaded yet, it builds checkable items from the guide. It
 * then sorts the items with the favourites, publishes them and sets allChannelsChecked. Initial
 * channel ids are cleared after use, and content-loaded and loading-off end the update.
 */
package app.profile.create;

import app.account.settings.PersonalizationChannelItem;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.personalization.PersonalizationProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class GenresLoadedCallback extends Lambda implements Function1 {
    public final ProfileViewModel viewModel;

    public GenresLoadedCallback(ProfileViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onGenresLoaded((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void onGenresLoaded(Pair<? extends List<PersonalizationProfile>, ChannelGuide> pair) {
        // A null profile list is treated as empty, so no profile is found and no channel comes out
        // preselected.
        Iterable iterable = (List<PersonalizationProfile>) pair.component1();
        ChannelGuide channelGuide = pair.component2();
        Iterator it = (iterable == null ? kotlin.collections.CollectionsKt.emptyList() : iterable).iterator();
        Object next;
        // This is a linear search that leaves next null when no profile matches; areEqual is
        // null-aware, so a null current id matches a profile with a null id.
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!Intrinsics.areEqual(((PersonalizationProfile) next).getProfileId(), this.viewModel.getCurrentProfileId()));
        PersonalizationProfile personalizationProfile = (PersonalizationProfile) next;
        Iterable channelIds;
        List selectedChannels;
        // selectedChannels stays null when no profile matched or the profile has no favourites
        // list; it becomes an empty list just below.
        if (personalizationProfile != null && (channelIds = personalizationProfile.getFavoriteChannels()) != null) {
            selectedChannels = new ArrayList<>();
            // The profile's channel ids are kept in order, and each is matched on the channel's
            // first station service id.
            // An id with no guide channel, or a guide with a null channel list, adds nothing, so
            // this list can be shorter than the profile's ids.
            for (String channelId : (Iterable<String>) channelIds) {
                Iterable channels = channelGuide.getChannels();
                Channel channel;
                if (channels != null) {
                    Iterator it2 = channels.iterator();
                    while (true) {
                        Object candidate;
                        if (it2.hasNext()) {
                            candidate = it2.next();
                            // Only the first guide channel that matches is taken, so a later
                            // duplicate in the guide is never added.
                            if (!Intrinsics.areEqual(((Channel) candidate).getFirstStationLogo(), channelId)) {
                                continue;
                            }
                        } else {
                            candidate = null;
                        }
                        channel = (Channel) candidate;
                        break;
                    }
                } else {
                    channel = null;
                }
                if (channel != null) {
                    selectedChannels.add(channel);
                }
            }
        } else {
            selectedChannels = null;
        }
        if (selectedChannels == null) {
            selectedChannels = kotlin.collections.CollectionsKt.emptyList();
        }
        // Items that are already loaded are reused as they are, keeping their checked state; only
        // their order is recomputed below.
        List items = (List) this.viewModel.getChannels().get();
        // Build the items from the guide only when none are loaded yet
        if (items == null || items.isEmpty()) {
            Iterable channels = channelGuide.getChannels();
            if (channels == null) {
                channels = kotlin.collections.CollectionsKt.emptyList();
            }
            // The capacity is the guide's channel count, or 10 when the channels are not a
            // collection.
            items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(channels, 10));
            for (Channel channel : (Iterable<Channel>) channels) {
                String title = channel.getTitle();
                // Ids in the initial channel ids win over the saved profile. Both checks below
                // compare getId(), while the lookup above matched on the service id.
                List initialChannelIds = ProfileViewModel.getInitialChannelIds(this.viewModel);
                boolean selected;
                if (initialChannelIds == null || !initialChannelIds.contains(channel.getId())) {
                    selected = false;
                    // This is a linear scan over the preselected channels for one with the same
                    // id; it stops at the first hit.
                    for (Object selectedChannel : selectedChannels) {
                        if (Intrinsics.areEqual(((Channel) selectedChannel).getId(), channel.getId())) {
                            selected = true;
                            break;
                        }
                    }
                } else {
                    selected = true;
                }
                items.add(new PersonalizationChannelItem(channel, title, selected, false));
            }
        }
        // sortedWith returns a new list, so items keeps its old order and only sortedItems is
        // published.
        List sortedItems = kotlin.collections.CollectionsKt.sortedWith((Iterable) items, (Comparator) new ChannelOrderComparator(selectedChannels));
        // This is cleared after use, so a later load does not reapply the same initial selection
        // over the user's choices.
        ProfileViewModel.setInitialChannelIds(this.viewModel, null);
        this.viewModel.getChannels().set(sortedItems);
        ArrayList checkedItems = new ArrayList<>();
        for (Object item : sortedItems) {
            if (((PersonalizationChannelItem) item).getChecked()) {
                checkedItems.add(item);
            }
        }
        // An empty list counts as all checked, since 0 equals 0; 3 checked out of 5 gives false.
        this.viewModel.getAllChannelsChecked().set(checkedItems.size() == sortedItems.size());
        ProfileViewModel.onContentLoaded(this.viewModel);
        this.viewModel.getLoading().set(false);
    }
}
