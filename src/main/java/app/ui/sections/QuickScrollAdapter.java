/*
 * Shows one row per section title as a quick-jump strip, tracking a selected row and whether the
 * strip is active. While active, the up and down navigation overrides move the selection by one
 * row, redraw the old and new rows, scroll to the new row and tell every registered listener the
 * new index. allowsSeek turns the strip on and allowsCasting turns it off. Other code can move the
 * selection through onSelectionChanged, which does not notify listeners. setSections replaces the
 * titles and the selected index together.
 */
package app.ui.sections;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.recycler.DelegatingAdapter;
import app.ui.recycler.BindingViewHolder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuickScrollAdapter
  extends DelegatingAdapter<BindingViewHolder>
  implements SelectionListener
{
  /**
   * While false, the move methods do nothing and no row is bound as focused.
   */
  public boolean enabled;
  public final LayoutInflater inflater;
  public List<? extends Section<?>> sections;
  public List<SelectionListener> listeners;
  
  public QuickScrollAdapter(final LayoutInflater inflater) {
    this.inflater = inflater;
    // -1 means no row is selected.
    this.selectedIndex = -1;
    this.sections = CollectionsKt.emptyList();
    this.listeners = new ArrayList<SelectionListener>();
    // Stable ids are on, and getItemId uses the position as the id.
    super.setHasStableIds(true);
  }
  
  @Override
  public boolean isExpandable() {
    if (this.enabled) {
      final int selectedIndex = this.selectedIndex;
      // Stops at the last row: with 5 sections and index 4 it returns false. Both the old and the
      // new row are redrawn so the highlight moves.
      if (selectedIndex != -1 + this.sections.size()) {
        this.notifyItemChanged(selectedIndex);
        final int selectedIndex2 = 1 + this.selectedIndex;
        this.selectedIndex = selectedIndex2;
        this.notifyItemChanged(selectedIndex2);
        if (this.recyclerView != null) {
          this.recyclerView.smoothScrollToPosition(this.selectedIndex);
        }
        // Listeners hear the new index only after the redraw and the scroll have been requested.
        final Iterator<SelectionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
          iterator.next().onSelectionChanged(this.selectedIndex);
        }
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean isCollapsible() {
    if (this.enabled) {
      final int selectedIndex = this.selectedIndex;
      // Stops at row 0; from index 3 the selection moves to 2.
      if (selectedIndex > 0) {
        this.notifyItemChanged(selectedIndex);
        this.selectedIndex = -1 + this.selectedIndex;
        this.notifyItemChanged(this.selectedIndex);
        if (this.recyclerView != null) {
          this.recyclerView.smoothScrollToPosition(this.selectedIndex);
        }
        final Iterator<SelectionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
          iterator.next().onSelectionChanged(this.selectedIndex);
        }
        return true;
      }
    }
    return false;
  }
  
  /**
   * The index is stored without checking it against the list size. No per-row redraw is needed
   * because the whole list is refreshed.
   */
  public final void setSections(final List<? extends Section<?>> sections, final int selectedIndex) {
    this.selectedIndex = selectedIndex;
    this.sections = sections;
    this.notifyDataSetChanged();
    if (this.recyclerView != null) {
      this.recyclerView.smoothScrollToPosition(selectedIndex);
    }
  }
  
  public RecyclerView recyclerView;
  public int selectedIndex;
  
  @Override
  public boolean allowsSeek() {
    // Returns true at once if already active. With no sections it stays off and returns false.
    // Otherwise it turns on, redraws the selected row so it shows focus, and scrolls to it.
    if (this.enabled) {
      return true;
    }
    if (this.sections.isEmpty()) {
      return false;
    }
    this.enabled = true;
    this.notifyItemChanged(this.selectedIndex);
    if (this.recyclerView != null) {
      this.recyclerView.smoothScrollToPosition(this.selectedIndex);
    }
    return true;
  }
  
  @Override
  public int getItemCount() {
    return this.sections.size();
  }
  
  @Override
  public boolean allowsCasting() {
    // Always returns true; the selected row, if any, is redrawn so its focused flag clears.
    this.enabled = false;
    final int selectedIndex = this.selectedIndex;
    if (selectedIndex != -1) {
      this.notifyItemChanged(selectedIndex);
    }
    return true;
  }
  
  @Override
  public long getItemId(final int n) {
    return n;
  }
  
  @Override
  public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
    // With the reference cleared, later selection changes skip scrolling.
    this.recyclerView = null;
    super.onDetachedFromRecyclerView(recyclerView);
  }
  
  @Override
  public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    // After attaching, the list scrolls to the current selection.
    super.onAttachedToRecyclerView(recyclerView);
    (this.recyclerView = recyclerView).smoothScrollToPosition(this.selectedIndex);
  }
  
  @Override
  public BindingViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    final int layout_quickscroll_item = R.layout.layout_quickscroll_item;
    final LayoutInflater inflater = this.inflater;
    final ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, layout_quickscroll_item, viewGroup, false);
    if (viewDataBinding == null) {
      throw null;
    }
    // The variables are label, selected and focused, in the same order as the array built in
    // onBindViewHolder.
    return new BindingViewHolder(viewDataBinding, new int[] { BindingIds.label, BindingIds.selected, BindingIds.focused });
  }
  
  @Override
  public void onSelectionChanged(final int n) {
    // Redraws the previous row (when there was one), stores n without a range check, then redraws
    // and scrolls to the new row.
    final int selectedIndex = this.selectedIndex;
    if (selectedIndex != -1) {
      this.notifyItemChanged(selectedIndex);
    }
    this.selectedIndex = n;
    this.notifyItemChanged(this.selectedIndex);
    if (this.recyclerView != null) {
      this.recyclerView.smoothScrollToPosition(this.selectedIndex);
    }
  }
  
  // Binds title, selected, and selected while the quick scroll is active
  @Override
  public void onBindViewHolder(final BindingViewHolder bindingViewHolder, final int n) {
    final int selectedIndex = this.selectedIndex;
    boolean b = false;
    final boolean b2 = n == selectedIndex;
    final Object[] array = new Object[3];
    array[0] = this.sections.get(n).getTitle();
    array[1] = b2;
    // Focused holds only for the selected row while active; with n and the index both 2 and the
    // strip off, the row binds [title, true, false].
    if (b2) {
      b = this.enabled;
    }
    array[2] = b;
    bindingViewHolder.bindValues(array);
  }
  
  public final void removeListener(final SelectionListener selectionListener) {
    this.listeners.remove(selectionListener);
  }
  
  public final void addListener(final SelectionListener selectionListener) {
    // Removing before adding keeps a single entry per listener and moves it to the end of the
    // notification order.
    this.listeners.remove(selectionListener);
    this.listeners.add(selectionListener);
  }
}
