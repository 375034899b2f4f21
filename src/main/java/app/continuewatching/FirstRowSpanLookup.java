package app.continuewatching;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every item after position 0 takes one span, so rows after the first hold four items.
 */
public final class FirstRowSpanLookup extends GridLayoutManager.c_2 {
    // The first item takes the whole row of four spans
    @Override
    public int b(int position) {
        return position == 0 ? 4 : 1;
    }
}
