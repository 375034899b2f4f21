/*
 * Shows an options dialog for one video with a favorite toggle and a go-to-channel entry. onStart
 * fetches the favorite list to set isFavorite, and toggleFavorite sends an add or remove request.
 * The handler objects in this package write isFavorite and the loading flag back and call refresh,
 * which rebuilds the entries through buildItems. Channel selection and dismissal are forwarded to
 * a VideoOptionsListener found by searching the dialog, activity and fragment trees.
 */
package app.frequency.page;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.R;
import app.channel.ChannelRepository;
import app.ui.options2.CheckableOptionFragment;
import app.ui.options.LoadingOption;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.observable.ObservableFuture;

import java.util.ArrayList;
import java.util.List;

public final class VideoOptionsDialog extends CheckableOptionFragment<LoadingOption> {

    public static final VideoOptionsDialogFactory factory = new VideoOptionsDialogFactory();

    /**
     * The id is read from the arguments on first use and then cached; mode NONE does no locking,
     * so it must be read from one thread.
     */
    public final Lazy<String> videoIdLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new VideoIdProvider(this));
    public ChannelRepository repository;
    public boolean isFavorite;
    /**
     * Copied into the favorite entry's loading value by buildItems. It starts true, so the entry
     * shows loading until the list arrives; toggleFavorite sets it true again and all four
     * handlers set it false.
     */
    public boolean actionEnabled = true;
    public ObservableFuture<?> pendingRequest;

    public final String getVideoId() {
        return videoIdLazy.getValue();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start; the handlers set isFavorite from whether this video appears in the
        // returned list.
        repository.getFavoriteVideos()
                .onSuccess(new FavoriteChannelsHandler(this))
                .onError(new ListErrorHandler(this))
                .bindTo(getLifecycleOwner());
    }

    public final void toggleFavorite() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        actionEnabled = true;
        updateItems();

        // The request follows the current state: a favorite video is removed and any other is
        // added. FavoriteToggleHandler then flips isFavorite to match.
        final ObservableFuture<Unit> request =
                isFavorite
                        ? repository.removeFavoriteVideo(getVideoId())
                        : repository.addFavoriteVideo(getVideoId());

        pendingRequest = request
                .onSuccess(new FavoriteToggleHandler(this))
                .onError(new FavoriteToggleErrorHandler(this))
                .bindTo(getLifecycleOwner());
    }

    /** Lets the result handlers rebuild the option list. */
    void refresh() {
        updateItems();
    }

    @Override
    public List<LoadingOption> buildItems() {
        final Context context = getContext();
        // Labels need getContext(), so building items without it throws.
        if (context == null) {
            throw new IllegalStateException("Receiving actions on detached context");
        }

        final List<LoadingOption> options = new ArrayList<>();
        final LoadingOption favoriteOption = new LoadingOption(
                0,
                isFavorite
                        ? context.getString(R.string.frequency_remove_video_favorite)
                        : context.getString(R.string.frequency_add_video_favorite), null);

        // The entry's loading indicator mirrors actionEnabled at build time, so later changes to
        // the flag show only after updateItems runs.
        favoriteOption.getLoading().set(actionEnabled);

        options.add(favoriteOption);
        // Ids 0 and 1 are the values onItemSelected switches on, so the two must stay in step.
        options.add(new LoadingOption(1, context.getString(R.string.frequency_go_to_channel), null));
        return options;
    }

    @Override
    public void onItemSelected(LoadingOption option) {
        int itemId = option.getId();
        // Other ids are ignored, and with no listener found the channel entry does nothing.
        if (itemId == 0) {
            toggleFavorite();
        } else if (itemId == 1) {
            final VideoOptionsListener toNotify = findListener();
            if (toNotify != null) {
                toNotify.onGoToChannel();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal is reported after the base class handles it, and only when a listener is
        // found.
        super.onDismiss(dialog);

        final VideoOptionsListener toNotify = findListener();
        if (toNotify != null) {
            toNotify.onDismissed();
        }
    }

    /**
     * Looks for a listener in this dialog, its activity, its parent fragments, the activity's
     * fragments and their children, and finally this dialog's own children.
     */
    private VideoOptionsListener findListener() {
        // The first match in this search order wins, starting with the dialog itself.
        if (((Object) this) instanceof VideoOptionsListener) {
            return (VideoOptionsListener) (Object) this;
        }

        final FragmentActivity activity = getActivity();
        if (activity instanceof VideoOptionsListener) {
            return (VideoOptionsListener) activity;
        }

        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof VideoOptionsListener) {
                return (VideoOptionsListener) parent;
            }
            parent = parent.getParentFragment();
        }

        // Only an AppCompatActivity's support fragment manager is searched, and its top-level
        // fragments are all checked before any of their children.
        final FragmentActivity host = getActivity();
        if (host instanceof AppCompatActivity) {
            final List<Fragment> fragments = ((AppCompatActivity) host).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof VideoOptionsListener) {
                    return (VideoOptionsListener) fragment;
                }
            }
            for (Fragment fragment : fragments) {
                // A fragment's children are read only when isAdded() is true for it.
                if (fragment.isAdded()) {
                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof VideoOptionsListener) {
                            return (VideoOptionsListener) child;
                        }
                    }
                }
            }
        }

        // The dialog's own children come last; null means no listener was found and callers skip
        // the notification.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof VideoOptionsListener) {
                    return (VideoOptionsListener) child;
                }
            }
        }

        return null;
    }

    public interface VideoOptionsListener {
        void onGoToChannel();

        void onDismissed();
    }

    public static final class VideoOptionsDialogFactory {

        public VideoOptionsDialogFactory() {
        }

        public final VideoOptionsDialog newInstance(String videoId) {
            final VideoOptionsDialog fragment = new VideoOptionsDialog();
            final Bundle arguments = new Bundle();

            // The key must match the one VideoIdProvider reads.
            arguments.putString("arg_videoid", videoId);

            fragment.setArguments(arguments);

            return fragment;
        }
    }

}
