/*
 * Shows one episode card whose contents come from an EpisodeCardBinding over this layout's
 * children. A caller must call initBinding first. After that, setViewModel pushes a SeasonItem
 * into the binding and setCardSelected marks the subtitle as selected. onVisibilityChanged
 * forwards the highlight to the binding's frame while raising or lowering the card.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.EpisodeCardBinding;
import app.ui.recycler.content.SeasonItem;
import app.lifecycle3.LifecycleRelativeLayout;
import app.recycler.VisibilityListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeCardView extends LifecycleRelativeLayout implements VisibilityListener {
    public EpisodeCardBinding binding;
    /**
     * Starts false, so the first setCardSelected(false) does nothing and needs no binding.
     */
    public boolean cardSelected;

    public EpisodeCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EpisodeCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public EpisodeCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Clipping is turned off so children can draw outside the card's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
    }

    /**
     * Must run before onVisibilityChanged, setViewModel or a changing setCardSelected, since each
     * of them throws while binding is null. A null result from DataBindingUtil.bind throws here too.
     */
    public final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(this);
        if (viewDataBinding != null) {
            this.binding = (EpisodeCardBinding) viewDataBinding;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override // app.recycler.VisibilityListener
    public void onVisibilityChanged(boolean z) {
        EpisodeCardBinding episodeCardBinding = this.binding;
        if (episodeCardBinding != null) {
            episodeCardBinding.frame.onVisibilityChanged(z);
            // Visible cards get elevation 20 so they sit above neighbours at lower elevation, and
            // hidden ones drop back to 0. Then invalidate requests a redraw with the new state.
            if (z) {
                setElevation(20.0f);
            } else {
                setElevation(0.0f);
            }
            invalidate();
            return;
        }
        throw null;
    }

    public final void setCardSelected(boolean z) {
        // Only a change of value reaches the binding; repeating the current value returns without
        // touching it.
        if (this.cardSelected != z) {
            this.cardSelected = z;
            EpisodeCardBinding episodeCardBinding = this.binding;
            if (episodeCardBinding != null) {
                episodeCardBinding.subtitleText.setSelected(z);
                return;
            }
            throw null;
        }
    }

    public final void setViewModel(SeasonItem seasonItem) {
        EpisodeCardBinding episodeCardBinding = this.binding;
        if (episodeCardBinding != null) {
            // Equal items, compared null-safely with equals, are skipped, so rebinding the same
            // episode costs nothing.
            if (!Intrinsics.areEqual(episodeCardBinding.getEpisode(), seasonItem)) {
                EpisodeCardBinding episodeCardBinding2 = this.binding;
                if (episodeCardBinding2 != null) {
                    episodeCardBinding2.setEpisode(seasonItem);
                    EpisodeCardBinding episodeCardBinding3 = this.binding;
                    if (episodeCardBinding3 != null) {
                        // Applies the new episode right away instead of waiting for the next
                        // frame, so the card shows it before it is next measured or drawn.
                        episodeCardBinding3.executePendingBindings();
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }
        } else {
            throw null;
        }
    }

    // Falls back to defaults for the arguments flagged in the mask.
    public EpisodeCardView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
