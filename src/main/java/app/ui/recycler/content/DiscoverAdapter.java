/*
 * Lane of channel posters fed from an observable list of ChannelSourceItem. Each change to that
 * field goes through DiscoverUpdateHandler, which replaces the list and clears the selection. The
 * field's current value is not read at construction, so the lane stays empty until the first
 * change. The adapter listens to its own selection to report the focused item, and its two
 * activation methods send the selected item to the listener as play or info.
 */
package app.ui.recycler.content;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.channels.list.ChannelSourceItem;
import app.channels.list.PosterViewModel;
import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.binding.HomePosterBinding;
import app.ui.recycler.PosterHolder;
import app.lanes.adapter.LaneAdapter;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoverAdapter extends LaneAdapter<PosterHolder<PosterView, PosterViewModel>> implements LaneAdapter.SelectionListener {
    public List<ChannelSourceItem> items;
    public final DiscoverAdapter.DiscoverListener listener;
    public String title;
    public final Observable.OnPropertyChangedCallback itemsObserver;

    // Accessors used by the observer callback
    public static final String getTitle(DiscoverAdapter adapter) {
        // Returns the lane's focus id, which the update handler checks for null.
        return adapter.getFocusId();
    }

    public static final void setSelection(DiscoverAdapter adapter, int index) {
        adapter.setSelectedIndex(index);
    }

    public static final void setItems(DiscoverAdapter adapter, List items) {
        adapter.items = items;
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public String idAt(int position) {
        // A position past the end returns null instead of an item key.
        if (position < this.items.size()) {
            ChannelSourceItem item = (ChannelSourceItem)this.items.get(position);
            return item.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isBuffering() {
        // An out-of-range selected index, including -1 for no selection, returns false without
        // calling the listener.
        int index = this.getSelectedIndex();
        if (index >= 0 && index < this.items.size()) {
            ChannelSourceItem item = (ChannelSourceItem)this.items.get(index);
            this.listener.onItemPlay(item);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        // Uses the same range check as isBuffering, but reports the item for info rather than
        // play.
        int index = this.getSelectedIndex();
        if (index >= 0 && index < this.items.size()) {
            ChannelSourceItem item = (ChannelSourceItem)this.items.get(index);
            this.listener.onItemInfo(item);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSelectionChanged(LaneAdapter<?> laneAdapter, int position) {
        ChannelSourceItem channelSourceItem =  this.items.get(position);
        this.listener.onItemFocused(channelSourceItem);
    }

    @Override
    public PosterHolder<PosterView, PosterViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.layout_home_poster_item;
        ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), res, parent, false);
        if (null == binding) {
            Intrinsics.throwNpe();
        }

        HomePosterBinding posterBinding = (HomePosterBinding) binding;
        PosterView posterView = posterBinding.posterView;
        return new PosterHolder<>(posterView);
    }

    @Override
    public void onBindViewHolder(PosterHolder<PosterView, PosterViewModel> holder, int position) {
        // Focus is shown only on the row at the selected index.
        int selectedPos = this.getSelectedIndex();
        holder.setData(this.items.get(position), selectedPos == position);
    }

    @Override
    public int indexOfId(String id) {
        int index = 0;
        Iterator<ChannelSourceItem> iter = this.items.iterator();

        do {
            if (!iter.hasNext()) {
                return -1;
            }

            ChannelSourceItem item = (ChannelSourceItem)iter.next();
            if (Intrinsics.areEqual(item.getKey(), id)) {
                return index;
            }

            ++index;
        } while (true);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the item's key; an item without a key falls back to its position.
        String key = this.items.get(position).getKey();
        // For key "abc", the id is "abc".hashCode(), which is 96354.
        return key == null ? (long)position : (long)key.hashCode();
    }

    public DiscoverAdapter(Context context, int idSeq, String title, ObservableField<List<ChannelSourceItem>> itemsObservable, DiscoverAdapter.DiscoverListener listener) {
        super(context, idSeq, null, 4, null);
        this.listener = listener;
        if (null == title) {
            title = context.getString(R.string.discover_recommendations_titlelabel);
        }

        this.title = title;
        this.items = CollectionsKt.emptyList();
        this.itemsObserver = CallbackFactory.create(new DiscoverUpdateHandler(this));
        this.setHasStableIds(true);
        itemsObservable.addOnPropertyChangedCallback(itemsObserver);
        // Registers the adapter as its own selection listener, so focus moves reach
        // onSelectionChanged and then the DiscoverListener.
        this.addSelectionListener((LaneAdapter.SelectionListener)this);
    }

    /**
     * Receives the selected item for play or for info, and the item that gains focus.
     */
    public interface DiscoverListener {
        void onItemPlay(ChannelSourceItem item);

        void onItemInfo(ChannelSourceItem item);

        void onItemFocused(ChannelSourceItem item);

        final class DiscoverListenerDefaults {
            /**
             * A no-op that ignores both arguments.
             */
            public static void onItemSelected(DiscoverAdapter.DiscoverListener listener, ChannelSourceItem item) {
            }
        }
    }
}
