/*
 * Holds the channel list and category feed for a channel screen, loaded through ChannelRepository.
 * loadAllChannels fetches the category feed and then all channels, and stores both.
 * loadChannelsNamed fetches one category's channels and stores only the list. Each public load
 * cancels the request held in pendingRequest and sets loading. It ends in a store step, which
 * clears loading and runs the caller's callback, or in showError, which clears loading and opens
 * the error screen. The static forward methods let separate callback classes reach these private
 * steps.
 */
package app.detail.actions;

import app.R;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import app.base2.BaseApplication;
import app.channel.ChannelRepository;
import app.frequency.model.FrequencyCategoryFeed;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyChannelFeed;
import app.lifecycle.LifecycleItem;
import app.log.LogFacade;
import app.observable.ObservableFuture;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Maintains channels & channel category state.
 */
public final class FrequencyPresenter extends LifecycleItem {
    private final Context context;
    /**
     * Pixel width from a dimension resource. Every channel image URL requested here is built for
     * this width.
     */
    private final int largeWidth;
    private final ChannelRepository repository;
    private final ObservableBoolean loading;
    /**
     * Written only on the loadAllChannels path. loadChannelsNamed keeps whatever feed the last
     * full load stored.
     */
    private FrequencyCategoryFeed channelList;
    /**
     * Replaced by each successful load of either kind, and unset until the first one.
     */
    private List<FrequencyChannel> channels;
    // The request in flight; the next load cancels it.
    private ObservableFuture<?> pendingRequest;

    public FrequencyPresenter(Context context, ChannelRepository repository) {
        super();
        this.context = context;
        this.repository = repository;
        this.loading = new ObservableBoolean(true);
        final int bestOfWebChannelLargeWidth = R.dimen.best_of_web_channel_large_width;
        this.largeWidth = this.context.getResources().getDimensionPixelSize(bestOfWebChannelLargeWidth);
    }

    // Entry points of the Java callbacks in this package.
    public static final void forwardError(FrequencyPresenter presenter, Throwable e) {
        presenter.forwardError(e);
    }

    public static final void forwardLoadForCategory(FrequencyPresenter presenter, LifecycleOwner loader, FrequencyCategoryFeed category, Function0<Unit> callback) {
        presenter.loadChannelsForCategory(loader, category, callback);
    }

    public static final void forwardApply(FrequencyPresenter presenter, FrequencyChannelFeed channels, Function0<Unit> callback) {
        presenter.storeChannels(channels, callback);
    }

    public static final void forwardApplyForCategory(FrequencyPresenter presenter, FrequencyChannelFeed channels, FrequencyCategoryFeed category, Function0<Unit> callback) {
        presenter.storeChannelsForCategory(channels, category, callback);
    }

    /**
     * Cancels and forgets the in-flight request. With no request pending it does nothing.
     */
    private void cancelRequests() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    private void forwardError(final Throwable e) {
        showError(e);
    }

    @NonNull
    public FrequencyCategoryFeed getChannelList() {
        return channelList;
    }

    @NonNull
    public List<FrequencyChannel> getChannels() {
        return channels;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    /**
     * Loads the category feed, then all channels.
     */
    public void loadAllChannels(final LifecycleOwner loader, final Function0<Unit> callback) {
        // Cancelling first leaves only the newest load tracked in pendingRequest.
        cancelRequests();

        loading.set(true);

        // pendingRequest first holds the category request. On success, loadChannelsForCategory
        // replaces it with the all-channels request, so a later cancel reaches whichever stage is
        // running.
        pendingRequest = repository.getCategoryFeed()
                .onSuccess(category -> {
                    loadChannelsForCategory(loader, category, callback);
                    return Unit.INSTANCE;
                })
                .onError(error -> {
                    forwardError(error);
                    return Unit.INSTANCE;
                })
                .bind(loader);
    }

    public void loadChannelsNamed(final LifecycleOwner loader, final String category, final Function0<Unit> callback) {
        cancelRequests();
        loading.set(true);
        // The category name selects which channels the repository returns. channelList is not
        // touched here.
        pendingRequest = repository.getCategoryChannels(FrequencyChannel.imageUrls.getChannelImageUrl(largeWidth), category)
                .onSuccess(category1 -> {
                    storeChannels(category1, callback);
                    return Unit.INSTANCE;
                })
                .onError(error -> {
                    forwardError(error);
                    return Unit.INSTANCE;
                })
                .bind(loader);
    }

    /**
     * Loads all channels and stores them together with the given category feed.
     */
    private void loadChannelsForCategory(LifecycleOwner loader, FrequencyCategoryFeed category, Function0<Unit> callback) {
        // Runs from the category success handler, where loading is already true, so it neither
        // cancels nor resets loading before replacing pendingRequest.
        pendingRequest = repository.getAllChannelsFeed(FrequencyChannel.imageUrls.getChannelImageUrl(largeWidth))
                .onSuccess(channel -> {
                    storeChannelsForCategory(channel, category, callback);
                    return Unit.INSTANCE;
                })
                .onError(error -> {
                    forwardError(error);
                    return Unit.INSTANCE;
                })
                .bind(loader);
    }

    private void storeChannels(FrequencyChannelFeed channels, Function0<Unit> callback) {
        // The list is stored before loading is cleared and before callback runs, so the callback
        // can read getChannels at once.
        this.channels = channels.getChannels();
        loading.set(false);
        callback.invoke();
    }

    /**
     * Assign loaded channels as the list of items to present.
     */
    private void storeChannelsForCategory(FrequencyChannelFeed channels, FrequencyCategoryFeed category, Function0<Unit> callback) {
        // Both fields are assigned before callback runs, so the callback sees the category feed
        // and the channels of the same load.
        this.channelList = category;
        this.channels = channels.getChannels();
        loading.set(false);
        callback.invoke();
    }

    private void showError(final Throwable e) {
        // loading is cleared first so the view stops showing progress. The error screen is started
        // for a result with request code 1863 through BaseApplication's helper.
        loading.set(false);
        LogFacade.error(e);
        final Intent intent = GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this.context, null, null, e, 6, null);
        BaseApplication.Companion.startActivityForResultInContext(context, intent, 1863);
    }
}
