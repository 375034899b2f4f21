/*
 * Flattens a list of sections into rows: each section gives one header row followed by getSize()
 * item rows. getItemViewType and getSectionItem walk the sections to map a flat position to a
 * header or an item and its index within the section. Navigation overrides forward to a
 * SectionCursor. A QuickScrollAdapter, when one is set, gets the same section list and selected
 * index, and this adapter registers as its listener. Subclasses supply the holders, the binding
 * and the selection.
 */
package app.ui.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DelegatingAdapter;
import com.media.tv.app.ui.lanes.SectionCursor;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.List;

public abstract class SectionedAdapter<T extends RecyclerView.ViewHolder, SecT extends Section<? extends U>, U> extends DelegatingAdapter<T> implements SelectionListener
{
  /**
   * The cursor is built with this adapter and the count given to the constructor.
   */
  public final SectionCursor<T, SecT, U> sectionManager;
  public final LayoutInflater inflater;
  public QuickScrollAdapter quickScroll;
  public RecyclerView recyclerView;
  public List<? extends SecT> sections;
  /**
   * Cached row total, recomputed only in setSections.
   */
  public int itemCount;
  
  static {
    new SectionedAdapterDefaults((DefaultConstructorMarker)null);
  }
  
  public SectionedAdapter(final LayoutInflater inflater, final int n) {
    this.inflater = inflater;
    this.sectionManager = new SectionCursor<T, SecT, U>(this, n);
    this.sections = CollectionsKt.emptyList();
  }
  
  /**
   * Each navigation override forwards to a single cursor action and returns its result: down, up,
   * right (allowsPip), left (allowsDownload), clear (allowsCasting) and restore (allowsSeek).
   */
  @Override
  public boolean isExpandable() {
    return this.sectionManager.moveDown();
  }
  
  @Override
  public boolean isCollapsible() {
    return this.sectionManager.moveUp();
  }
  
  
  public final LayoutInflater getInflater() {
    return this.inflater;
  }
  
  public final SectionCursor<T, SecT, U> getSectionManager() {
    return this.sectionManager;
  }
  
  public final RecyclerView getRecyclerView() {
    return this.recyclerView;
  }
  
  public final QuickScrollAdapter getQuickScroll() {
    return this.quickScroll;
  }
  
  public final List<SecT> getSections() {
    return (List<SecT>) (List) this.sections;
  }
  
  public final void setQuickScroll(final QuickScrollAdapter quickScroll) {
    // Unregisters from the previous strip so only the current one calls back. The argument must
    // not be null, since addListener is called on it.
    final QuickScrollAdapter quickScroll2 = this.quickScroll;
    if (quickScroll2 != null) {
      quickScroll2.removeListener((SelectionListener)this);
    }
    this.quickScroll = quickScroll;
    quickScroll.addListener((SelectionListener)this);
    quickScroll.setSections(this.sections, this.getSelectedIndex());
  }
  
