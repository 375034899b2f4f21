/*
 * Shows the watchlist as a six-column grid whose position 0 spans a full row, loading items
 * through a SortableListModel built from the injected WatchlistApi. onCreate builds the model and
 * the HeaderPosterAdapter, passing DetailPageOpener and HeaderSelectionListener so taps come back
 * to createDetailPage and onHeaderSelected. onCreateView restores saved state and attaches the
 * adapter, onStart registers WatchlistItemsObserver, and onResume applies the sort and loads.
 * sortMode is shared by header choices, resume and saved state, while selectionMode and
 * exitedSelection are written here and read by the observer.
 */
package app.continuewatching;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ProgressListBinding;
import app.channels.list.ChannelStreamItem;
import app.catalog.view.SortableListModel;
import app.image.CatalogItem;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.home.rows2.HeaderPosterAdapter;
import app.watchlist2.WatchlistApi;
import app.overlay.FocusFragment;
import app.grid.GridSpacingItemDecoration;
import app.ui.switches.SwitchButtonItem;
import app.ui.observe.LiveDataObserveKt;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.saved.UnAvailableWatchlistOptionActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class WatchlistFragment
        extends FocusFragment {

    public static final class WatchlistFragmentCompanion {
        public WatchlistFragmentCompanion() { }

        public WatchlistFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new WatchlistFragmentCompanion(null);
    }

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String SAVED_ADAPTER       = "saved_watchlist";

    private static final String SAVED_SORT          = "saved_sorting";

    /**
     * Set by WatchlistFragmentMembersInjector; onCreate passes it to the view model, so it must be
     * set first.
     */
    public WatchlistApi module;

    public ProgressListBinding binding;

    /**
     * Created in onCreate and used by onCreateView, onStart and onResume, so those rely on
     * onCreate having run.
     */
    public SortableListModel viewModel;

    /**
     * Created in onCreate; its state is saved under SAVED_ADAPTER and restored in onCreateView
     * before it is attached.
     */
    public HeaderPosterAdapter adapter;

    /**
     * 0 applies sortAscending (last added) and any other value sortDescending (A–Z); changed by
     * header choices 0 and 1 and by restored state.
     */
    public int sortMode;

    /**
     * Mirrors the adapter's allowsSeek answer; cleared by allowsCasting and when too few items
     * remain.
     */
    public boolean selectionMode;

    /**
     * Set when allowsSeek leaves selection for lack of items; the observer re-enables edit once
     * items return, then clears it.
     */
    public boolean exitedSelection;

    /**
     * Static bridges read by WatchlistItemsObserver.
     */
    public static final boolean getExitedSelection(WatchlistFragment fragment) {
        return fragment.exitedSelection;
    }

    public static final boolean getSelectionMode(WatchlistFragment fragment) {
        return fragment.selectionMode;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapplying the sort before each load lets a sortMode restored in onCreateView take
        // effect.
        if (sortMode == 0) {
            viewModel.sortAscending();
        } else {
            viewModel.sortDescending();
        }

        viewModel.load(getLifecycleOwner());

        refocusIfNeeded();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Each start registers a new WatchlistItemsObserver against the lifecycle owner.
        LiveDataObserveKt.observe(viewModel.getItems(), getLifecycleOwner(), new WatchlistItemsObserver(this));
    }

    @Override
    public final boolean allowsSeek() {
        // The superclass result is discarded; the answer comes from the adapter.
        super.allowsSeek();

        boolean inSelection = adapter.allowsSeek();
        // An adapter answering true with 1 position leaves selection, sets exitedSelection and
        // returns false; with 7 positions selectionMode becomes true and true is returned.
        if (inSelection && adapter.getItemCount() <= 1) {
            adapter.allowsCasting();
            selectionMode = false;
            exitedSelection = true;

            return false;
        }

        selectionMode = inSelection;

        return inSelection;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("onCreate called on detached context");
        }

        SortableListModel model = new SortableListModel(context, module);
        track(model);

        viewModel = model;

        LayoutInflater inflater = LayoutInflater.from(context);

        DetailPageOpener detail = new DetailPageOpener(this);

        HeaderSelectionListener selection = new HeaderSelectionListener(this);

        // Ids 0 and 1 match the sort cases in onHeaderSelected and the sortMode values.
        List<SwitchButtonItem> sortings = kotlin.collections.CollectionsKt.listOf(new SwitchButtonItem[] {
                new SwitchButtonItem(0, R.string.general_label_sort_last_added),
                new SwitchButtonItem(1, R.string.general_label_sort_az)});

        int spacing = context.getResources().getDimensionPixelSize(R.dimen.watchlist_edit_buttons);

        // The trailing 6 matches the grid span count set in onCreateView.
        adapter = new HeaderPosterAdapter(viewModel, inflater, detail, selection, sortings, spacing, 6);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Adapter state goes in its own nested bundle so onCreateView can hand it back whole to
        // restoreState.
        Bundle saved = new Bundle();
        adapter.saveState(saved);

        outState.putBundle(SAVED_ADAPTER, saved);

        outState.putInt(SAVED_SORT, sortMode);
    }

    public final void onHeaderSelected(int selection) {
        // The detached check runs before the switch, so even an ignored index throws when no
        // context is attached.
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("headerSelected called on detached context");
        }

        // 0: last added, 1: alphabetic, 2: edit
        switch (selection) {
            case 0:
                sortMode = selection;

                viewModel.sortAscending();

                adapter.updateHighlight();

                break;
            case 1:
                sortMode = selection;

                viewModel.sortDescending();
                adapter.notifyDataSetChanged();
                adapter.updateHighlight();

                break;
            case 2:
                // Edit leaves sortMode as it is and passes the model's current direction to the
                // edit screen.
                startActivity(EditWatchlistActivity.launcher.createIntent(context, viewModel.isSortDescending()));

                break;

            default: break;
        }
    }

    @Override
    public final boolean canMenu() {
        // The adapter call's result is not used; the menu is always allowed.
        adapter.isPlaying();

        return true;
    }

    @Override
    public final boolean allowsCasting() {
        // Leaves selection unconditionally; unlike the too-few-items path in allowsSeek, it leaves
        // exitedSelection as it is.
        super.allowsCasting();

        adapter.allowsCasting();
        selectionMode = false;

        return true;
    }

    /**
     * Static bridges that let HeaderSelectionListener, DetailPageOpener and WatchlistItemsObserver
     * call into this fragment.
     */
    public static final void selectHeader(WatchlistFragment fragment, int selection) {
        fragment.onHeaderSelected(selection);
    }

    public static final void forwardDetailPage(WatchlistFragment fragment, ChannelStreamItem item) {
        fragment.createDetailPage(item);
    }

    public static final void setExitedSelection(WatchlistFragment fragment, boolean exitedSelection) {
        fragment.exitedSelection = exitedSelection;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup parent,
                                   Bundle savedInstanceState) {
        // Restores before inflating so the adapter holds its saved state when attached; a missing
        // SAVED_SORT keeps the current sortMode.
        if (savedInstanceState != null) {
            Bundle saved = savedInstanceState.getBundle(SAVED_ADAPTER);
            if (saved != null) {
                adapter.restoreState(saved);
            }

            sortMode = savedInstanceState.getInt(SAVED_SORT, sortMode);
        }

        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("onCreateView called on detached context");
        }

        binding = (ProgressListBinding) DataBindingUtil.inflate
                (inflater, R.layout.layout_grid_selector, parent, false);

        binding.setViewModel(viewModel.getLoading());

        // Six spans with HeaderSpanSizeLookup: position 0 fills a row and every other item takes
        // one cell, six to a row; the spacing decoration below uses the same column count.
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup());

        binding.recyclerView.setLayoutManager(manager);

        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.poster_item_default_width);
        int bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.saved_grid_bottom_margin);

        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, itemSpacing, 0, bottomSpacing));
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    public final void createDetailPage(ChannelStreamItem item) {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("createDetailPage called on detached context");
        }

        // Checks run in order: expired (live), removed (playable), missing id, then detail. A live
        // item without a stream id falls through to the playable check.
        if (item.isLive()) {
            DetailMedia streamInfo = item.getStreamInfo();
            if ((streamInfo != null ? streamInfo.getId() : null) != null) {
                startActivity(UnAvailableWatchlistOptionActivity.launcher.
                        createExpiredIntent(context, item.getStreamInfo().getId(), item.getKey()));

                return;
            }
        }

        if (item.isPlayable()) {
            DetailMedia streamInfo = item.getStreamInfo();
            if ((streamInfo != null ? streamInfo.getId() : null) != null) {
                startActivity(UnAvailableWatchlistOptionActivity.launcher.
                        createRemovedIntent(context, item.getStreamInfo().getId(), item.getKey()));

                return;
            }
        }

        // The error screen opens only when neither a media group id nor a stream id exists.
        MediaItem availability = item.getAvailability();
        if ((availability != null ? availability.getMediaGroupId() : null) == null) {
            DetailMedia streamInfo = item.getStreamInfo();
            if ((streamInfo != null ? streamInfo.getId() : null) == null) {
                startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(
                        GenericErrorActivity.Companion,
                        context,
                        null,
                        null,
                        new IllegalStateException("Trying to open a mediaGroup without id"),
                        6,
                        null));

                return;
            }
        }

        // The media group id wins over the stream id, but a present stream info object is passed
        // instead: an item with group id g and stream id s opens from its stream info, and g is
        // used only when stream info is null.
        String id = null;
        MediaItem groupSource = item.getAvailability();
        String mediaGroupId;
        if (groupSource == null || (mediaGroupId = groupSource.getMediaGroupId()) == null) {
            DetailMedia streamInfo = item.getStreamInfo();
            if (streamInfo != null) {
                id = streamInfo.getId();
            }
        } else {
            id = mediaGroupId;
        }

        if (id != null) {
            if (item.getStreamInfo() == null) {
                startActivity(DetailActivity.IntentBuilder.createIntent(DetailActivity.Companion,
                        context,
                        id,
                        null,
                        null,
                        12,
                        null));
            } else {
                startActivity(DetailActivity.IntentBuilder.createIntent(DetailActivity.Companion,
                        context,
                        item.getStreamInfo(),
                        null,
                        null,
                        12,
                        null));
            }
        }
    }

}
