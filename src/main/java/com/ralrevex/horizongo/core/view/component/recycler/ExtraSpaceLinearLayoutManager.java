/*
 * Linear layout manager that keeps at least a fixed number of extra pixels laid out past the
 * visible area and disables predictive item animations; the extra constructor fills Kotlin default
 * arguments.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtraSpaceLinearLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public ExtraSpaceLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int extraSpace) {
        super(context, orientation, reverseLayout);
        this.extraSpace = extraSpace;
    }

    // Default-argument constructor: set bits in defaultMask select the default values
    public ExtraSpaceLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int extraSpace,
            int defaultMask, DefaultConstructorMarker marker) {
        // Bit 2 picks orientation 1 (vertical), bit 4 picks no reverse layout, bit 8 picks zero
        // extra space; a mask of 12 keeps the given orientation but forces false and 0.
        this(context, (defaultMask & 2) != 0 ? 1 : orientation, (defaultMask & 4) != 0 ? false : reverseLayout,
                (defaultMask & 8) != 0 ? 0 : extraSpace);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // A negative or zero extraSpace leaves the base class value in effect, since the maximum
        // is returned.
        return Math.max(extraSpace, super.getExtraLayoutSpace(state));
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
