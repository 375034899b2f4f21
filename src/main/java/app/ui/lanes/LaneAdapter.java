/*
 * Drives a sectioned grid of channel lanes in which each section contributes one title row
 * followed by its channel rows, while a section manager tracks the current flat adapter position.
 * Selecting a section index turns it into that flat position, smooth-scrolls the grid there and
 * reports the index through onIndexChanged. The position is saved to and restored from a Bundle
 * under one key; a restore that arrives before any items exist is held until setSections applies
 * it. The playback listener receives the channel under the current position.
 */
package app.ui.lanes;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.ItemListener;
import app.ui.sections.QuickScrollAdapter;
import app.ui.sections.Section;
import app.ui.sections.SectionedAdapter;
import app.recycler.GridSmoothScroller;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LaneAdapter extends SectionedAdapter {
   /**
    * Bundle awaiting sections; it is non-null only between a restoreState on an empty adapter and
    * the next setSections.
    */
   public Bundle savedState;
   public final Context context;
   public final ItemListener<FrequencyChannel> playbackListener;
   public final Function1<Integer, Unit> onIndexChanged;
   /**
    * Pixel size of a dimension resource, handed to every GridSmoothScroller this adapter starts.
    */
   public final int scrollTopPadding;

   static {
      new LaneCompanion(null);
   }

   public LaneAdapter(Context context, int spanCount, LayoutInflater inflater, ItemListener<FrequencyChannel> playbackListener, Function1<? super Integer, Unit> onIndexChanged) {
      super(inflater, spanCount);
      this.context = context;
      this.playbackListener = playbackListener;
      this.onIndexChanged = (Function1<Integer, Unit>) onIndexChanged;
      this.scrollTopPadding = this.context.getResources().getDimensionPixelSize(R.dimen.movies_and_series_scroll_top);
      this.setHasStableIds(true);
   }

   @Override
   public int getSelectedIndex() {
      // Maps the flat position back to a section index: the unset position -1 reports the first
      // section, otherwise it looks up the index of the section that owns the position.
      return this.getSectionManager().getPosition() == -1 ? 0 : this.getSections().indexOf(this.getSectionItem(this.getSectionManager().getPosition()).getFirst());
   }

   @Override
   public void notifySectionChanged() {
      int position = this.getSectionManager().getPosition();
      // Negative positions, including the unset -1, scroll to the top row instead.
      if (position < 0) {
         position = 0;
      }

      RecyclerView recyclerView = this.getRecyclerView();
      RecyclerView.LayoutManager layoutManager;
      if (recyclerView != null) {
         layoutManager = recyclerView.getLayoutManager();
      } else {
         layoutManager = null;
      }

      // Scrolling happens only with a GridLayoutManager; with no RecyclerView or another manager
      // the method does nothing.
      GridLayoutManager snapToTop = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
      if (snapToTop != null) {
         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            // Stopping any running fling first keeps it from fighting the new smooth scroll.
            recyclerView.stopScroll();
         }

         RecyclerView.SmoothScroller scroller = new GridSmoothScroller(this.context, snapToTop, true, this.scrollTopPadding, 0);
         scroller.setTargetPosition(position);
         snapToTop.startSmoothScroll(scroller);
      }

   }

   @Override
   public void bindItem(RecyclerView.ViewHolder holder, int position, Section section, int subPos) {
      this.bindLane((BindingViewHolder)holder, position, (ItemSection)section, subPos);
   }

   @Override
   public void onSelectionChanged(int index) {
      // Each section takes its title row plus its items
      int position = 1;

      // Adds each earlier section's items plus its title row; e.g. sizes 3 and 5 with index 2 give
      // 1 + 4 + 6 = 11, and index 0 gives 1, the first channel after the first title.
      for(int i = 0; i < index; ++i) {
         position += ((ItemSection)this.getSections().get(i)).getSize() + 1;
      }

      // The position is stored before scrolling, so row bindings and saveState see the new target
      // even when no grid is attached.
      this.getSectionManager().setPosition(position);
      RecyclerView recyclerView = this.getRecyclerView();
      RecyclerView.LayoutManager layoutManager;
      if (recyclerView != null) {
         layoutManager = recyclerView.getLayoutManager();
      } else {
         layoutManager = null;
      }

      GridLayoutManager snapTo = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
      if (snapTo != null) {
         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.stopScroll();
         }

         RecyclerView.SmoothScroller scroller = new GridSmoothScroller(this.context, snapTo, true, this.scrollTopPadding, 0);
         scroller.setTargetPosition(position);
         snapTo.startSmoothScroll(scroller);
      }

      // The callback runs after the scroll is started, and also when no scroll could be started.
      Function1<Integer, Unit> callback = this.onIndexChanged;
      if (callback != null) {
         callback.invoke(index);
      }

   }

   @Override
   public void selectItem(int index) {
      // Routes the selection through the quick-scroll adapter when one is set, then reports the
      // index; without one, only the callback fires.
      QuickScrollAdapter quickScroll = this.getQuickScroll();
      if (quickScroll != null) {
         quickScroll.onSelectionChanged(index);
      }

      Function1<Integer, Unit> callback = this.onIndexChanged;
      if (callback != null) {
         callback.invoke(index);
      }

   }

   @Override
   public boolean isBuffering() {
      int position = this.getSectionManager().getPosition();
      if (position < 0) {
         return false;
      } else {
         // Sends the channel at the current position to onItemSelected; an offset beyond the
         // section's list yields null and nothing is sent, yet true is still returned whenever a
         // position is set.
         Pair<ItemSection, Integer> item = this.getSectionItem(position);
         FrequencyChannel channel = CollectionsKt.getOrNull(item.getFirst().getItems(), ((Number)item.getSecond()).intValue());
         if (channel != null) {
            this.playbackListener.onItemSelected(channel);
         }

         return true;
      }
   }

   @Override
   public boolean isPlaying() {
      int position = this.getSectionManager().getPosition();
      if (position < 0) {
         return false;
      } else {
         // Same lookup as isBuffering, but the channel goes to onItemClicked instead.
         Pair<ItemSection, Integer> item = this.getSectionItem(position);
         FrequencyChannel channel = CollectionsKt.getOrNull(item.getFirst().getItems(), ((Number)item.getSecond()).intValue());
         if (channel != null) {
            this.playbackListener.onItemClicked(channel);
         }

         return true;
      }
   }

   @Override
   public void bindHeader(RecyclerView.ViewHolder holder, int position, Section section) {
      this.bindTitle((BindingViewHolder)holder, position, (ItemSection)section);
   }

   @Override
   public BindingViewHolder createItemViewHolder(ViewGroup parent) {
      // Non-channel rows get the title layout, bound only to the text variable.
      int layoutId = R.layout.layout_lanes_title_item_no_pad;
      ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), layoutId, parent, false);
      // A null binding from inflation surfaces as a NullPointerException.
      if (binding == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      return new BindingViewHolder(binding, new int[]{BindingIds.text});
   }

   public final void restoreState(Bundle savedInstanceState) {
      // With items present the stored position applies now; otherwise the bundle waits for
      // setSections.
      if (this.getItemCount() > 0) {
         this.getSectionManager().setPosition(savedInstanceState.getInt("currentIndex"));
      } else {
         this.savedState = savedInstanceState;
      }

   }

   public final void saveState(Bundle outState) {
      // Stores the flat adapter position rather than the section index, so a restore writes it
      // straight back into the section manager.
      outState.putInt("currentIndex", this.getSectionManager().getPosition());
   }

   @Override
   public void setSections(List sections) {
      super.setSections(sections);
      // The section manager needs the same list so that positions map onto the new sections.
      this.getSectionManager().setSections(sections);
      Bundle state = this.savedState;
      // A deferred restore is applied once and then cleared, so later section updates keep the
      // live position.
      if (state != null) {
         this.getSectionManager().setPosition(state.getInt("currentIndex"));
         this.savedState = null;
      }

   }

   public void bindTitle(BindingViewHolder holder, int position, ItemSection section) {
      holder.bindValues(new Object[]{section.getTitle()});
   }

   public void bindLane(BindingViewHolder holder, int position, ItemSection section, int subPos) {
      // An empty section is attached to this adapter and RecyclerView with its position, and its
      // row is bound with a null item until the section has items.
      if (section.getItems().isEmpty()) {
         section.onAttachAdapter(this, this.getRecyclerView(), position);
         // The second value tells the row whether it sits at the section manager's current
         // position.
         holder.bindValues(new Object[]{null, this.getSectionManager().isPosition(position)});
      } else {
         holder.bindValues(new Object[]{section.getItems().get(subPos), this.getSectionManager().isPosition(position)});
      }

   }

   @Override
   public BindingViewHolder createHeaderViewHolder(ViewGroup parent) {
      int layoutId = R.layout.layout_frequency_channel;
      ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), layoutId, parent, false);
      if (binding == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // Rows bind an item and a focused flag, matching the two values bindLane supplies.
      BindingViewHolder holder = new BindingViewHolder(binding, new int[]{BindingIds.item, BindingIds.focused});
      // 180dp wide
      holder.itemView.getLayoutParams().width = (int)(180 * this.context.getResources().getDisplayMetrics().density);
      return holder;
   }

   public static final class LaneCompanion {
      public LaneCompanion() {
      }

      public LaneCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
