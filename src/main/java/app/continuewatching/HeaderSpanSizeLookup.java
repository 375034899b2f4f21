package app.continuewatching;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Must stay in step with the six-column GridLayoutManager and decoration in WatchlistFragment.
 */
public final class HeaderSpanSizeLookup
        extends GridLayoutManager.SpanSizeLookup {

    // The first position spans the whole row of 6.
    @Override
    public final int getSpanSize(int position) {
        return position == 0
               ? 6 : 1;
    }

}
