/*
 * Shows the channel list in a vertical recycler so the user can drag channels into a new order,
 * and saves that order. onCreateView builds the options through createOptions; when no channels
 * are cached, createOptions starts loadChannels, and the feed result later appends options to the
 * same list. Each reorder reported by the adapter goes to saveChannels. saveChannels turns list
 * positions into ProfileStationSetting entries and passes them to saveOrder. Both requests cancel
 * the previous one of their kind and are observed against the fragment's lifecycle. Failures are
 * logged, reported through ErrorEvents and open the generic error activity.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base2.BaseApplication;
import app.ui.options.DraggableOptionAdapter;
import app.ui.options.OptionAdapter;
import app.analytics.events.ErrorEvents;
import app.channels.ChannelRepository;
import app.profile.ProfileRepository;
import app.ui.binding.BaseRecyclerContainerBinding;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.account.settings.ProfileStationSetting;
import app.account.settings.ProfileStationSettingsList;
import app.overlay.ContentFragment;
import app.stream.StreamInfo;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that allows the user to reorder some options.
 */
public final class DraggableOptionSelectorFragment extends ContentFragment {
    /**
     * Set in onCreateView. onResume throws a NullPointerException if it is still null.
     */
    public BaseRecyclerContainerBinding binding;
    public DraggableOptionAdapter<ChannelEditOption> adapter;
    /**
     * The same list instance is handed to the adapter, and loadChannels appends later-loaded
     * options to it.
     */
    public List<ChannelEditOption> options;
    @Nullable
    public ChannelEditOption dragOption;

    @Nullable
    public app.observable.ObservableFuture<ChannelGuide> channelsRequest;
    @Nullable
    public app.observable.ObservableFuture<Unit> saveRequest;
    @Nullable
    public List<Channel> channels;

    @Nullable
    @Inject
    public ProfileRepository saveUseCase;
    @Nullable
    @Inject
    public ErrorEvents channelsRepository;
    @Nullable
    @Inject
    public ChannelRepository channelsUseCase;

