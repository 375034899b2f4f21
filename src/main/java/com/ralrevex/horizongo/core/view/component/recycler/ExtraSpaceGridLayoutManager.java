/*
 * Grid layout manager that always lays out at least a fixed number of extra pixels beyond the
 * visible area and turns off predictive item animations.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceGridLayoutManager extends GridLayoutManager {
    public final int extraSpace;

    public ExtraSpaceGridLayoutManager(Context context, int spanCount, int extraSpace) {
        super(context, spanCount);
        this.extraSpace = extraSpace;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Takes the larger value, so extraSpace 300 against a base value of 0 yields 300, while a
        // larger base value wins.
        return Math.max(extraSpace, super.getExtraLayoutSpace(state));
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
