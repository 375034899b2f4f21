/*
 * RecyclerView whose vertical scrollbar is measured in items rather than pixels, each item
 * counting as 1500 units. The range is item count times 1500. The first time the range is computed
 * while item 0 is the first visible item, the fractional item count down to the bottom edge is
 * stored: its whole part becomes cutoffBase and its scaled value becomes the extent. Until that
 * happens, scrollExtent and cutoffBase stay -1 and extent and offset report 0. The view also
 * refuses focus for itself and its children and runs without item animations.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FixedRecyclerView extends RecyclerView {
    /**
     * Scrollbar thumb size in units, or -1 until the range computation captures it.
     */
    public int scrollExtent;
    /**
     * Whole number of items visible at the baseline, or -1 until captured; offsets are measured
     * from it.
     */
    public int cutoffBase;

    static {
        new FixedRecyclerView.ConstructorAccess(null);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollExtent = -1;
        this.cutoffBase = -1;
        setFocusable(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItemAnimator(null);
        setItemViewCacheSize(6);
    }

    private static final class ConstructorAccess {
        public ConstructorAccess() {
        }

        public ConstructorAccess(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns how many items fit from position 0 down to the bottom edge as a fraction. Example:
     * last visible position 4, view height 1000, that item's top at 900 and height 200 gives 4 +
     * 100 / 200 = 4.5. Returns 0 without a linear layout manager or a visible item.
     */
    private final float getCutoff() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return 0.0f;
        }
        int position = linearLayoutManager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return 0.0f;
        }
        View positionView = linearLayoutManager.findViewByPosition(position);
        // If the last item ends above the bottom edge, or its view can't be found, only its
        // position is counted.
        if (positionView == null || positionView.getBottom() < getHeight()) {
            return position;
        }
        float height1 = (getHeight() - positionView.getTop());
        float height2 = positionView.getHeight();
        return (position + (height1 / height2));
    }

    @Override
    public int computeVerticalScrollExtent() {
        int extent = scrollExtent;
        return extent == -1 ? 0 : extent;
    }

    @Override
    public int computeVerticalScrollOffset() {
        if (cutoffBase == -1) {
            return 0;
        }
        float scroll = getCutoff();
        // With cutoffBase 3 and a current cutoff of 4.5, the offset is (4.5 - 3) * 1500 = 2250.
        return (int) ((scroll - cutoffBase) * 1500);
    }

    @Override
    public int computeVerticalScrollRange() {
        RecyclerView.Adapter adapter = getAdapter();
        RecyclerView.LayoutManager layoutManager;
        if (adapter != null) {
            layoutManager = getLayoutManager();
        } else {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager;
        if (!(layoutManager instanceof LinearLayoutManager)) {
            linearLayoutManager = null;
        } else {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }

        if (linearLayoutManager != null) {
            // The baseline is captured only once, and only while findFirstVisibleItemPosition() reports 0; any other first
            // position returns a range of 0 until then.
            if (scrollExtent == -1) {
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition != RecyclerView.NO_POSITION) {
                    if (firstPosition != 0) { return 0;
                    }
                    float scroll = getCutoff();
                    // The cast truncates, so a cutoff of 4.5 stores a base of 4 but an extent of
                    // 6750.
                    cutoffBase = (int) scroll;
                    scrollExtent = (int) (scroll * 1500);
                }
            }
            // The adapter is non-null here, because a layout manager is only looked up when an
            // adapter exists.
            return (adapter.getItemCount() * 1500);
        } else {
            return 0;
        }
    }

    // Default-argument constructor: set bits in defaultMask select the default values
    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask,
            DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FixedRecyclerView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }
}
