package app.continuewatching;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every item after position 0 takes one span, so rows after the first hold four items.
 */
public final class FirstRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    // The first item takes the whole row of four spans
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 4 : 1;
    }
}