  @Override
  public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
    this.recyclerView = null;
    super.onDetachedFromRecyclerView(recyclerView);
  }
  
  public abstract int getSelectedIndex();
  
  /**
   * Redraws the row at this flat position, so it shows whether the cursor is on it.
   */
  public final void highlightItem(final int n) {
    this.notifyItemChanged(n);
  }
  
  public final int getTotalCount() {
    return this.itemCount;
  }
  
  public final void bindSectionItem(final T t, final int n) {
    // Converts the flat position into the section and the item's index within it.
    final Pair<SecT, Integer> sectionItem = this.getSectionItem(n);
    this.bindItem(t, n, sectionItem.getFirst(), sectionItem.getSecond());
  }
  
  
  @Override
  public int getItemCount() {
    return this.itemCount;
  }
  
  // 1 = section header, 2 = item inside a section
  @Override
  public int getItemViewType(final int n) {
    // With section sizes [2, 3], position 0 is a header, 1 and 2 are items, 3 is a header and 4 to
    // 6 are items. Position 7 or a negative position reaches the throw.
    int n2 = 0;
    final Iterator<? extends SecT> iterator = this.sections.iterator();
    while (iterator.hasNext()) {
      final Section section = iterator.next();
      if (n2 == n) {
        return 1;
      }
      if (n > n2) {
        final int n3 = section.getSize() + n2 + 1;
        if (n < n3) {
          return 2;
        }
        n2 += section.getSize() + 1;
      }
    }
    throw new IllegalStateException("Should never be here! Position: " + n + ", size: " + this.getItemCount() + ", sections: " + this.sections);
  }
  
  public abstract void selectItem(final int p0);
  
  /**
   * Header positions give index -1: with sizes [2, 3], position 3 gives (second section, -1) and
   * position 5 gives (second section, 1).
   */
  public final Pair<SecT, Integer> getSectionItem(final int n) {
    int n2 = 0;
    for (final SecT section : this.sections) {
      if (n >= n2) {
        final int n3 = section.getSize() + n2 + 1;
        if (n < n3) {
          return new Pair<SecT, Integer>(section, n - n2 - 1);
        }
        n2 += section.getSize() + 1;
      }
    }
    throw new IllegalStateException("Should never be here! " + n);
  }
  
  @Override
  public boolean allowsPip() {
    return this.sectionManager.moveRight();
  }
  
  @Override
  public boolean allowsCasting() {
    return this.sectionManager.clearPosition();
  }
  
  @Override
  public boolean allowsDownload() {
    return this.sectionManager.moveLeft();
  }
  
  @Override
  public T onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    // View types other than 1 and 2 throw.
    final int n2 = 2;
    T t;
    if (n != 1) {
      if (n != n2) {
        throw new IllegalStateException("Unknown view type");
      }
      t = this.createHeaderViewHolder(viewGroup);
    }
    else {
      // A section's title row: the subclasses make the title holder in createItemViewHolder and
      // the item holder in createHeaderViewHolder, as bindHeader and bindItem then read them.
      t = this.createItemViewHolder(viewGroup);
    }
    return t;
  }
  
  public abstract T createItemViewHolder(final ViewGroup p0);
  
  public abstract T createHeaderViewHolder(final ViewGroup p0);
  
  public abstract void bindItem(final T p0, final int p1, final SecT p2, final int p3);
  
  public abstract void bindHeader(final T p0, final int p1, final SecT p2);
  
  @Override
  public boolean allowsSeek() {
    return this.sectionManager.restorePosition();
  }
  
  @Override
  public long getItemId(final int n) {
    return n;
  }
  
  public abstract void notifySectionChanged();
  
  public void setSections(final List<? extends SecT> list) {
    this.sections = list;
    // The total counts one header per section plus every item; sizes [2, 3] give 2 + 5 = 7.
    final int size = list.size();
    final Iterator<? extends Section> iterator = (Iterator<? extends Section>)list.iterator();
    int n = size;
    while (iterator.hasNext()) {
      n += iterator.next().getSize();
    }
    this.itemCount = n;
    // The quick-scroll strip gets the new list before this adapter refreshes.
    final QuickScrollAdapter quickScroll = this.quickScroll;
    if (quickScroll != null) {
      quickScroll.setSections(list, this.getSelectedIndex());
    }
    this.notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(final T t, final int n) {
    // Uses the holder's own view type; types other than 1 and 2 bind nothing.
    final int l = t.getItemViewType();
    if (l != 1) {
      if (l == 2) {
        this.bindSectionItem(t, n);
      }
    }
    else {
      this.bindHeader(t, n, this.getSectionItem(n).getFirst());
    }
  }
  
  @Override
  public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
    // When the cursor already holds a position, the subclass is asked to redraw it once a
    // RecyclerView is attached.
    if (this.sectionManager.getPosition() >= 0) {
      this.notifySectionChanged();
    }
  }
  
  public static final class SectionedAdapterDefaults
  {
    public SectionedAdapterDefaults() {}
    
    public SectionedAdapterDefaults(final DefaultConstructorMarker marker) {
      this();
    }
  }
}
