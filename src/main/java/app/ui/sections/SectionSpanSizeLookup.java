/*
 * Gives grid span sizes for a SectionedAdapter: rows of type 1 fill all span columns, rows of type
 * 2 take one, and any other type throws.
 */
package app.ui.sections;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SectionSpanSizeLookup
  extends GridLayoutManager.SpanSizeLookup
{
  public final SectionedAdapter<?, ?, ?> adapter;
  public final int span;
  
  public SectionSpanSizeLookup(final SectionedAdapter<?, ?, ?> adapter, final int span)
  {
    this.adapter = adapter;
    this.span = span;
    // Caching lets GridLayoutManager reuse computed span indices instead of recomputing them per
    // row.
    super.setSpanIndexCacheEnabled(true);
  }
  
  // Section headers take the full row, items a single span
  @Override
  public int getSpanSize(final int n) {
    final int itemViewType = this.adapter.getItemViewType(n);
    int span;
    if (itemViewType != 1) {
      if (itemViewType != 2) {
        throw new IllegalStateException("Unknown view type");
      }
      span = 1;
    }
    else {
      span = this.span;
    }
    return span;
  }
}
