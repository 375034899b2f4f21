/*
 * Shows bookmarks in a continue-watching lane, with the base class's trailing loading row. A
 * bookmark's key is its listing id, or its media item id when the listing id is null. That key
 * drives diff identity, stable ids, selection and checked state. Every item row gets its own
 * DetailViewModel, and a tap reports that view model together with the bookmark to onItemClick.
 * The constructor installs no end-reached callback, so selecting the last item only scrolls.
 */
package app.episode.adapter;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;
import app.epg.channels.actions.BaseListPresenter;
import app.ui.binding.ContinueWatchingBindingBase;
import app.ui.recycler.PosterHolder;

import androidx.databinding.DataBindingUtil;

import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ContinueWatchingAdapter extends BaseListAdapter<Bookmark> {

    public String selectedId;
    /**
     * Receives the row's DetailViewModel and the tapped bookmark, called through
     * ItemSelectedLambda.
     */
    public final Function2<DetailViewModel, Bookmark, Unit> onItemClick;

    @Override
    public String getLaneTitle() {
        return selectedId;
    }

    /**
     * Compares keys, not contents: a bookmark with a null listing id and media id M matches any
     * bookmark whose key resolves to M. Two bookmarks with both ids null also match.
     */
    @Override
    public boolean areItemsTheSame(List<? extends Bookmark> oldItems, List<? extends Bookmark> newItems, int oldPosition, int newPosition) {
        Bookmark oldItem = oldItems.get(oldPosition);
        String oldId = oldItem.getListingId();
        if (oldId == null) {
            oldId = oldItem.getMediaItemId();
        }

        Bookmark newItem = newItems.get(newPosition);
        String newId = newItem.getListingId();
        if (newId == null) {
            newId = newItem.getMediaItemId();
        }
        return Intrinsics.areEqual(oldId, newId);
    }

    /**
     * View type 0 gets the shared loading holder; every other type gets a checkable
     * continue-watching poster.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return createLoadingViewHolder(parent);
        } else {
            ViewDataBinding inflated = DataBindingUtil.inflate(getInflater(), R.layout.layout_continue_watching_item, parent, false);
            ContinueWatchingBindingBase binding;
            if (inflated != null) {
                binding = (ContinueWatchingBindingBase)inflated;
                // A separate view model per holder, captured by ItemSelectedLambda, so each row's
                // click reports its own model.
                DetailViewModel item = new DetailViewModel(getContext());
                binding.continueWatchingView.bind(item, new ItemSelectedLambda(this, item));
                // Checkable so onBindViewHolder can show the selection map's state on the view.
                binding.continueWatchingView.setCheckable(true);
                return new PosterHolder<>(binding.continueWatchingView);
            } else {
                // A null binding ends in a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Hashes the row key; the loading row and any bookmark with both ids null get NO_ID.
     */
    @Override
    public long getItemId(int position) {
        String id = this.idAt(position);
        if (id != null) {
            return id.hashCode();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    /**
     * Positions at or beyond items.size(), such as the loading row, return null.
     */
    @Override
    public String idAt(int index) {
        Bookmark item;
        String key;
        if (index < this.getItems().size()) {
            item = this.getItems().get(index);
            key = item.getListingId();
            if (key == null) {
                key = item.getMediaItemId();
            }

            return key;
        } else {
            return null;
        }
    }

    /**
     * Returns whether a selected index exists; when it does, that bookmark's key is also passed to
     * selectItem, so the call changes selection state. A bookmark with both ids null throws a
     * NullPointerException.
     */
    @Override
    public boolean isPlaying() {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex >= 0) {
            Bookmark item = getItems().get(selectedIndex);
            String id = item.getListingId();
            if (id == null) {
                id = item.getMediaItemId();
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            this.selectItem(id);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan for the first bookmark whose listing id or media item id equals id. Both fields
     * are tried, so a media id still finds a bookmark that also has a listing id. An empty list,
     * or no match, returns -1.
     */
    @Override
    public int indexOfId(String id) {
        int index = 0;
        Iterator iterator = getItems().iterator();

        boolean found;
        do {
            if (iterator.hasNext()) {
                Bookmark bookmark = (Bookmark)iterator.next();
                boolean mismatch =
                    !Intrinsics.areEqual(bookmark.getListingId(), id) && !Intrinsics.areEqual(bookmark.getMediaItemId(), id);
                found = !mismatch;
                if (!mismatch) {
                    break;
                }
            } else {
                found = false;
                break;
            }
            ++index;
        } while (!found);

        if (found) {
            return index;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // View type 0 is the loading row and binds nothing.
        if (getItemViewType(index) == 0) {
            return;
        }
        // The selected flag is true only for the row at the base class's selected index.
        int selectedIndex = getSelectedIndex();
        Bookmark item = getItems().get(index);
        ((PosterHolder)holder)
            .setData(this.getItems().get(index), index == selectedIndex);
        ContinueWatchingView view = (ContinueWatchingView)((PosterHolder)holder).getView();
        String key = item.getListingId();
        if (key == null) {
            key = item.getMediaItemId();
            if (key == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        // Checked state comes from the presenter's map, so a selection change needs only this row
        // rebound.
        boolean checked = this.isChecked(key);
        view.setChecked(checked);

    }

    public ContinueWatchingAdapter(Context context, BaseListPresenter<Bookmark> presenter,
            Function2<? super DetailViewModel, ? super Bookmark, Unit> onItemClick) {
        // Mask 4 leaves the end-reached callback null.
        super(context, presenter, (Function0)null, 4, (DefaultConstructorMarker)null);
        this.onItemClick = (Function2<DetailViewModel, Bookmark, Unit>)onItemClick;
    }
}
