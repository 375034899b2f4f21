/*
 * Vertical linear layout manager that dims each child by its distance from the vertical middle of
 * the list. It recomputes every child's alpha after each layout pass and after each vertical
 * scroll, so the fade follows the content as it moves.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FadingVerticalLinearLayoutManager extends LinearLayoutManager {
    public final float fadeDistance;
    public final float fadeStrength;

    public FadingVerticalLinearLayoutManager(Context context, float fadeDistance, float fadeStrength) {
        super(context, RecyclerView.VERTICAL, false);
        this.fadeDistance = fadeDistance;
        this.fadeStrength = fadeStrength;
    }

    public final void applyFadeToChildren() {
        // Each child's centre is measured against half of getHeight().
        float average = (getHeight() / 2.0f);
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childAt = getChildAt(childIndex);
            // A missing child ends the whole pass, so children after it keep their previous alpha.
            if (childAt == null) {
                return;
            }
            float childCenterY = ((childAt.getBottom() - childAt.getTop()) / 2.0f) + childAt.getTop();
            float childOffset = Math.abs(childCenterY - average);
            // With fadeDistance 400 and fadeStrength 0.5, a child 200 pixels from the middle gets
            // 1 - 0.5 * 0.5 = 0.75.
            float applyAlpha = 1.0f - ((childOffset / fadeDistance) * fadeStrength);
            // Clamped to 0..1, so children far beyond fadeDistance become fully transparent
            // instead of taking a negative alpha.
            childAt.setAlpha(Math.max(0.0f, Math.min(1.0f, applyAlpha)));
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolledY = super.scrollVerticallyBy(dy, recycler, state);
        // Runs after super so alpha uses the child positions already moved by this scroll.
        applyFadeToChildren();
        return scrolledY;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyFadeToChildren();
    }
}
