/*
 * Hosts a continue-watching card whose children come from a data-binding layout attached by bind.
 * bind stores the detail view model, the bookmark callback and the binding, and setData,
 * setChecked, setCheckable and onVisibilityChanged all read that binding, so bind must run before
 * any of them. setData passes each bookmark to the stored callback and then flushes pending
 * bindings. setChecked and setCheckable drive the checkbox image, and visibility changes switch
 * the progress row's layout animation and the focused flag.
 */
package com.ralrevex.horizongo.core.view.component.home;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.Drawables;
import app.ui.binding.ContinueWatchingBindingBase;
import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;
import app.ui.ellipsis.EllipsisTitleListener;
import app.recycler.DataConsumer;
import c.i.a.a.n.view.ImageStateUtils;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContinueWatchingView extends BorderedFrameLayout implements DataConsumer<Bookmark> {

    /**
     * Receives every bookmark handed to setData; set by bind.
     */
    public Function1<? super Bookmark, Unit> listener;
    public DetailViewModel viewModel;
    public ContinueWatchingBindingBase binding;

    public final DetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setChecked(boolean checked) {
        // Acts only on a real change, so repeated calls with the same state do not reapply the
        // image state.
        if (checked != getThisIsChecked()) {
            super.setChecked(checked);
            // Reads the checked state after super has stored it, so the image reflects the new
            // value together with the current highlight.
            ImageStateUtils.INSTANCE.applyImageState(binding.imageView, getHighlight(), getThisIsChecked());
        }
    }

    public final void bind(DetailViewModel detailViewModel,
            Function1<? super Bookmark, Unit> listener) {
        // Attaches the binding to this view's own layout; a null result is turned into a
        // NullPointerException below, leaving the fields unset.
        ViewDataBinding dataBinding = DataBindingUtil.bind(this);
        if (dataBinding != null) {
            binding = (ContinueWatchingBindingBase) dataBinding;
            viewModel = detailViewModel;
            this.listener = listener;
            binding.setViewModel(viewModel);
            // The title is re-checked by EllipsisTitleListener after each global layout pass of
            // the title view.
            binding.titleView.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsisTitleListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void setData(Bookmark bookmark) {
        listener.invoke(bookmark);
        // Flushes the binding right away instead of on the next frame, so the card shows the new
        // bookmark before it is drawn.
        binding.executePendingBindings();
    }

    public ContinueWatchingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setCheckable(boolean checkable) {
        if (checkable) {
            binding.imageView.setVisibility(View.VISIBLE);
            // An image already set on the view is kept; the delete checkbox icon is only a
            // default.
            if (binding.imageView.getDrawable() == null) {
                binding.imageView.setImageResource(Drawables.ic_checkbox_delete);
            }
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            LinearLayout progressLayout = binding.progressLayout;
            LayoutTransition layoutTransition = new LayoutTransition();
            // Only the CHANGE_APPEARING transition is turned off; the other layout transition
            // types stay on while visible.
            layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
            progressLayout.setLayoutTransition(layoutTransition);
        } else {
            // With no transition installed, changes in the progress row while hidden apply at once
            // without animation.
            binding.progressLayout.setLayoutTransition(null);
        }
        binding.setFocused(visible);
        binding.executePendingBindings();
    }

    public ContinueWatchingView(Context context) {
        this(context, null, 0);
    }

    public ContinueWatchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
