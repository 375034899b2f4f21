/*
 * Keeps a quick-look view model on the data binding of the layout that includes this view. A model
 * given to setViewModel before attachment is held and pushed into the binding in
 * onAttachedToWindow. After attachment setViewModel writes it straight through. Nothing is bound
 * in the layout editor.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DetailQuickLookBinding;
import app.detail.DetailQuickLookViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailQuickLookInfoView extends LinearLayout {
    public DetailQuickLookBinding binding;
    public DetailQuickLookViewModel viewModel;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isInEditMode()) {
            // The binding of the layout that includes this view, once made (binding here would take the include's tag
            // before the including binding maps it).
            DetailQuickLookBinding found = (DetailQuickLookBinding) DataBindingUtil.getBinding(this);
            // When no binding is found, this.binding stays null and setViewModel only stores the
            // model until a later attach.
            if (found != null) {
                // An empty info slot takes this view's model, even null; a filled slot is replaced
                // only by a different non-null model. Example: binding holds A and the view holds
                // null, so A stays; the view holds B, so B replaces A.
                if (found.getInfo() != null) {
                    if (!Intrinsics.areEqual(found.getInfo(), this.viewModel) && this.viewModel != null) {
                        found.setInfo(this.viewModel);
                    }
                } else {
                    found.setInfo(this.viewModel);
                }

                this.binding = found;
            }
        }
    }

    public final void setViewModel(DetailQuickLookViewModel viewModel) {
        this.viewModel = viewModel;
        DetailQuickLookBinding current = this.binding;
        if (current != null) {
            current.setInfo(viewModel);
        }
    }

    public DetailQuickLookInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailQuickLookInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DetailQuickLookInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DetailQuickLookInfoView(Context context) {
        this(context, null, 0, 6, null);
    }
}
