/*
 * Represents one item of a channel strip; its child views come from a data binding attached in
 * onAttachedToWindow. The preview image reloads whenever showPreview or previewUrl changes, but
 * only while showPreview is true and a URL is set. Each animate method takes a window coordinate,
 * measures how far it lies from a child's current on-screen position, and passes that distance to
 * ViewAnimations. binding stays null until the view is attached outside edit mode, so the methods
 * that read it expect an attached view.
 */
package com.ralrevex.horizongo.core.view.component.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ChannelStripItemBindingBase;
import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.net.response.ViewUtils;
import app.ui.observe.ViewUtilsKt;
import c.i.a.a.n.view.ViewAnimations;
import com.squareup.picasso.Picasso;

import androidx.databinding.DataBindingUtil;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public final class ChannelStripItemView extends HorizonRelativeLayout {
    public boolean showPreview;
    public ImageUrl previewUrl;
    public ChannelStripItemBindingBase binding;

    public ChannelStripItemView(final Context context) {
        this(context, null);
    }

    public ChannelStripItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelStripItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void updatePreview() {
        if (!showPreview) {
            return;
        }

        ImageUrl url = previewUrl;
        if (url != null) {
            // Mask 2: the size argument falls back to its default.
            Picasso.get().invalidate(ViewUtils.formatViewSize$default(binding.secondaryImage, url, 0, 2, null));
            ImageLoader.loadImage(binding.secondaryImage, url, -1);
        }
    }

    public final void animateFooter(float value) {
        binding.footerLogoView.clearAnimation();

        // delta is how far value lies from the footer's top in window coordinates. For example,
        // value 300 with the footer at y 500 gives -200.
        float delta = value - ViewUtilsKt.getWindowLocation(binding.footerLogoView).y;
        // The bit mask marks the arguments that fall back to their defaults.
        ViewAnimations.animate$default(
                ViewAnimations.INSTANCE,
                binding.footerLogoView,
                null,
                null,
                delta,
                0F,
                0.6F,
                1.0F,
                120L,
                0L,
                false,
                774,
                null
        );
    }

    public final void animateLogos(float value) {
        binding.subtitleView.clearAnimation();
        binding.stripLayout.clearAnimation();

        // This offset is horizontal and is measured from the subtitle, and the same delta is
        // passed for both the subtitle and the strip.
        float delta = value - ViewUtilsKt.getWindowLocation(binding.subtitleView).x;
        ViewAnimations.animateAll$default(
                ViewAnimations.INSTANCE,
                new View[]{
                        binding.subtitleView,
                        binding.stripLayout
                },
                delta,
                0F,
                null,
                null,
                null,
                null,
                200L,
                0L,
                376,
                null
        );
    }

    public final void animateTitles(float value) {
        binding.subtitleView.clearAnimation();
        binding.titleLogoView.clearAnimation();
        binding.logoView.clearAnimation();

        float delta = value - ViewUtilsKt.getWindowLocation(binding.subtitleView).y;

        // moveUp is decided before the 14dp shift, so it follows the sign of the raw distance.
        final boolean moveUp = delta > 0F;
        // This is 14dp in pixels. For example, density 2 gives 28, so value 400 with the subtitle
        // at y 300 yields delta 100 and moveUp true, and delta then becomes 72.
        final float pixels = 14 * (getContext().getResources().getDisplayMetrics().density);

        delta -= pixels;

        // The subtitle is placed at the offset and dimmed before its animation starts, so its
        // first frame matches the animation's starting state.
        binding.subtitleView.setTranslationY(delta);
        binding.subtitleView.setAlpha(0.2F);

        ViewAnimations.animate$default(
                ViewAnimations.INSTANCE,
                binding.subtitleView,
                null,
                null,
                delta,
                0F,
                0.2F,
                1.0F,
                120L,
                0L,
                false,
                774,
                null
        );
        // The title logo and the logo get opposite values from moveUp (1 and 0, or 0 and 1), so
        // which one takes each value depends on the direction.
        ViewAnimations.animate$default(
                ViewAnimations.INSTANCE,
                binding.titleLogoView,
                null,
                null,
                delta,
                0F,
                moveUp ? 1F : 0F,
                0.6F,
                120L,
                0L,
                false,
                774,
                null
        );
        ViewAnimations.animate$default(
                ViewAnimations.INSTANCE,
                binding.logoView,
                null,
                null,
                delta,
                0F,
                moveUp ? 0F : 1F,
                0.6F,
                120L,
                0L,
                false,
                774,
                null
        );
        // The strip is passed null where the others get delta, and 60L and true where the others
        // pass 0L and false.
        ViewAnimations.animate$default(
                ViewAnimations.INSTANCE,
                binding.stripLayout,
                null,
                null,
                null,
                null,
                0F,
                1F,
                120L,
                60L,
                true,
                30,
                null
        );
    }

    public final ImageUrl getPreviewUrl() {
        return previewUrl;
    }

    public final boolean getShowPreview() {
        return showPreview;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // A null binding throws here, so an unbound layout fails on attach. In edit mode,
            // binding is left null.
            ViewDataBinding binding = DataBindingUtil.bind(this);
            if (binding == null) {
                throw new NullPointerException();
            } else {
                this.binding = (ChannelStripItemBindingBase) binding;
            }
        }
    }

    public final void setPreviewUrl(ImageUrl value) {
        previewUrl = value;
        updatePreview();
    }

    public final void setShowPreview(boolean value) {
        // Each setter reruns updatePreview, so turning on showPreview with a URL already set
        // reloads the preview at once.
        showPreview = value;
        updatePreview();
    }
}
