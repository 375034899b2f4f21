/*
 * Wraps a trailer layout bound to a DetailsViewModel and reports the view model's selected media
 * item to a callback. initBinding must run before bindTrailer. bindTrailer sets the view model,
 * applies it at once and stores the callback. notifyItemSelected then reads the selected item and
 * passes it to that callback. Both PlayerState methods trigger that notification and report true.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import app.ui.binding.AbstractTrailerBinding;
import app.detail.DetailsViewModel;
import app.image.MediaItem;
import app.recycler.VisibilityListener;
import app.state2.PlayerState;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerView extends BorderedFrameLayout implements VisibilityListener, PlayerState {
    public AbstractTrailerBinding binding;
    /**
     * Receives the selected item; it is only replaced when bindTrailer gets a different view
     * model.
     */
    public Function1<? super MediaItem, Unit> itemListener;
    public DetailsViewModel viewModel;

    public TrailerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TrailerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TrailerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
    }

    public final void bindTrailer(DetailsViewModel detailsViewModel, Function1<? super MediaItem, Unit> function1) {
        // An equal view model returns early, so a new listener passed along with the same view
        // model is ignored.
        if (!Intrinsics.areEqual(this.viewModel, detailsViewModel)) {
            this.viewModel = detailsViewModel;
            AbstractTrailerBinding abstractTrailerBinding = this.binding;
            if (abstractTrailerBinding != null) {
                abstractTrailerBinding.setTrailer(detailsViewModel);
                AbstractTrailerBinding abstractTrailerBinding2 = this.binding;
                if (abstractTrailerBinding2 != null) {
                    abstractTrailerBinding2.executePendingBindings();
                    // The listener is stored only after the binding update succeeds. A null
                    // binding throws first, leaving the old listener in place while the view model
                    // is already replaced.
                    this.itemListener = function1;
                    return;
                }
                throw null;
            }
            throw null;
        }
    }

    public final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(this);
        if (viewDataBinding != null) {
            this.binding = (AbstractTrailerBinding) viewDataBinding;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void notifyItemSelected() {
        MediaItem mediaItem;
        ObservableField<MediaItem> selectedItem;
        DetailsViewModel detailsViewModel = this.viewModel;
        // Any null along the chain of view model, selected-item field and its value leaves
        // mediaItem null, and then nothing is notified.
        if (!(detailsViewModel == null || (selectedItem = detailsViewModel.getSelectedItem()) == null)) {
            mediaItem = selectedItem.get();
        } else {
            mediaItem = null;
        }
        if (mediaItem != null) {
            Function1<? super MediaItem, Unit> function1 = this.itemListener;
            if (function1 != null) {
                Unit unit = function1.invoke(mediaItem);
            }
        }
    }

    @Override // android.view.View
    public String toString() {
        // Appends the view model, printed as null before bindTrailer, so logs show which detail a
        // trailer view belongs to.
        return super.toString() + ' ' + this.viewModel;
    }

    @Override // app.state2.PlayerState
    public boolean isBuffering() {
        // Each call fires the item callback as a side effect, then reports buffering.
        notifyItemSelected();
        return true;
    }

    @Override // app.state2.PlayerState
    public boolean isPlaying() {
        // Delegates, so asking whether it is playing also notifies the listener and yields true.
        return isBuffering();
    }

    // Falls back to defaults for the arguments flagged in the mask.
    public TrailerView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
