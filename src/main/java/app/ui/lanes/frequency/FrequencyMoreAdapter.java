/*
 * Shows the related videos of a RelatedVideosViewModel as one focusable lane, plus a trailing
 * loading row while more videos are loading or can be loaded; binding that row asks for the next
 * batch through onLoadMore. The view model's observable video list is watched through a list
 * update callback that also holds a ReselectAction. Ids are simply position strings, so focus is
 * tracked by index. A video id requested before it is in the list is kept as pendingQuery and
 * retried by ReselectAction.
 */
package app.ui.lanes.frequency;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frequency.model.FrequencyVideo;
import app.frequency.video.player.RelatedVideosViewModel;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.PosterHolder;
import app.ui.focus.FocusLaneAdapter;
import app.recycler.SnapSmoothScroller;
import player.overlay.tile.ProgramTileView;
import c.i.a.a.n.adapter.AdapterListUpdateCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class FrequencyMoreAdapter extends FocusLaneAdapter<RecyclerView.ViewHolder> {
   public String currentQuery;
   /**
    * Video id still waiting to appear in the list; it is cleared on each setSearchQuery attempt
    * and set again if the id is still missing.
    */
   public String pendingQuery;
   public final RelatedVideosViewModel repository;
   public final RelatedVideosViewModel.VideoSelectionListener selectionListener;
   public final Function0<Unit> onLoadMore;
   public final ObservableList<FrequencyVideo> items;
   public final AdapterListUpdateCallback<FrequencyVideo> observer;
   /**
    * One scroller reused for every scrollToQuery call, retargeted each time.
    */
   public final SnapSmoothScroller firstPageScroller;

   static {
      new FrequencyCompanion(null);
   }

   public FrequencyMoreAdapter(Context context, int scrollTopPadding, LayoutInflater inflater, RelatedVideosViewModel repository, RelatedVideosViewModel.VideoSelectionListener selectionListener, Function0<Unit> onLoadMore) {
      super(context, scrollTopPadding, inflater);
      this.repository = repository;
      this.selectionListener = selectionListener;
      this.onLoadMore = onLoadMore;
      this.items = this.repository.getVideos();
      // Built before the listener registration below, which hands this same callback to the list.
      this.observer = new AdapterListUpdateCallback<>(this, new ReselectAction(this));
      this.firstPageScroller = new SnapSmoothScroller(context, true, 0, 0, 12, null);
      this.setHasStableIds(true);
      this.items.addOnListChangedCallback(this.observer);
      this.getLaneStyle().setItemLimit(context.getResources().getDimensionPixelSize(R.dimen.frequency_more_margin_top));
   }

   /**
    * Static accessor that ReselectAction uses to read the pending id.
    */
   public static final String getPendingQuery(FrequencyMoreAdapter adapter) {
      return adapter.pendingQuery;
   }

   // Selects the video with this id, or keeps the id until the list contains it
   public final void setSearchQuery(String query) {
      // Cleared first so that a retry that succeeds leaves nothing pending; an id that is still
      // missing is stored again below.
      this.pendingQuery = null;
      // Linear search for the first video whose id equals the query; the index ends at -1 when
      // none matches.
      Iterator<FrequencyVideo> iterator = this.items.iterator();
      int index = 0;
      while(true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         if (Intrinsics.areEqual(iterator.next().getVideoId(), query)) {
            break;
         }

         ++index;
      }

      if (index >= 0) {
         // With an existing focus on another row, the old row is refreshed and focus moves to the
         // match; otherwise the match becomes the remembered focus and the lane scrolls to it.
         if (this.getFocusId() != null && this.getSelectedIndex() != index) {
            this.notifyItemChanged(this.getSelectedIndex());
            this.setFocusId(this.idAt(index));
            this.notifyFocusChanged();
         } else {
            this.setFocusOldId(this.idAt(index));
            this.scrollToPosition(index, false);
         }
      } else {
         this.pendingQuery = query;
      }

   }

   public final void scrollToQuery(String query) {
      Iterator<FrequencyVideo> iterator = this.items.iterator();
      int index = 0;
      while(true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         if (Intrinsics.areEqual(iterator.next().getVideoId(), query)) {
            break;
         }

         ++index;
      }

      // Unlike setSearchQuery, an id not in the list is dropped rather than kept pending.
      if (index < 0) {
         return;
      }

      if (this.getFocusId() != null && this.getSelectedIndex() != index) {
         this.notifyItemChanged(this.getSelectedIndex());
         this.setFocusId(this.idAt(index));
         this.notifyFocusChanged();
      } else {
         this.setFocusOldId(this.idAt(index));
         RecyclerView recyclerView = this.getRecyclerView();
         RecyclerView.LayoutManager layoutManager;
         if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
         } else {
            layoutManager = null;
         }

         // Smooth scrolling needs a LinearLayoutManager; without one, only the remembered focus
         // changes.
         RecyclerView.LayoutManager linearManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
         if (linearManager == null) {
            return;
         }

         this.firstPageScroller.setTargetPosition(index);
         linearManager.startSmoothScroll(this.firstPageScroller);
      }

   }

   @Override
   public String getLaneTitle() {
      return this.currentQuery;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 1 is a video tile sized from two dimension resources; any other type gets the loading
      // layout with no bound variables.
      if (viewType == 1) {
         ProgramTileView view = new ProgramTileView(this.getContext(), null, 0, 6, null);
         int width = view.getContext().getResources().getDimensionPixelSize(R.dimen.frequency_more_video_width);
         int height = view.getContext().getResources().getDimensionPixelSize(R.dimen.frequency_more_video_height);
         view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
         return new PosterHolder<>(view);
      }

      int layoutId = R.layout.layout_frequency_more_like_this_loading;
      ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), layoutId, parent, false);
      if (binding == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      return new BindingViewHolder(binding, new int[0]);
   }

   @Override
   public int getItemViewType(int position) {
      // Positions past the last video are the loading row; e.g. with 10 videos, position 10 is
      // type 2.
      return position < this.items.size() ? 1 : 2;
   }

   // One extra row for the loading indicator while more videos may follow
   @Override
   public int getItemCount() {
      // E.g. 10 videos while loading or with more available gives 11 rows; otherwise it gives 10.
      return this.items.size() + (this.repository.getLoadingMore().get() || this.repository.getCanLoadMore().get() ? 1 : 0);
   }

   @Override
   public boolean isBuffering() {
      return this.isPlaying();
   }

   @Override
   public void bindItemView(RecyclerView.ViewHolder holder, int position) {
      // Video rows show whether they are the selected index; binding the loading row requests more
      // videos, so reaching the end of the lane pages in the next batch.
      if (position < this.items.size()) {
         ((PosterHolder)holder).setData(this.items.get(position), this.getSelectedIndex() == position);
      } else {
         this.onLoadMore.invoke();
      }

   }

   @Override
   public boolean allowsPip() {
      String focusId = this.getFocusId();
      if (focusId != null) {
         // Focus on the loading row refuses picture-in-picture, and so does having no focus at
         // all.
         if (this.indexOfId(focusId) == this.items.size()) {
            return false;
         }
         return super.allowsPip();
      }
      return false;
   }

   @Override
   public boolean isPlaying() {
      int position = this.getSelectedIndex();
      // Only an in-range selection reaches the listener, and false is returned in every case, so
      // isBuffering reports false as well.
      if (position >= 0 && position < this.items.size()) {
         this.selectionListener.onVideoSelected(this.items.get(position));
      }

      return false;
   }

   @Override
   public int indexOfId(String id) {
      // Reverses idAt: "3" gives 3, and a non-numeric id gives -1.
      Integer index = StringsKt.toIntOrNull(id);
      return index != null ? index.intValue() : -1;
   }

   @Override
   public String idAt(int position) {
      return String.valueOf(position);
   }

   private static final class FrequencyCompanion {
      public FrequencyCompanion() {
      }

      public FrequencyCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
