/*
 * Shows a provider's name and images from a ProviderViewModel inside a bordered frame.
 * onFinishInflate must run before setViewModel or onVisibilityChanged, because both use the child
 * views it looks up. Setting an equal model does nothing, so the same provider does not reload its
 * images.
 */
package com.ralrevex.horizongo.core.view.component.provider;

import app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import channel.ProviderViewModel;

import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.recycler.VisibilityListener;
import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderView extends BorderedFrameLayout implements VisibilityListener {

    public TextView titleView;
    public ImageView imageView;

    public ProviderViewModel viewModel;

    public ProviderView(Context context) {
        this(context, null, 0);
    }

    public ProviderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns off clipping so the children are not clipped to this view's bounds or outline.
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
    }

    @Override
    public String toString() {
        return super.toString() + " " + viewModel;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(ResourceIds.provider_title);
        imageView = (ImageView) findViewById(ResourceIds.provider_image);
        ViewStyler.setFont(titleView, getResources().getString(R.string.font_light));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the flag already equals getHighlight(), the superclass is not called and the title
        // keeps its visibility.
        if (visible == getHighlight()) {
            return;
        }
        // The title is removed from the layout with GONE, not just hidden, whenever the flag is
        // false.
        int visibility = visible ? VISIBLE : GONE;
        super.onVisibilityChanged(visible);
        titleView.setVisibility(visibility);
        invalidate();
    }

    public final void setViewModel(ProviderViewModel viewModel) {
        if (Intrinsics.areEqual(this.viewModel, viewModel)) {
            return;
        }

        this.viewModel = viewModel;

        // A null model clears the title and passes null images to the loader.
        titleView.setText(viewModel != null ? viewModel.getName() : null);

        ImageLoader.loadSequence(imageView, viewModel != null ? viewModel.getImages() : null, 0);
    }
}
