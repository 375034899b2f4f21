/*
 * Binds a detail title layout to a DetailPresenter through data binding once the view is attached
 * to a window. The presenter can be set before or after attachment: setViewModel stores it and
 * pushes it into the binding if one exists, and onAttachedToWindow creates the binding and applies
 * whatever presenter was stored.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.LayoutDetailTitleBinding;
import app.detail.DetailPresenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailTitleView extends LinearLayout {
    public LayoutDetailTitleBinding binding;
    public DetailPresenter viewModel;

    public DetailTitleView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces both the attribute set and
        // the style with null and 0.
        this(context, null, 0, 6, null);
    }

    public DetailTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DetailTitleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no binding is made, so binding stays null and setViewModel only
        // stores the presenter.
        if (!isInEditMode()) {
            ViewDataBinding viewDataBinding = DataBindingUtil.bind(this);
            if (viewDataBinding == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                LayoutDetailTitleBinding binding = (LayoutDetailTitleBinding) viewDataBinding;
                binding.setViewModel(this.viewModel);
                this.binding = binding;
            }
        }
    }

    public final void setViewModel(DetailPresenter detailPresenter) {
        this.viewModel = detailPresenter;
        LayoutDetailTitleBinding detailTitleBinding = this.binding;
        if (detailTitleBinding != null) {
            detailTitleBinding.setViewModel(detailPresenter);
        }
    }

    // Falls back to defaults for the arguments flagged in the mask.
    public DetailTitleView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
