/*
 * Shows a landscape image for a spot entry in a bordered card. bindItem must run first: it stores
 * the settings provider and attaches the data binding, and setData needs both. setData picks an
 * image from the entry's media by the landscape keys, resolves its URL through the provider when
 * that has not yet been done, and hands it to the image loader with the night colour as the
 * placeholder argument.
 */
package com.ralrevex.horizongo.core.view.component.home;

import app.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.JalretoBindingBase;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.guide.model.Image;
import app.cache.spot.SpotEntry;
import service.api.SettingsServiceProvider;
import app.recycler.DataConsumer;
import app.image2.ImageLoader;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class JalretoView extends BorderedFrameLayout implements DataConsumer<SpotEntry> {
    public JalretoBindingBase binding;
    /**
     * Context used to resolve image URLs; setData fails if it was never set.
     */
    public SettingsServiceProvider item;

    public JalretoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(SpotEntry spotEntry) {
        ImageUrl imageUrl = ImageUrlsKt.findImageFromMedia(spotEntry.getImages(), Image.Companion.getLandscapeKeys());

        // Resolution happens only for a found image whose URL is still unresolved, so one already
        // resolved is not looked up again.
        if (imageUrl != null && !imageUrl.getHasResolvedUrl()) {
            SettingsServiceProvider resolveContext = this.item;
            if (resolveContext == null) {
                // Throwing null raises a NullPointerException, so setData before bindItem fails
                // here.
                throw null;
            }
            imageUrl.resolveUrl(resolveContext);
        }
        ImageLoader.loadImage(binding.image, imageUrl, R.color.night);
    }

    public final void bindItem(SettingsServiceProvider item) {
        this.item = item;
        // A null binding becomes a NullPointerException; item has already been stored at that
        // point.
        ViewDataBinding dataBinding = DataBindingUtil.bind(this);
        if (dataBinding != null) {
            binding = (JalretoBindingBase) dataBinding;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public JalretoView(Context context) {
        this(context, null, 0);
    }

    public JalretoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
