/*
 * Shows an options dialog for a playable title, with a poster header above a list of actions:
 * restart, back to live, add to or remove from the watchlist, audio language and subtitles.
 * Factory.newInstance packs every input into the argument bundle, and readArguments,
 * populateDetails and the lazy id properties read it back. buildItems decides which actions
 * appear, onItemSelected dispatches on the chosen id, and the watchlist action sends an add or
 * delete request through contentService while keeping at most one request pending. focusState
 * records whether focus is on the header or the list, and canMoveUp, canMoveRight, canMenu and
 * updateItems switch between the two. findParent locates the player state, the back-to-live
 * handler and the language source among the surrounding activity and fragments.
 */
package app.ui.args;

import app.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.ChannelDetailsViewModel;
import app.common.data.ParcelableList;
import app.image.ImageUrl;
import app.language.ui.picker.LanguagePickerFragment;
import app.language.ui.picker.LanguageSource;
import app.live.BackToLiveHandler;
import app.player.controller.PlaybackController;
import app.player.controller.PlayerStateHolder;
import app.ui.binding.PosterTileBinding;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;
import app.watchlist2.WatchlistApi;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.observable.ObservableFuture;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class VodOptionsFragment extends OptionSelectorDialog<SimpleOption> {
    public static final KProperty[] $$delegatedProperties;

    static {
        // Holds seven property references, one per lazy id field, in the same order as the indices
        // the getters below read (0 for mediaGroupId through 6 for scCridImi). Adding a lazy
        // property means growing this array and keeping those indices aligned.
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "mediaGroupId", "getMediaGroupId()Ljava/lang/String;");
        Reflection.property1(property);
        properties[0] = property;
        PropertyReference1Impl property1 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "mediaItemId", "getMediaItemId()Ljava/lang/String;");
        Reflection.property1(property1);
        properties[1] = property1;
        PropertyReference1Impl property2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "listingId", "getListingId()Ljava/lang/String;");
        Reflection.property1(property2);
        properties[2] = property2;
        PropertyReference1Impl property3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "title", "getTitle()Ljava/lang/String;");
        Reflection.property1(property3);
        properties[3] = property3;
        PropertyReference1Impl property4 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "watchlistType", "getWatchlistType()Ljava/lang/String;");
        Reflection.property1(property4);
        properties[4] = property4;
        PropertyReference1Impl property5 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "channelServiceId", "getChannelServiceId()Ljava/lang/String;");
        Reflection.property1(property5);
        properties[5] = property5;
        PropertyReference1Impl property6 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VodOptionsFragment.class), "scCridImi", "getScCridImi()Ljava/lang/String;");
        Reflection.property1(property6);
        properties[6] = property6;
        $$delegatedProperties = properties;
    }

    /**
     * Each lazy uses LazyThreadSafetyMode.NONE, so its initializer runs once on first access
     * without locking and the value is then cached. Reads from several threads at once are not
     * guarded.
     */
    public final Lazy mediaGroupId = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MediaGroupArgument(this));
    public final Lazy mediaItemId = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MediaItemIdArgument(this));
    public final Lazy listingId = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ListingIdArgument(this));
    public final Lazy title = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TitleArgument(this));
    public final Lazy watchlistType = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WatchlistTypeArgument(this));
    public final Lazy channelServiceId = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceIdArgument(this));
    public final Lazy scCridImi = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ScCridImiArgument(this));
    /**
     * -1 marks an unknown position. readArguments uses the same default when the key is missing,
     * and hasPlaybackProgress then returns false.
     */
    public long position = -1;
    /**
     * Same -1 sentinel; any duration of 0 or less also makes hasPlaybackProgress return false.
     */
    public long duration = -1;
    /**
     * Decides the watchlist option's label in buildItems and whether loadPlayerUrl sends a delete
     * or an add.
     */
    public boolean watchlist;
    /**
     * Set from the arguments; when true, buildItems adds the back-to-live option.
     */
    public boolean backToLive;
    /**
     * Not assigned in this class; loadPlayerUrl dereferences it, so it must be set before the
     * watchlist option is chosen.
     */
    public WatchlistApi contentService;
    /**
     * Model behind the header poster tile; populateDetails fills it and createHeaderView binds it.
     */
    public final ChannelDetailsViewModel detailsViewModel = new ChannelDetailsViewModel();
    /**
     * Header binding, null until createHeaderView runs. canMoveUp and updateItems dereference it
     * directly, while getHeaderBinding throws instead.
     */
    public PosterTileBinding binding;
    /**
     * Latest watchlist request, canceled when a new one starts so that only the newest result is
     * handled.
     */
    public ObservableFuture<Unit> pendingRequest;
    /**
     * Starts on the list. canMoveUp switches it to FOCUS_HEADER, and canMoveRight and updateItems
     * switch it back.
     */
    public int focusState = FOCUS_MENU;

    // Accessors used by the helper classes of this package.
    public static final boolean isWatchlisted(VodOptionsFragment fragment) {
        return fragment.watchlist;
    }

    public static final void refreshOptions(VodOptionsFragment fragment) {
        fragment.refreshAdapter();
    }

    public static final void setFocusState(VodOptionsFragment fragment, int focusState) {
        fragment.focusState = focusState;
    }

    public static final void setWatchlisted(VodOptionsFragment fragment, boolean watchlisted) {
        fragment.watchlist = watchlisted;
    }

    /**
     * Counts progress only with a known position and a positive duration, measuring both from the
     * pre-roll offset under KEY_PRE_PROD. Returns true after ten minutes viewed or a tenth of the
     * remaining length. Example: position 400000, duration 3600000, no offset gives viewed 400000,
     * under 600000, but 400000/3600000 ≈ 0.111 reaches 0.1, so true. At position 300000 the ratio
     * is ≈ 0.083, so false.
     */
    public final boolean hasPlaybackProgress() {
        if (position >= 0 && duration > 0) {
            Bundle args = getArguments();
            // When getArguments() yields null, no pre-roll offset is subtracted.
            final long preProd = args != null ? args.getLong(KEY_PRE_PROD) : 0;
            final long viewed = (position - preProd);
            // If the offset equals duration, this float division is by zero. A positive viewed
            // gives Infinity (true), zero gives NaN, and a negative viewed gives -Infinity; both
            // of the last two yield false.
            final float progress = (float) viewed / (duration - preProd);
            return viewed >= 10 * 60 * 1000 || progress >= 0.1f;
        }
        return false;
    }

    @Override
    public void onItemSelected(SimpleOption item) {
        Fragment fragment;
        switch (item.getId()) {
            case SIMPLE_DETAILS_ACTION_WATCH_FROM_BEGIN:
                // Without a player state or controller, the restart is skipped but the dialog
                // still closes.
                PlayerStateHolder playerState = findParent(this, PlayerStateHolder.class);
                PlaybackController controller = playerState == null ? null : playerState.getControls();
                if (controller != null) {
                    controller.restart();
                }
                closeDialog();
                break;
            case SIMPLE_DETAILS_ACTION_WATCHLIST:
                // Sends the add or delete request; the watchlist flag itself is not changed in
                // this method.
                loadPlayerUrl();
                break;
            case SIMPLE_DETAILS_ACTION_BACK_TO_LIVE:
                // Nothing happens when no BackToLiveHandler is found.
                BackToLiveHandler backToLiveHandler = findParent(this, BackToLiveHandler.class);
                if (backToLiveHandler != null) {
                    backToLiveHandler.backToLive();
                }
                break;
            case SIMPLE_DETAILS_ACTION_AUDIO:
                // The audio picker lists getLanguages() and preselects the default language. It is
                // added to this fragment's child manager without a container, and a missing
                // LanguageSource throws.
                LanguageSource optionsParent = findParent(this, LanguageSource.class);
                if (optionsParent == null) {
                    throw new IllegalStateException("Called onCreateOptions on fragment with invalid parent");
                }

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                final Fragment picker = LanguagePickerFragment.FACTORY.newInstance(new ParcelableList<>(optionsParent.getLanguages()),
                    12, false, optionsParent.getDefaultLanguage());
                ft.add(picker, "AudioSelector");
                ft.commit();
                break;
            case SIMPLE_DETAILS_ACTION_SUBTITLE:
                // Unlike audio, the subtitle picker lists getAllLanguages() and preselects the
                // currently selected language.
                optionsParent = findParent(this, LanguageSource.class);
                if (optionsParent == null) {
                    throw new IllegalStateException("Called onCreateOptions on fragment with invalid parent");
                }

                ft = getChildFragmentManager().beginTransaction();
                fragment = LanguagePickerFragment.FACTORY.newInstance(new ParcelableList<>(optionsParent.getAllLanguages()),
                    13, true,
                    optionsParent.getSelectedLanguage());
                ft.add(fragment, "SubtitleSelector");
                ft.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment parent = getParentFragment();
        if (parent instanceof VodPlayerFragment) {
            ((VodPlayerFragment) parent).setMuted(watchlist);
        }
    }

    @Override
    public boolean canMenu() {
        if (focusState == FOCUS_MENU) {
            return hasSelection();
        } else {
            return super.canMenu();
        }
    }

    @Override
    public boolean canMoveUp() {
        if (focusState == FOCUS_MENU) {
            if (isDirty()) {
                return true;
            }

            focusState = FOCUS_HEADER;
            binding.getRoot().requestFocus();
            // refreshAdapter runs after the state change, so it sees FOCUS_HEADER.
            refreshAdapter();
            return true;
        }

        return false;
    }

    @Override
    public boolean canMoveRight() {
        if (focusState == FOCUS_HEADER) {
            refreshSelection();

            getBinding().getRoot().requestFocus();
            focusState = FOCUS_MENU;
            return true;
        } else {
            return isSelectionComplete();
        }
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_option_more_info_header, parent, false);
        if (inflated == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (PosterTileBinding) inflated;
        binding.setPosterItem(detailsViewModel);

        binding.getRoot().setOnClickListener(new ActionClickListener(this));
        return binding.getRoot();
    }

    /**
     * Returns early when mediaGroupId is empty, or when both mediaItemId and listingId are null,
     * because && binds before ||. Example: group "g", item null, listing "l" proceeds, while group
     * "" never does. A null mediaGroupId fails at length().
     */
    public final void loadPlayerUrl() {
        String id = getMediaGroupId();
        if (id.length() == 0 || getMediaItemId() == null && getListingId() == null) {
            return;
        }

        // Cancels the earlier request so that two toggles cannot both complete.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        ObservableFuture<Unit> request;
        if (watchlist) {
            // Deletion is keyed only by the group id and listing id.
            request = contentService.deleteFromWatchlist(id, getListingId());
        } else {
            // The item id falls back to scCridImi, then to listingId. With item null, scCridImi
            // "s" and listing "l", "s" is sent.
            String itemId = getMediaItemId();
            if (itemId == null) {
                itemId = getScCridImi();
            }

            request = contentService.addToWatchlist(itemId != null ? itemId : getListingId(), 2, getTitle(),
                getWatchlistType(), id, getChannelServiceId());
        }

        // Attaches success and error handlers and binds the request to the lifecycle owner; the
        // returned future replaces pendingRequest.
        pendingRequest = request.onSuccess(new WatchlistToggleHandler(this)).onError(new ThrowableLogger(this)).bindTo(getLifecycleOwner());
    }

    @Override
    public void updateItems() {
        super.updateItems();
        boolean isFocus = getSelectedPosition() > 0;
        getBinding().listContainer.setFocusable(isFocus);

        if (isFocus) {
            refreshSelection();
            focusState = FOCUS_MENU;
        } else {
            binding.container.post(new FocusRunnable(this));
        }
    }

    @Override
    public List<SimpleOption> buildItems() {
        final Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Receiving actions on detached context");
        }

        LanguageSource optionsParent = findParent(this, LanguageSource.class);
        if (optionsParent == null) {
            throw new IllegalStateException("Called onCreateOptions on fragment with invalid parent");
        }

        final ArrayList<SimpleOption> options = new ArrayList<>();
        if (hasPlaybackProgress()) {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_WATCH_FROM_BEGIN, context.getString(R.string.vod_button_watch_from_begin)));
        }

        if (backToLive) {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_BACK_TO_LIVE, context.getString(R.string.vod_button_back_to_live)));
        }

        if (watchlist) {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_WATCHLIST, context.getString(R.string.vod_button_remove_from_watchlist)));
        } else {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_WATCHLIST, context.getString(R.string.vod_button_add_to_watchlist)));
        }

        if (optionsParent.getLanguages().size() > 1) {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_AUDIO, context.getString(R.string.vod_button_audio_language)));
        }

        if (!optionsParent.getAllLanguages().isEmpty()) {
            options.add(new SimpleOption(SIMPLE_DETAILS_ACTION_SUBTITLE, context.getString(R.string.vod_button_subtitles)));
        }

        return options;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Focus goes to the list container first; refreshSelection then restores the highlighted
        // item.
        super.onViewCreated(view, savedInstanceState);
        getBinding().listContainer.requestFocus();
        refreshSelection();
    }

    @Override
    public void populateDetails() {
        super.populateDetails();
        Bundle bundle = getArguments();
        if (bundle == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        detailsViewModel.setAll(
                context,
                bundle.getString(KEY_TITLE),
                bundle.getString(KEY_DESCR),
                bundle.getString(KEY_RELEASE_YEAR),
                bundle.getStringArrayList(KEY_GENRES),
                (ImageUrl) bundle.getParcelable(KEY_POSTER),
                bundle.getString(KEY_RATING));

        getBinding().listContainer.requestFocus();
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Reads from getArguments(), not from the bundle parameter, which goes only to the
        // superclass. Missing booleans default to false, and a missing position or duration
        // defaults to -1.
        super.readArguments(bundle);

        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments!");
        }
        watchlist = arguments.getBoolean(KEY_WATCHLIST);
        backToLive = arguments.getBoolean(KEY_BACK_TO_LIVE);
        position = arguments.getLong(KEY_POSITION, -1);
        duration = arguments.getLong(KEY_DURATION, -1);
    }

    /**
     * Unlike direct use of binding, this fails fast: throw null raises a NullPointerException when
     * createHeaderView has not yet run.
     */
    public final PosterTileBinding getHeaderBinding() {
        PosterTileBinding headerBinding = binding;
        if (headerBinding == null) {
            throw null;
        }
        return headerBinding;
    }

    /**
     * The value is cached after the first call; the six getters below follow the same pattern,
     * each at its own index.
     */
    public final String getMediaGroupId() {
        Lazy lazy = this.mediaGroupId;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    public final String getMediaItemId() {
        Lazy lazy = this.mediaItemId;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    public final String getListingId() {
        Lazy lazy = this.listingId;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    public final String getTitle() {
        Lazy lazy = this.title;
        KProperty kProperty = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    public final String getWatchlistType() {
        Lazy lazy = this.watchlistType;
        KProperty kProperty = $$delegatedProperties[4];
        return (String) lazy.getValue();
    }

    public final String getChannelServiceId() {
        Lazy lazy = this.channelServiceId;
        KProperty kProperty = $$delegatedProperties[5];
        return (String) lazy.getValue();
    }

    public final String getScCridImi() {
        Lazy lazy = this.scCridImi;
        KProperty kProperty = $$delegatedProperties[6];
        return (String) lazy.getValue();
    }

    /**
     * Looks for a {@code type} in this fragment, its activity and its parent fragments, then among the
     * host activity's fragments and their children, and last among this fragment's own children.
     */
    private static <T> T findParent(Fragment fragment, Class<T> type) {
        // Checks run in order and the first match wins: the fragment itself, then its activity,
        // then its ancestors from the nearest parent upward.
        if (type.isInstance(fragment)) {
            return type.cast(fragment);
        }
        FragmentActivity activity = fragment.getActivity();
        if (type.isInstance(activity)) {
            return type.cast(activity);
        }
        Fragment parent = fragment.getParentFragment();
        while (parent != null) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
            parent = parent.getParentFragment();
        }
        // The activity-wide search happens only under an AppCompatActivity host: its top-level
        // fragments first, then one level of children of each added fragment.
        FragmentActivity host = fragment.getActivity();
        if (host instanceof AppCompatActivity) {
            Iterable<Fragment> fragments = host.getSupportFragmentManager().getFragments();
            T found = firstOfType(fragments, type);
            if (found == null) {
                for (Fragment child : fragments) {
                    // getChildFragmentManager() throws IllegalStateException on a fragment that is
                    // not attached, so only added fragments are searched.
                    found = child.isAdded() ? firstOfType(child.getChildFragmentManager().getFragments(), type) : null;
                    if (found != null) {
                        break;
                    }
                }
            }
            if (found != null) {
                return found;
            }
        }
        // This fallback searches only direct children, and yields null when isAdded() is false.
        return fragment.isAdded() ? firstOfType(fragment.getChildFragmentManager().getFragments(), type) : null;
    }

    /**
     * Returns the first fragment, in iteration order, that is an instance of type, or null when
     * none is, including for an empty list.
     */
    private static <T> T firstOfType(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Shared factory instance; the marker constructor only delegates to the no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs every input into the bundle under the KEY_ constants that readArguments,
         * populateDetails and hasPlaybackProgress read back. position, duration and preprod must
         * share one unit, because hasPlaybackProgress subtracts and divides them together.
         */
        public final VodOptionsFragment newInstance(String mediaItemId, String listingId, String scCridImi,
                                                    String serviceId, boolean watchlisted, String mediaGroupId, boolean backToLive,
                                                    String title, String descr, String releaseYear, String rating, List<String> genres,
                                                    ImageUrl poster, long duration, long position, long preprod, String watchlistType) {
            final Bundle args = new Bundle();
            args.putBoolean(KEY_WATCHLIST, watchlisted);
            args.putString(KEY_MEDIA_GROUP, mediaGroupId);
            args.putString(KEY_MEDIA_ITEM_ID, mediaItemId);
            args.putString(KEY_LISTING_ID, listingId);
            args.putString(KEY_SCCRID_IMI, scCridImi);
            args.putString(KEY_SERVICE_ID, serviceId);
            args.putBoolean(KEY_BACK_TO_LIVE, backToLive);
            args.putString(KEY_TITLE, title);
            args.putString(KEY_DESCR, descr);
            args.putString(KEY_RELEASE_YEAR, releaseYear);
            args.putString(KEY_RATING, rating);
            args.putLong(KEY_DURATION, duration);
            args.putLong(KEY_POSITION, position);
            args.putLong(KEY_PRE_PROD, preprod);
            args.putString(KEY_WATCHLIST_TYPE, watchlistType);
            // putStringArrayList needs an ArrayList, so the list is copied; a null list leaves the
            // key absent.
            if (genres != null) {
                args.putStringArrayList(KEY_GENRES, new ArrayList<String>(genres));
            }
            args.putParcelable(KEY_POSTER, poster);

            final VodOptionsFragment voiSelector = new VodOptionsFragment();
            voiSelector.setArguments(args);
            return voiSelector;
        }
    }

    /**
     * Each key must match exactly between the factory that writes it and the method that reads it.
     */
    private static final String KEY_LISTING_ID = "arg_listingid";
    private static final String KEY_SERVICE_ID = "arg_serviceid";
    private static final String KEY_SCCRID_IMI = "arg_scCridImi";
    private static final String KEY_WATCHLIST = "arg_watchlist";
    private static final String KEY_BACK_TO_LIVE = "arg_back_to_live";
    private static final String KEY_TITLE = "arg_title";
    private static final String KEY_DESCR = "arg_descr";
    private static final String KEY_POSTER = "arg_poster";
    private static final String KEY_RATING = "arg_rating";
    private static final String KEY_RELEASE_YEAR = "arg_year";
    private static final String KEY_GENRES = "arg_genres";
    private static final String KEY_DURATION = "arg_duration";
    private static final String KEY_POSITION = "arg_position";
    private static final String KEY_PRE_PROD = "arg_preprod";
    private static final String KEY_MEDIA_ITEM_ID = "arg_media_item_id";
    private static final String KEY_MEDIA_GROUP = "arg_mediaGroup";
    private static final String KEY_WATCHLIST_TYPE = "arg_watchlist_type";

    /**
     * Ids stored in each SimpleOption and matched in onItemSelected; they must stay distinct.
     */
    private static final int SIMPLE_DETAILS_ACTION_WATCH_FROM_BEGIN = 0;
    private static final int SIMPLE_DETAILS_ACTION_WATCHLIST = 4;
    private static final int SIMPLE_DETAILS_ACTION_BACK_TO_LIVE = 5;
    private static final int SIMPLE_DETAILS_ACTION_AUDIO = 6;
    private static final int SIMPLE_DETAILS_ACTION_SUBTITLE = 7;
    // Focus is on the options list.
    private static final int FOCUS_MENU = 1;
    // Focus is on the header view.
    private static final int FOCUS_HEADER = 0;
}
