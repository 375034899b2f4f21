/*
 * Holds the bindable fields that the channels screen reads and writes. Callbacks such as
 * EpgUpdateAction fill them: errorMessage receives the selected program's title or short
 * description, selectedChannelId its station id and currentPrograms its still image, while
 * favoriteToggles is reset to false. The DetailQuickLookViewModel built in the constructor
 * receives the bind calls from EpgUpdateAction and EpgRefreshAction.
 */
package app.epg.channels.ui;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.rating2.livedata.DistinctLiveData;
import app.detail.DetailQuickLookViewModel;
import app.image.ImageUrl;
import app.lifecycle.LifecycleItem;

import androidx.databinding.ObservableLong;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observable state for the EPG channels screen. It owns a DetailQuickLookViewModel and forwards pause and
 * destroy to it.
 */
public final class ChannelsViewModel extends LifecycleItem {
    public final boolean hasNotifications = true;
    /**
     * Created once per view model with the same context and owner and never replaced; the getter
     * exposes this single instance.
     */
    public final DetailQuickLookViewModel channelsRepository;
    public final ObservableField<String> errorMessage;
    public final ObservableField<String> searchQuery;
    /**
     * The primitive observables start at false and 0; the reference fields start as null.
     */
    public final ObservableBoolean loadingState = new ObservableBoolean();
    public final ObservableLong channelNumbers = new ObservableLong();
    public final ObservableLong channelNames = new ObservableLong();
    public final ObservableField<String> selectedChannelId = new ObservableField<>();
    public final ObservableBoolean favoriteToggles = new ObservableBoolean();
    /**
     * Both image fields are DistinctLiveData instances typed as ObservableField, so code that sets
     * them goes through that subclass.
     */
    public final ObservableField<ImageUrl> currentPrograms = new DistinctLiveData<>();
    public final ObservableField<ImageUrl> nextPrograms = new DistinctLiveData<>();
    public final ObservableBoolean favoriteChannelsState = new ObservableBoolean();
    public final ObservableBoolean recordingState = new ObservableBoolean();
    public final ObservableField<String> title;

    public ChannelsViewModel(Context context, LifecycleOwner owner) {
        ObservableField<String> observableField = new ObservableField<>();
        this.title = observableField;
        this.searchQuery = new ObservableField<>();
        this.errorMessage = new ObservableField<>();
        this.channelsRepository = new DetailQuickLookViewModel(context, owner);
    }

    @Override
    public void onPause() {
        // super runs first and the owned view model second, so this item is paused before its
        // child.
        super.onPause();
        this.channelsRepository.onPause();
    }

    @Override
    public void onDestroy() {
        // Same order as in onPause: this item is destroyed before the owned view model.
        super.onDestroy();
        this.channelsRepository.onDestroy();
    }

    public final ObservableField<String> getSearchQuery() {
        return this.searchQuery;
    }

    public final ObservableField<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final DetailQuickLookViewModel getChannelsRepository() {
        return this.channelsRepository;
    }

    /**
     * Returns the channelNames field; no getter is named after that field.
     */
    public final ObservableLong getNamesState() {
        return this.channelNames;
    }

    public final ObservableBoolean getLoadingState() {
        return this.loadingState;
    }

    public final ObservableBoolean getFavoriteToggles() {
        return this.favoriteToggles;
    }

    public final ObservableField<ImageUrl> getNextPrograms() {
        return this.nextPrograms;
    }

    public final ObservableField<String> getSelectedChannelId() {
        return this.selectedChannelId;
    }

    public final ObservableBoolean getFavoriteChannelsState() {
        return this.favoriteChannelsState;
    }

    public final ObservableField<ImageUrl> getCurrentPrograms() {
        return this.currentPrograms;
    }

    public final boolean isLive() {
        return this.hasNotifications;
    }

    public final ObservableLong getChannelNumbers() {
        return this.channelNumbers;
    }

    public final ObservableBoolean getRecordingState() {
        return this.recordingState;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }
}
