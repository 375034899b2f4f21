/*
 * Shows search results as one lane of rows, binding a program (kind 0) or a channel (any other
 * kind) into one of two layouts. setResults swaps in a new list, scrolls back to the first row,
 * sets the lane title to a result-count label and redraws everything. Row ids are result titles,
 * so idAt and indexOfId map between titles and positions. Selection comes from the LaneAdapter's
 * selected index, and isPlaying passes the selected result to the click callback.
 */
package app.ui.search;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.catalog.search.SearchResultItem;
import app.ui.recycler.BindingViewHolder;
import app.lanes.adapter.LaneAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelSearchAdapter
  extends LaneAdapter<BindingViewHolder>
{
  public final Function1<SearchResultItem, Unit> itemClickListener;
  public List<SearchResultItem> results;
  public String query;
  public boolean visible;
  
  public ChannelSearchAdapter(final Context context, final int count, final String query, final Function1<? super SearchResultItem, Unit> listener)
  {
    super(context, count, null, 4, null);
    this.query = query;
    this.itemClickListener = ((Function1)listener);
    getLaneStyle().setItemSpacing(R.dimen.best_of_web_item_spacing);
    // Starts empty, so getItemCount reports zero until setResults is called.
    this.results = CollectionsKt.emptyList();
    this.visible = true;
  }
  
  @Override
  public String getLaneTitle()
  {
    // Starts as the query given to the constructor; setResults replaces it with the result-count
    // label.
    return this.query;
  }
  
  public final void clear()
  {
    // Drops focus and selection state but keeps the results; with the index at -1, isPlaying
    // returns false.
    setFocusId((String)null);
    setFocusOldId((String)null);
    setSelectedIndex(-1);
    setPendingOffset(0);
  }
  
  public static final Function1<SearchResultItem, Unit> getItemClickListener(final ChannelSearchAdapter adapter)
  {
    return adapter.itemClickListener;
  }
  
  public static final List<SearchResultItem> getResults(final ChannelSearchAdapter adapter)
  {
    return adapter.results;
  }
  
  public final void setVisible(boolean visible)
  {
    // Returns early when the value is unchanged, so no full refresh runs.
    if (this.visible == visible) {
      return;
    }
    this.visible = visible;
    notifyDataSetChanged();
  }
  
  public void setQuery(final String query) {
    this.query = query;
  }
  
  @Override
  public int getItemViewType(final int position) {
    // The result's kind doubles as the view type: 0 picks the video layout, any other value the
    // channel layout.
    return this.results.get(position).getKind();
  }
  
  @Override
  public String idAt(final int position) {
    // Out-of-range positions give null. Two results with the same title share one id, and
    // indexOfId finds only the first.
    return (position < this.results.size()) ? this.results.get(position).getTitle() : null;
  }
  
  @Override
  public boolean isPlaying() {
    // The index comes from the lane's selection and must be below results.size(), or get throws.
    final int index = getSelectedIndex();
    if (index >= 0) {
      this.itemClickListener.invoke(this.results.get(index));
      return true;
    }
    return false;
  }
  
  public final void setResults(final List<SearchResultItem> items) {
    this.results = items;
    final RecyclerView t = getRecyclerView();
    final RecyclerView.LayoutManager layoutManager;
    if (t != null) {
      layoutManager = t.getLayoutManager();
    }
    else {
      layoutManager = null;
    }
    // Only a LinearLayoutManager can scroll with an offset; any other manager, or no RecyclerView,
    // leaves the scroll position as it is.
    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)((layoutManager instanceof LinearLayoutManager) ? layoutManager : null);
    if (linearLayoutManager != null) {
      linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }
    // The title becomes the count label formatted with the list size, for example with 12 for
    // twelve results, replacing the earlier query text.
    this.setQuery(this.getContext().getString(R.string.search_label_n_results, new Object[] { items.size() }));
    this.notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount() {
    // While hidden, the adapter reports zero rows but keeps the results, so showing it again
    // restores them.
    return this.visible ? this.results.size() : 0;
  }
  
  @Override
  public BindingViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    ViewDataBinding viewDataBinding;
    if (n == 0) {
      final int layout_frequency_video = R.layout.layout_frequency_video;
      final LayoutInflater inflater = this.getInflater();
      viewDataBinding = DataBindingUtil.inflate(inflater, layout_frequency_video, viewGroup, false);
      if (viewDataBinding == null) {
        throw null;
      }
    }
    else {
      final int layout_frequency_channel_search = R.layout.layout_frequency_channel_search;
      final LayoutInflater inflater2 = this.getInflater();
      viewDataBinding = DataBindingUtil.inflate(inflater2, layout_frequency_channel_search, viewGroup, false);
      if (viewDataBinding == null) {
        throw null;
      }
    }
    // Each holder binds a single variable, so onBindViewHolder passes exactly one value.
    final BindingViewHolder bindingViewHolder = new BindingViewHolder(viewDataBinding, new int[] { BindingIds.item });
    // Row clicks go to a FrequencyClickListener built with this adapter and the holder.
    viewDataBinding.getRoot().setOnClickListener(new FrequencyClickListener(this, bindingViewHolder));
    return bindingViewHolder;
  }
  
  @Override
  public void onBindViewHolder(final BindingViewHolder bindingViewHolder, final int n) {
    final int itemViewType = this.getItemViewType(n);
    final boolean b = false;
    if (itemViewType == 0) {
      bindingViewHolder.bindValues(new Object[] { this.results.get(n).getProgram() });
    }
    else {
      bindingViewHolder.bindValues(new Object[] { this.results.get(n).getChannel() });
    }
    // Only the row at the selected index is drawn focused.
    bindingViewHolder.setFocused(this.getSelectedIndex() == n || b);
  }
  
  @Override
  public int indexOfId(final String s) {
    int n = 0;
    // Linear scan that returns the first result whose title equals s (null-aware), or -1 when none
    // match or the list is empty.
    for (final Object next : this.results) {
      if (Intrinsics.areEqual((Object)((SearchResultItem)next).getTitle(), (Object)s)) {
        return n;
      }
      ++n;
    }
    return -1;
  }
}