    @Nullable
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // If inflation returns null, a NullPointerException is thrown here before the cast.
        final ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_draggable_option_selector, container, false);
        if (inflated == null) {
            Intrinsics.throwNpe();
        }

        this.binding = (BaseRecyclerContainerBinding) inflated;
        // Orientation 1 is a vertical list, and false means it is not reversed.
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        // The options are built before the adapter exists. If the feed has not loaded yet, this
        // returns an empty list and starts the request.
        this.options = this.createOptions();
        Context context = this.getContext();
        if (context == null) {
            throw new IllegalStateException("onCreateView called on detached context");
        } else {
            List<ChannelEditOption> currentOptions = this.options;
            float dragOffset = this.getDragOffset();
            // The adapter calls this lambda with the reordered list, so every completed reorder
            // starts a save of the full order.
            this.adapter = new DraggableOptionAdapter<>(context, inflater, currentOptions, (options) -> {
                this.saveChannels((List<ChannelEditOption>) options);
                return Unit.INSTANCE;
            }, dragOffset);
            this.adapter.moveToOption(this.dragOption);
            this.binding.recycler.setAdapter(this.adapter);
            return this.binding.getRoot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final ViewDataBinding root = this.binding;
        if (root == null) {
            Intrinsics.throwNpe();
        }
        // Gives focus to this screen's root view each time the fragment resumes.
        root.getRoot().requestFocus();
    }

    public final void loadChannels() {
        // Cancels any earlier request so that only the latest feed result fills the channels.
        if (this.channelsRequest != null) {
            this.channelsRequest.cancel();
        }
        this.channelsRequest = getChannelsUseCase().getChannelFeed(true)
                .onSuccess(guide -> {
                    channels = guide.getChannels();
                    // A feed already loaded answers at once, inside onCreateView's createOptions, which then builds
                    // the options from these channels itself (no list or adapter exists yet).
                    if (options != null) {
                        // The channels are already set at this point, so createOptions builds the
                        // options directly and does not call loadChannels again.
                        options.addAll(createOptions());
                        adapter.moveToOption(dragOption);
                    }
                    return Unit.INSTANCE;
                })
                .onError(error -> {
                    app.log.LogFacade.error(error);
                    getLogger().sendError("Channels request", error);
                    Context context = getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }
                    Context intentContext = getContext();
                    if (intentContext == null) {
                        Intrinsics.throwNpe();
                    }
                    // The error screen is started with request code 1863, and the error is passed
                    // into its intent.
                    BaseApplication.Companion.startActivityForResultInContext(context, GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, intentContext, null, null, error, 6, null), 1863);
                    return Unit.INSTANCE;
                })
                .observe(this.getLifecycleOwner());
    }

    /**
     * Returns the ErrorEvents stored in the field named channelsRepository. It throws a
     * NullPointerException if that field was never set.
     */
    public final ErrorEvents getLogger() {
        if (this.channelsRepository == null) {
            Intrinsics.throwNpe();
        }
        return this.channelsRepository;
    }

    /**
     * Throws a NullPointerException if the channel repository was never set.
     */
    public final ChannelRepository getChannelsUseCase() {
        if (this.channelsUseCase == null) {
            Intrinsics.throwNpe();
        }
        return this.channelsUseCase;
    }

    public final float getDragOffset() {
        final Context context = this.getContext();
        if (context != null) {
            final Resources resources = context.getResources();
            if (resources != null) {
                final DisplayMetrics metrics = resources.getDisplayMetrics();
                if (metrics != null) {
                    // Half the screen height minus 48 density-scaled units. For example, with
                    // heightPixels 1080 and density 2.0: 540 - 96 = 444 pixels.
                    return ((float) metrics.heightPixels / 2F) - 48.0f * metrics.density;
                }
            }
        }

        // Falls back to 0 when there is no context, resources or display metrics.
        return 0F;
    }

    public final List<ChannelEditOption> createOptions() {
        // Only a null list starts a load. An empty feed counts as loaded, so it triggers no new
        // request.
        if (this.channels == null) {
            this.loadChannels();
        }

        final List<Channel> currentChannels = channels;
        if (currentChannels != null) {
            // The starting capacity is the channel count, or 10 when the input size is not known.
            final Collection<ChannelEditOption> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentChannels, 10));
            final Iterator<Channel> iterator = currentChannels.iterator();

            while (iterator.hasNext()) {
                final Channel channel = iterator.next();
                final String id = StreamInfo.getStreamId(channel);
                final String name = StreamInfo.getStreamName(channel);

                // A missing id or name becomes an empty string. The logo comes from
                // getStreamTrack, and mask 8 leaves the icon null.
                result.add(new ChannelEditOption(id != null ? id : "", name != null ? name : "", StreamInfo.getStreamTrack(channel), null, 8, null));
            }

            final List<ChannelEditOption> list = CollectionsKt.toList(result);
            if (list != null) {
                return list;
            }
        }

        // Reached while the feed has not arrived. The caller gets a new empty list.
        return new ArrayList<>();
    }

    public final List<OptionAdapter.Option> getDragOptions() {
        // Always returns an empty list.
        return CollectionsKt.emptyList();
    }

    public final void saveChannels(List<ChannelEditOption> options) {
        ArrayList<ProfileStationSetting> dest = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        int position = 0;
        Iterator<ChannelEditOption> iterator = options.iterator();

        while (iterator.hasNext()) {
            ChannelEditOption option = iterator.next();
            // Positions are zero-based: a reordered list [A, B, C] saves A at 0, B at 1 and C at
            // 2, each with true. The overflow check throws if the counter wraps to a negative
            // value.
            int index = position++;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            dest.add(new ProfileStationSetting(option.getId(), true, index));
        }

        this.saveOrder(new ProfileStationSettingsList(dest));
    }

    public final void saveOrder(ProfileStationSettingsList order) {
        // Cancels any earlier save so that only the latest order's result is handled here.
        if (this.saveRequest != null) {
            this.saveRequest.cancel();
        }

        this.saveRequest = saveUseCase.putStationOrder(order).onSuccess(result -> {
            // After a successful save, clear() is called on the channel repository.
            getChannelsUseCase().clear();
            return Unit.INSTANCE;
        }).onError(error -> {
            app.log.LogFacade.error(error);
            getLogger().sendError("Channels save", error);

            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            Context intentContext = getContext();
            if (intentContext == null) {
                Intrinsics.throwNpe();
            }

            // Unlike the load failure, this error screen is started without a request code.
            BaseApplication.Companion.startActivityInContext(context, GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, intentContext, null, null, error, 6, null));
            return Unit.INSTANCE;
        }).observe(getLifecycleOwner());
    }
}
