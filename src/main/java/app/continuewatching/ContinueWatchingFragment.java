/*
 * Shows saved bookmarks in a four-column grid whose first item fills a whole row, fed by a
 * PagedLoader built from an injected repository and the maxItems argument. The repository must be
 * injected before onCreate, which builds the loader and adapter; onCreateView then restores
 * adapter state and wires the binding, grid layout, spacing and adapter; onStart observes the
 * loader's loading value; onResume starts a load. Listener objects route item clicks to openItem,
 * menu choices to onMenuItemSelected and item actions into detail view models. Adapter state
 * survives recreation as a Bundle nested under "saved_continue_watching".
 */
package app.continuewatching;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.rows2.ContinueWatchingAdapter;
import app.ui.binding.RecyclerBindingBase;
import app.continuewatching2.ContinueWatchingRepository;
import app.overlay.FocusFragment;
import app.bookmark.Bookmark;
import app.catalog.view.PagedLoader;
import app.ui.observe.LiveDataObserveKt;
import app.recycler.GridRowSpacing;

import com.ralrevex.horizongo.core.activity.edit.bookmarks.EditBookmarksActivity;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public final class ContinueWatchingFragment extends FocusFragment {
    /**
     * Evaluated on the first getMaxItems call by MaxItemsProvider and cached afterwards, so the
     * arguments must be set before onCreate and later argument changes are not seen.
     */
    public final kotlin.Lazy maxItemsLazy = kotlin.LazyKt.lazy(new MaxItemsProvider(this));

    /**
     * Assigned by ContinueWatchingFragmentInjector; onCreate throws NullPointerException if it is
     * still null.
     */
    public ContinueWatchingRepository viewModelFactory;
    public ContinueWatchingAdapter adapter;
    public PagedLoader viewModel;
    public RecyclerBindingBase binding;

    /**
     * Holds a single property reference for maxItems; getMaxItems fetches it, but the returned
     * value comes only from maxItemsLazy.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl maxItemsProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContinueWatchingFragment.class), "maxItems", "getMaxItems()I");
        kotlin.jvm.internal.Reflection.property1(maxItemsProperty);
        properties[0] = maxItemsProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    public final int getMaxItems() {
        kotlin.Lazy lazy = this.maxItemsLazy;
        kotlin.reflect.KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.getContext();
        // Resources and the inflater both need the context, so a detached fragment fails here.
        if (context == null) {
            throw new IllegalStateException("onCreate called on detached context");
        }
        ContinueWatchingRepository repository = this.viewModelFactory;
        if (repository == null) {
            throw null;
        }
        // This getMaxItems call is normally the first, so it triggers the argument read; a
        // fragment with no arguments throws IllegalArgumentException here.
        PagedLoader viewModel = new PagedLoader(repository, this.getMaxItems());
        // track receives the loader before it is stored in the field.
        this.track(viewModel);
        this.viewModel = viewModel;
        PagedLoader viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            throw null;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemClickListener itemClickListener = new ItemClickListener(this);
        MenuSelectListener menuSelectListener = new MenuSelectListener(this);
        int watchlist_edit_buttons = R.dimen.watchlist_edit_buttons;
        // The resource is converted to whole pixels before the adapter receives it.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(watchlist_edit_buttons);
        ItemActionHandler itemActionHandler = new ItemActionHandler(this);
        // Must stay equal to the span count in onCreateView and to the 4 that FirstRowSpanLookup
        // returns for position 0.
        int spanCount = 4;
        this.adapter = new ContinueWatchingAdapter(context, viewModel2, layoutInflater, itemClickListener, menuSelectListener, dimensionPixelSize, spanCount, itemActionHandler);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ContinueWatchingAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            throw null;
        }
        Bundle savedState = new Bundle();
        // The adapter writes into a fresh Bundle nested under the key that onCreateView reads
        // back; onCreate must have run first, or the null adapter throws.
        adapter2.saveState(savedState);
        outState.putBundle("saved_continue_watching", savedState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater inflater = layoutInflater;
        Bundle savedInstanceState = bundle;
        // Restore happens before any views exist, and only when the saved Bundle contains the
        // nested adapter state.
        if (savedInstanceState != null) {
            Bundle savedState = savedInstanceState.getBundle("saved_continue_watching");
            Bundle savedState2 = savedState;
            if (savedState2 != null) {
                ContinueWatchingAdapter adapter2 = this.adapter;
                if (adapter2 == null) {
                    throw null;
                }
                adapter2.restoreState(savedState2);
            }
        }
        Context context = this.getContext();
        if (context == null) {
            throw new IllegalStateException("onCreateView called on detached fragment");
        }
        // attachToRoot is false; the root is returned from this method and the fragment framework
        // adds it to the container.
        ViewDataBinding binding2 = (ViewDataBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_continue_watching, viewGroup, false);
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // The layout must produce a RecyclerBindingBase, or this cast throws ClassCastException.
        this.binding = (RecyclerBindingBase) binding2;
        RecyclerBindingBase recyclerBindingBase = this.binding;
        if (recyclerBindingBase == null) {
            throw null;
        }
        PagedLoader pagedLoader = this.viewModel;
        if (pagedLoader == null) {
            throw null;
        }
        // Gives the binding the same loader the adapter was built with.
        recyclerBindingBase.setModel(pagedLoader);
        int spanCount = 4;
        GridLayoutManager mgr = new GridLayoutManager(context, spanCount);
        // With 4 spans and position 0 spanning all 4, items 0 to 8 lay out as item 0 alone, then 1
        // to 4, then 5 to 8.
        mgr.setSpanSizeLookup(new FirstRowSpanLookup());
        RecyclerBindingBase recyclerBindingBase2 = this.binding;
        if (recyclerBindingBase2 == null) {
            throw null;
        }
        recyclerBindingBase2.list.setLayoutManager(mgr);
        RecyclerBindingBase recyclerBindingBase3 = this.binding;
        if (recyclerBindingBase3 == null) {
            throw null;
        }
        RecyclerView recyclerView = recyclerBindingBase3.list;
        int continue_watching_item_spacing = R.dimen.continue_watching_item_spacing;
        int v3 = context.getResources().getDimensionPixelSize(continue_watching_item_spacing);
        int saved_grid_bottom_margin = R.dimen.saved_grid_bottom_margin;
        // The decoration receives the span count, 0, and two pixel sizes: the item spacing and the
        // bottom margin.
        recyclerView.addItemDecoration(new GridRowSpacing(spanCount, 0, v3, context.getResources().getDimensionPixelSize(saved_grid_bottom_margin)));
        RecyclerBindingBase recyclerBindingBase4 = this.binding;
        if (recyclerBindingBase4 == null) {
            throw null;
        }
        NavigatableRecyclerView navigatableRecyclerView2 = recyclerBindingBase4.list;
        ContinueWatchingAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            throw null;
        }
        // The adapter is attached only after the layout manager and the decoration are in place.
        navigatableRecyclerView2.setAdapter(adapter3);
        RecyclerBindingBase recyclerBindingBase5 = this.binding;
        if (recyclerBindingBase5 == null) {
            throw null;
        }
        return recyclerBindingBase5.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        PagedLoader pagedLoader = this.viewModel;
        if (pagedLoader == null) {
            throw null;
        }
        // Each true value of the loader's loading data makes EditModeChangeListener disable the
        // tabs of the nearest BackHandlerFragment; the observation is tied to getLifecycleOwner().
        LiveDataObserveKt.observe(pagedLoader.getLoading(), getLifecycleOwner(), new EditModeChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        PagedLoader pagedLoader = this.viewModel;
        if (pagedLoader == null) {
            throw null;
        }
        // The loader loads before refocusIfNeeded runs.
        pagedLoader.load(getLifecycleOwner());
        refocusIfNeeded();
    }

    @Override
    public boolean allowsCasting() {
        // Super and the adapter are called only for their effects; both results are discarded and
        // this always returns true.
        super.allowsCasting();
        ContinueWatchingAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            throw null;
        }
        adapter2.allowsCasting();
        return true;
    }

    @Override
    public boolean allowsSeek() {
        // Super's result is discarded; the answer comes from the adapter alone.
        super.allowsSeek();
        ContinueWatchingAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            throw null;
        }
        return adapter2.allowsSeek();
    }

    @Override
    public boolean canMenu() {
        // The isPlaying result is discarded; the menu is always reported as available.
        ContinueWatchingAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            throw null;
        }
        adapter2.isPlaying();
        return true;
    }

    /**
     * Only item 2 has an effect: it opens EditBookmarksActivity with the same maxItems. Any other
     * value, or a null getContext(), does nothing.
     */
    public final void onMenuItemSelected(int i) {
        Context context = this.getContext();
        if (context != null && i == 2) {
            startActivity(EditBookmarksActivity.companion.createIntent(context, this.getMaxItems()));
        }
    }

    public final void openItem(Bookmark bookmark) {
        // A detached fragment throws NullPointerException; the bookmark itself builds the playback
        // intent.
        Context context = this.getContext();
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        startActivity(bookmark.createPlaybackIntent(context));
    }

    /**
     * Static bridge that ItemClickListener calls to reach openItem.
     */
    public static final void handleItemSelected(ContinueWatchingFragment fragment, Bookmark bookmark) {
        fragment.openItem(bookmark);
    }

    /**
     * Static bridge that MenuSelectListener calls to reach onMenuItemSelected.
     */
    public static final void handleMenuItem(ContinueWatchingFragment fragment, int item) {
        fragment.onMenuItemSelected(item);
    }

    public ContinueWatchingFragment() {
        super();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores maxItems under the key MaxItemsProvider reads, so fragments created here pass the
         * lazy's argument check.
         */
        public final ContinueWatchingFragment newInstance(int maxItems) {
            ContinueWatchingFragment fragment = new ContinueWatchingFragment();
            Bundle args = new Bundle();
            args.putInt("maxItems", maxItems);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Used by the static initializer, which passes null for the marker.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
