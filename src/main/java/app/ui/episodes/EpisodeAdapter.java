/*
 * Backs a paged grid of episodes in which setSource sizes a slot array from the provider, and each
 * slot stays null until its row is bound. Binding an empty slot gets the provider's page for that
 * position. The page is then either filled at once or given an ItemBinder that fills and notifies
 * the range later. Each raw item is stored as transform(item, session permissions). Range
 * notifications raised mid-layout are re-posted as RangeNotifier runnables on a Handler, and all
 * of them are cleared on detach.
 */
package app.ui.episodes;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.login.session.SessionManager;
import app.account.model.SessionPermissions;
import app.ui.paging.Page;
import app.ui.paging.PageProvider;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.ItemListener;
import app.grid.selection.GridNavigableAdapter;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class EpisodeAdapter<T, U, V> extends GridNavigableAdapter<BindingViewHolder> {
    // Companion holder, created once when the class is loaded.
    private static final class DefaultsHolder {
        public DefaultsHolder() {

        }

        public DefaultsHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final LayoutInflater inflater;
    public final int itemWidth;
    /**
     * One transformed V per grid position, or null while its page is not loaded; its length is the
     * item count, so it is empty until setSource runs.
     */
    public Object[] items;
    public final int layoutId;
    public final ItemListener<V> onItemBound;
    public final Function1<Integer, Unit> onPageChanged;
    public final boolean posterLayout;
    public final SessionManager selection;
    /**
     * Set only by setSource; binding a null slot or calling sourceOf before then throws a
     * NullPointerException.
     */
    public PageProvider<T, U> source;
    public final Handler handler;
    public final Function2<T, SessionPermissions, V> transform;

    static {
        new DefaultsHolder(null);
    }

    /**
     * Writes transform(item, permissions) into consecutive slots from offset, so the list must fit
     * inside items. For example, offset 20 and a 10-item list fill slots 20 to 29 and, with notify
     * set, report the range (20, 10).
     */
    public final void fillItems(List<? extends T> list, int offset, boolean notify, SessionPermissions sessionPermissions) {
        int j = 0;

        Iterator<? extends T> iterator = list.iterator();

        for (; iterator.hasNext(); j++) {
            T obj = iterator.next();

            // j goes negative only if the count overflowed int, and throwIndexOverflow then
            // throws, so the throw null is never reached.
            if (j < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            items[offset + j] = transform.invoke(obj, sessionPermissions);
        }

        if (notify) {
            notifyRangeChanged(offset, list.size());
        }
    }


    public final void notifyRangeChanged(int start, int count) {
        RecyclerView recyclerView = getRecyclerView();
        try {
            if (recyclerView != null) {
                boolean busy = recyclerView.isComputingLayout();
                if (busy) {
                    // Defer the notification until the current layout pass is over.
                    handler.post(new RangeNotifier(this, start, count));
                    // Returning keeps the change from also being reported now; the posted
                    // RangeNotifier calls back into this method, which checks the layout state
                    // again.
                    return;
                }
            }

            // Reached with no attached RecyclerView or one not computing layout; an
            // IllegalStateException from here is swallowed.
            notifyItemRangeChanged(start, count);
            return;
        } catch (IllegalStateException ignored) {

        }
    }


    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);

        if (binding != null) {

            // The holder takes two values in this order, the item and its focused flag, matching
            // the array built in onBindViewHolder.
            BindingViewHolder holder =
                    new BindingViewHolder(binding,
                            BindingIds.item, BindingIds.focused);


            holder.itemView.getLayoutParams()
                    .width = itemWidth;

            // Card and poster frame heights follow from the width: itemWidth 200 gives a 360 pixel
            // card and a 296 pixel frame, the int cast dropping any fraction.
            if (posterLayout) {
                holder.itemView.getLayoutParams()
                        .height = (int) ((float) itemWidth * 1.8F);


                View view = holder.itemView.findViewById(ResourceIds.poster_image_frame);
                if (view != null) {
                    view.getLayoutParams()
                            .height = (int) ((float) itemWidth * 1.48F);
                }
            }
            return holder;
        }
        // Reached when DataBindingUtil returns null for the layout, and it throws a
        // NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }


    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {

        Object item = items[position];

        if (item == null) {

            PageProvider<T, U> pageProvider = source;
            if (pageProvider == null) throw null;

            Page<T, U> page = pageProvider.getPage(position);

            // When fetch returns false, the page's items are filled right away without a
            // notification, because this bind already draws the position. When it returns true,
            // the holder is bound with null for now.
            if (!page.fetch(new ItemBinder(this))) {
                // fillItems treats the page index as the slot of the page's first item.
                int i = page.getPageIndex();
                // Without a profile, a SessionPermissions with every boolean flag false is passed
                // instead.
                final SessionPermissions session = selection.getProfile();
                fillItems
                        (page.getItems(),

                                i,
                                false,
                                session == null ?
                                        new SessionPermissions(
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                null,
                                                false,
                                                false,
                                                false,
                                                null,
                                                false,
                                                131071,
                                                null
                                        ) : session);

                // Re-read after the synchronous fill so this bind draws the loaded value, not
                // null.
                item = items[position];
            }
        }
        holder.bindValues(new Object[] {item, Boolean.valueOf(position == flatPosition())});
    }

    @Override
    public boolean isExpandable() {
        // Reports the next row to onPageChanged before delegating; row 3 yields 4.
        Function1<Integer, Unit> fn = onPageChanged;
        if (fn != null) {
            fn.invoke(Integer.valueOf(getRow() + 1));
        }
        return super.isExpandable();
    }

    @Override
    public boolean isCollapsible() {
        // Reports the previous row, so row 0 yields -1, then delegates.
        Function1<Integer, Unit> fn = onPageChanged;
        if (fn != null) {
            fn.invoke(Integer.valueOf(getRow() - 1));
        }
        return super.isCollapsible();
    }

    @Override
    public boolean isBuffering() {
        // False only for a negative flatPosition; otherwise the loaded item there, if any, goes to
        // onItemSelected, and true is returned even for an empty or out-of-range slot, which
        // getOrNull turns into null.
        int i = flatPosition();
        if (i < 0) {
            return false;
        }
        Object item = ArraysKt.getOrNull(items, i);
        if (item != null) {
            onItemBound.onItemSelected((V) item);
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Same lookup as isBuffering, but the item goes to onItemClicked.
        int i = flatPosition();
        if (i < 0) {
            return false;
        }
        Object item = ArraysKt.getOrNull(items, i);
        if (item != null) {
            onItemBound.onItemClicked((V) item);
        }
        return true;
    }


    @Override
    public long getItemId(int i) {
        // The position itself is the id, as declared by setHasStableIds(true) in the constructor.
        return (long) i;
    }

    // Drops pending range notifications before handing over to the base class.
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Null clears every queued RangeNotifier, so none reports changes after the adapter leaves
        // the RecyclerView.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void updateHighlight() {
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    // Applies the default of posterLayout (true) when bit 0x100 of defaultsMask is set.
    public EpisodeAdapter(Context context, LayoutInflater inflater, int spanCount, int itemWidth, GridLayoutManager layoutManager, int layoutId, ItemListener itemListener, Function1 onPageChanged, boolean posterLayout, SessionManager sessionManager, Function2 transform, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, inflater, spanCount, itemWidth, layoutManager, layoutId, itemListener, onPageChanged, (defaultsMask & 0x100) != 0 ? true : posterLayout, sessionManager, transform);
    }

    public EpisodeAdapter(Context context, LayoutInflater inflater, int spanCount, int itemWidth, GridLayoutManager layoutManager, int layoutId, ItemListener<V> itemListener, Function1<? super Integer, Unit> onPageChanged, boolean posterLayout, SessionManager sessionManager, Function2<? super T, ? super SessionPermissions, ? extends V> transform) {
        super(context, layoutManager, 0, spanCount);
        this.inflater = inflater;
        this.itemWidth = itemWidth;
        this.layoutId = layoutId;
        onItemBound = itemListener;
        this.onPageChanged = ((Function1<Integer, Unit>) (onPageChanged));
        this.posterLayout = posterLayout;
        selection = sessionManager;
        this.transform = ((Function2<T, SessionPermissions, V>) (transform));
        setHasStableIds(true);
        items = new Object[0];
        handler = new Handler();
    }


    /**
     * Accessor for ItemBinder; throws a NullPointerException while no source is set.
     */
    static public final PageProvider sourceOf(EpisodeAdapter episodeAdapter) {
        PageProvider pageProvider = episodeAdapter.source;
        if (pageProvider == null) throw null;
        return pageProvider;
    }


    static public final void notifyRangeFrom(EpisodeAdapter episodeAdapter, int start, int count) {
        episodeAdapter.notifyRangeChanged(start, count);
    }

    static public final void fillFrom(EpisodeAdapter episodeAdapter, List list, int offset, boolean notify, SessionPermissions sessionPermissions) {
        episodeAdapter.fillItems(list, offset, notify, sessionPermissions);
    }

    public final void setSource(PageProvider<T, U> pageProvider) {
        PageProvider<T, U> what = pageProvider;
        // A fresh array of getPosition() null slots discards all earlier items, so each row is
        // fetched again when next bound; it is swapped in before notifyDataSetChanged so the
        // redraw sees the new count.
        items = new Object[what.getPosition()];

        source = what;
        notifyDataSetChanged();
    }

}
