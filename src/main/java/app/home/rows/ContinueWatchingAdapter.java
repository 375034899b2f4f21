/*
 * Feeds one horizontal lane of continue-watching bookmarks, optionally followed by a single
 * trailing "view all" item. Each bookmark cell gets its own DetailViewModel, wired through
 * ItemSelectLambda to the onItemClick function. dispatchSelection later reads that view model back
 * from the selected cell's view to choose between the select and blocked callbacks. The trailing
 * item is addressed by a fixed sentinel id shared by idAt, indexOfId and getItemId, so setItems
 * can restore the selected position from the saved focus id after the list is replaced.
 */
package app.home.rows;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContinueWatchingBindingBase;
import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.PosterHolder;
import app.lanes.adapter.LaneAdapter;
import app.lanes.adapter.LaneConfig;

import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ContinueWatchingAdapter extends LaneAdapter<RecyclerView.ViewHolder> {
    public final ContinueWatchingCallbacks callbacks;
    /**
     * When true and the list is non-empty, one extra trailing position follows the bookmarks.
     */
    public boolean hasViewAll;
    public final Function2<DetailViewModel, Bookmark, Unit> onItemClick;
    /**
     * Replaced wholesale by setItems; it starts empty, so the lane shows no items until data
     * arrives.
     */
    public List<Bookmark> items;
    public String title;

    static {
        // Creates a Companion and discards it; nothing keeps the instance.
        new Companion(null);
    }

    public ContinueWatchingAdapter(Context context, String title, int laneId, ContinueWatchingCallbacks callbacks,
            boolean hasViewAll, Function2<? super DetailViewModel, ? super Bookmark, Unit> onItemClick) {
        super(context, laneId, null, 4, null);
        this.callbacks = callbacks;
        this.hasViewAll = hasViewAll;
        this.onItemClick = (Function2<DetailViewModel, Bookmark, Unit>) onItemClick;
        // A null title falls back to the localized continue-watching label, so the title is
        // non-null after construction unless the field is reassigned.
        this.title = title == null ? context.getString(R.string.continue_watching_label_title) : title;
        this.items = CollectionsKt.emptyList();
        // Stable ids let RecyclerView keep holders across notifyDataSetChanged; the ids come from
        // getItemId.
        setHasStableIds(true);
        LaneConfig colorId = getLaneStyle();
        // Lane spacing values are read from resources once, at construction.
        colorId.setEndPadding(ContextCompat.getColor(context, R.color.moonlight_10));
        getLaneStyle().setLeadingOffset(context.getResources().getDimensionPixelSize(R.dimen.home_watchlist_title_top_padding));
        getLaneStyle().onConfigChanged(context.getResources().getDimensionPixelSize(R.dimen.home_watchlist_top_margin));
    }

    /**
     * Static accessor that ItemSelectLambda uses to reach the click function.
     */
    public static final Function2 getOnItemClick(ContinueWatchingAdapter adapter) {
        return adapter.onItemClick;
    }

    // Opens the selected bookmark, reports it as blocked, or opens "view all" for the trailing item
    public final void dispatchSelection() {
        int i = getSelectedIndex();
        // A negative index means nothing is selected, so no callback fires.
        if (i < 0) {
            return;
        }
        List<Bookmark> localList = this.items;
        // Any index at or past the bookmark count is treated as the trailing item.
        if (i >= localList.size()) {
            this.callbacks.onViewAll();
        } else {
            RecyclerView localRecyclerView = getRecyclerView();
            DetailViewModel localDetailViewModel = null;
            RecyclerView.ViewHolder holder;
            // The view model is found only if the RecyclerView is attached and the selected cell
            // is laid out as a PosterHolder; otherwise localDetailViewModel stays null.
            if (localRecyclerView != null) {
                holder = localRecyclerView.findViewHolderForAdapterPosition(i);
            } else {
                holder = null;
            }
            PosterHolder localPosterHolder = holder instanceof PosterHolder ? (PosterHolder) holder : null;
            if (localPosterHolder != null) {
                ContinueWatchingView continueWatchingView = (ContinueWatchingView) localPosterHolder.getView();
                if (continueWatchingView != null) {
                    localDetailViewModel = continueWatchingView.getViewModel();
                }
            }
            Bookmark localBookmark = localList.get(i);

            // onSelect runs whenever the view model or its loading flag is missing, or when the
            // flag is set; only a present flag that reads false routes to onBlocked.
            if ((localDetailViewModel == null) ||
                    (localDetailViewModel.getLoading() == null) ||
                    (localDetailViewModel.getLoading().get())) {
                this.callbacks.onSelect(localBookmark);
            } else
                this.callbacks.onBlocked(localBookmark);
        }
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        if (this.items.isEmpty())
            return 0;
        // For example, 3 bookmarks with hasViewAll give 4; an empty list gives 0 even with
        // hasViewAll, so the trailing item never appears alone.
        return this.items.size() + (this.hasViewAll ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        String contentId = idAt(position);
        // The id is the hash of the content id, widened to long; the trailing item hashes its
        // sentinel string, and a null content id maps to Long.MAX_VALUE.
        return contentId != null ? contentId.hashCode() : Long.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a bookmark cell and type 1 is the trailing item; onCreateViewHolder and
        // onViewAttachedToWindow branch on these values.
        return position < this.items.size() ? 0 : 1;
    }

    // The item after the bookmarks is the "view all" trigger
    @Override
    public String idAt(int position) {
        if (position < this.items.size()) {
            return this.items.get(position).getContentId();
        }
        return "viewAll)_@)(#";
    }

    @Override
    public boolean isBuffering() {
        // Both this and isPlaying run dispatchSelection and report true, whichever callback fired
        // and even when nothing was selected.
        dispatchSelection();
        return true;
    }

    @Override
    public boolean isPlaying() {
        dispatchSelection();
        return true;
    }

    @Override
    public int indexOfId(String id) {
        int i = 0;
        // The sentinel maps to the position just past the bookmarks; otherwise a linear scan
        // returns the first bookmark with an equal content id, or -1 if none matches.
        if (Intrinsics.areEqual(id, "viewAll)_@)(#")) {
            return this.items.size();
        }
        for (Iterator<Bookmark> iterator = this.items.iterator(); iterator.hasNext(); ) {
            Bookmark localBookmark = iterator.next();
            if (Intrinsics.areEqual(localBookmark.getContentId(), id)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ViewDataBinding itemBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_continue_watching_item, parent, false);
            if (itemBinding == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ContinueWatchingBindingBase binding = (ContinueWatchingBindingBase) itemBinding;
            // A fresh view model is made for each created holder and stays bound to that cell's
            // view, which is what dispatchSelection reads back.
            DetailViewModel viewModel = new DetailViewModel(getContext());

            // Clicks on the cell go through ItemSelectLambda to onItemClick, with this view model
            // and the clicked bookmark.
            binding.continueWatchingView.bind(viewModel, new ItemSelectLambda(this, viewModel));
            return new PosterHolder<>(binding.continueWatchingView);
        }
        ViewDataBinding triggerBinding = DataBindingUtil.inflate(getInflater(), R.layout.layout_continue_watching_trigger, parent, false);
        if (triggerBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The trigger layout binds no variables, hence the empty id array.
        return new BindingViewHolder(triggerBinding, new int[0]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = getSelectedIndex();

        // The position equal to the bookmark count is the trailing item and only needs its focus
        // state; bookmark cells also receive their data.
        if (position == this.items.size()) {
            BindingViewHolder localBindingViewHolder = (BindingViewHolder) holder;
            localBindingViewHolder.setFocused(position == i);
        } else {
            PosterHolder localPosterHolder = (PosterHolder) holder;

            localPosterHolder.setData(this.items.get(position), position == i);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only bookmark cells refresh their focus on attach, by comparing their adapter position
        // with the current selection.
        if (holder.getItemViewType() == 0) {
            PosterHolder localPosterHolder = (PosterHolder) holder;
            localPosterHolder.setFocused(holder.getAdapterPosition() == getSelectedIndex());
        }
    }

    public final void setItems(List<Bookmark> items) {
        this.items = items;
        notifyDataSetChanged();
        // After the list is replaced, the saved focus id is mapped to its new position, which is
        // -1 if that bookmark is gone, and focus is then updated.
        String str = getFocusId();
        if (str != null) {
            setSelectedIndex(indexOfId(str));
            updateFocus(false);
        }
    }

    @Override
    public Bundle saveState(Bundle state) {
        Bundle localBundle = super.saveState(state);
        if (getSelectedIndex() != -1)
            localBundle.putInt("first_index", -1);
        return localBundle;
    }

    /**
     * Implemented by the lane's owner; dispatchSelection calls at most one of these per selection.
     */
    public interface ContinueWatchingCallbacks {
        void onBlocked(Bookmark bookmark);

        void onSelect(Bookmark bookmark);

        void onViewAll();
    }

    private static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
