/*
 * Loads images into ImageViews and view backgrounds through the shared Picasso instance. Most
 * entry points follow one path. A null URL goes to clearImage, which cancels the view's pending
 * request and shows the placeholder resource or nothing. Otherwise the URL is sized for the view
 * and applyScaleType picks fit and crop from the scale type and layout params. Then the
 * placeholder code is applied, the current drawable is cleared, and the request is sent into the
 * view. The variants add cache bypass, a blur transform, URL fallbacks through ImageRetryCallback,
 * generation checks through GenerationTagTarget, or background loads deferred until layout through
 * ViewSizeListener.
 */
package app.image2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base2.ResourceIds;
import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.ui.blur.BlurTransformation;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.MemoryPolicy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public static final void loadImage(ImageView imageView, ImageUrl url, int placeholder) {
        // Same as loadSized with a minimum size of 0.
        INSTANCE.loadSized(imageView, url, placeholder, 0.0f);
    }

    public static final void loadNoCache(final ImageView imageView, ImageUrl imageUrl, int placeholder) {
        if (imageUrl == null) {
            clearImage(imageView, placeholder);
            return;
        }
        RequestCreator request = Picasso.get().load(ViewUtils.formatViewSize$default(imageView, imageUrl, 0, 2, null));
        // Skips the disk cache on read and keeps the response out of it. The memory cache is left
        // on, since no memory policy is set.
        request.networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[]{NetworkPolicy.NO_STORE});
        INSTANCE.applyScaleType(imageView, request);
        if (placeholder == -1) {
            // The current drawable is read before the view is cleared below, so it survives as the
            // placeholder.
            request.placeholder(imageView.getDrawable());
        } else if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        // Runs after the -1 placeholder has taken the old drawable. into then shows the
        // placeholder, if any, until the load ends.
        imageView.setImageDrawable(null);
        request.into(imageView);
    }

    public static final void loadSequence(final ImageView imageView, List<ImageUrl> imageUrls, int placeholder) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            clearImage(imageView, placeholder);
            return;
        }
        // Every URL is sized up front. The first is requested now, and the rest wait in the list
        // for ImageRetryCallback, which tries them in order after each failure.
        ArrayList<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageUrls, 10));
        Iterator<ImageUrl> it = imageUrls.iterator();
        while (it.hasNext()) {
            urls.add(ViewUtils.formatViewSize$default(imageView, it.next(), 0, 2, null));
        }
        RequestCreator request = Picasso.get().load(urls.get(0));
        INSTANCE.applyScaleType(imageView, request);
        if (placeholder == -1) {
            request.placeholder(imageView.getDrawable());
        } else if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        imageView.setImageDrawable(null);
        request.into(imageView, new ImageRetryCallback(imageView, urls));
    }

    public static final void loadOrClear(final ImageView imageView, ImageUrl imageUrl, int placeholder, boolean clearOnNull) {
        if (imageUrl == null) {
            Picasso.get().cancelRequest(imageView);
            // With clearOnNull, a real placeholder resource is shown. Without it, the view is
            // simply emptied.
            if (clearOnNull) {
                clearImage(imageView, placeholder);
                return;
            }
            imageView.setImageDrawable(null);
            return;
        }
        RequestCreator request = Picasso.get().load(ViewUtils.formatViewSize$default(imageView, imageUrl, 0, 2, null));
        INSTANCE.applyScaleType(imageView, request);
        // Here the placeholder goes to the request as the error image, unlike in the other
        // loaders, and only when it is a real resource id.
        if (placeholder != 0 && placeholder != -1) {
            request.error(placeholder);
        }
        imageView.setImageDrawable(null);
        request.into(imageView);
    }

    public static final void clearImage(final ImageView imageView, int placeholder) {
        // Cancelling first keeps an earlier load from landing over the placeholder.
        Picasso.get().cancelRequest(imageView);
        // Both 0 and -1 empty the view. Any other value is treated as a drawable resource id.
        if (placeholder == 0 || placeholder == -1) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    // A placeholder of -1 keeps the current drawable, 0 means none.
    public final void loadSized(ImageView imageView, ImageUrl imageUrl, int placeholder, float minResizeTo) {
        if (imageUrl == null) {
            clearImage(imageView, placeholder);
            return;
        }
        // The float minimum is truncated to an int before formatViewSize, so 1.9 becomes 1.
        RequestCreator request = Picasso.get().load(ViewUtils.formatViewSize(imageView, imageUrl, (int) minResizeTo));
        applyScaleType(imageView, request);
        if (placeholder == -1) {
            request.placeholder(imageView.getDrawable());
        } else if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        imageView.setImageDrawable(null);
        request.into(imageView);
    }

    public static final void loadSizedNoCache(ImageView imageView, ImageUrl imageUrl, int placeholder, float minResizeTo) {
        if (imageUrl == null) {
            clearImage(imageView, placeholder);
            return;
        }
        String sizedUrl = ViewUtils.formatViewSize(imageView, imageUrl, (int) minResizeTo);
        Picasso b = Picasso.get();
        // Drops any memory-cached copy of this sized URL before the request. Together with the
        // network policy below, this makes the image load fresh.
        b.invalidate(sizedUrl);
        RequestCreator request = b.load(sizedUrl);
        request.networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[]{NetworkPolicy.NO_STORE});
        INSTANCE.applyScaleType(imageView, request);
        if (placeholder == -1) {
            request.placeholder(imageView.getDrawable());
        } else if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        imageView.setImageDrawable(null);
        request.into(imageView);
    }

    public static final void loadWithFade(final ImageView imageView, ImageUrl imageUrl, int placeholder, boolean animate, float minResizeTo) {
        if (imageUrl == null) {
            clearImage(imageView, placeholder);
        } else if (!animate) {
            // Without animation, this is the plain sized load with no blur.
            INSTANCE.loadSized(imageView, imageUrl, placeholder, minResizeTo);
        } else {
            RequestCreator request = Picasso.get().load(ViewUtils.formatViewSize(imageView, imageUrl, (int) minResizeTo));
            // The animated path adds a blur transform with no color, and applies no fade of its
            // own.
            request.transform(new BlurTransformation(imageView.getContext(), (Integer) null, 2, (DefaultConstructorMarker) null));
            INSTANCE.applyScaleType(imageView, request);
            if (placeholder == -1) {
                request.placeholder(imageView.getDrawable());
            } else if (placeholder != 0) {
                request.placeholder(placeholder);
            }
            imageView.setImageDrawable(null);
            request.into(imageView);
        }
    }

    public static final void loadBackground(View view, ImageUrl imageUrl, int alpha, Integer color) {
        // An earlier background load leaves its Target in the plain tag. It is passed to cancelRequest
        // first, even when the new URL is null.
        Object tag = view.getTag();
        if (!(tag instanceof Target)) {
            tag = null;
        }
        Target targetCallback = (Target) tag;
        if (targetCallback != null) {
            Picasso.get().cancelRequest(targetCallback);
        }
        if (imageUrl == null) {
            view.setBackground(null);
            return;
        }
        // The IntRef holders are shared with the action and the listener, so a size written after
        // layout is the one load reads.
        IntRef width = new IntRef();
        width.element = view.getWidth();
        IntRef height = new IntRef();
        height.element = view.getHeight();
        Function0<Unit> loadAction = new BackgroundLoadAction(view, alpha, imageUrl, color, width, height);
        // Not laid out yet: wait for the first layout to know the size.
        if (width.element == 0) {
            view.addOnLayoutChangeListener(new ViewSizeListener(view, width, height, loadAction));
        } else {
            // Already laid out, so the load starts now with the current size.
            loadAction.invoke();
        }
    }

    public static final void loadUrl(ImageView imageView, String urlUrl, int placeholder) {
        if (urlUrl == null) {
            clearImage(imageView, placeholder);
            return;
        }
        // The string is used as given, without view sizing.
        RequestCreator request = Picasso.get().load(urlUrl);
        INSTANCE.applyScaleType(imageView, request);
        if (placeholder == -1) {
            request.placeholder(imageView.getDrawable());
        } else if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        imageView.setImageDrawable(null);
        request.into(imageView);
    }

    public static final void loadUrlDefault(ImageView imageView, String urlUrl) {
        if (urlUrl == null) {
            clearImage(imageView, 0);
            return;
        }
        RequestCreator request = Picasso.get().load(urlUrl);
        // Both the memory and disk caches are skipped and not written, so every call goes to the
        // network.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE});
        request.networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[]{NetworkPolicy.NO_STORE});
        // The current drawable stays as the placeholder, and unlike the other loaders the view is
        // not cleared first.
        request.placeholder(imageView.getDrawable());
        Object tag = imageView.getTag(ResourceIds.loading_generation_id);
        if (!(tag instanceof Long)) {
            tag = null;
        }
        Long l = (Long) tag;
        // The next generation is one above the last started, kept under loading_generation_id,
        // while the target checks set_generation_id, the last one applied. Two calls in a row get
        // generations 1 and 2; if 2 finishes first, 1 is dropped.
        GenerationTagTarget generationTagTarget = new GenerationTagTarget((l != null ? l.longValue() : 0L) + 1, imageView);
        imageView.setTag(ResourceIds.loading_generation_id, Long.valueOf(generationTagTarget.generation));
        // Storing the target in the plain tag keeps it referenced while the load runs, and
        // replaces whatever tag the view had.
        imageView.setTag(generationTagTarget);
        request.into(generationTagTarget);
    }

    /**
     * CENTER and CENTER_INSIDE add centerInside() and then fit(). CENTER_CROP adds centerCrop() and then fit(). MATRIX
     * adds nothing. Any other or null scale type falls through to the layout check.
     */
    public final void applyScaleType(ImageView imageView, RequestCreator request) {
        ImageView.ScaleType scaleType = imageView.getScaleType();
        if (scaleType != null) {
            switch (scaleType) {
                case CENTER:
                case CENTER_INSIDE:
                    request.centerInside();
                    request.fit();
                    return;
                case CENTER_CROP:
                    request.centerCrop();
                    request.fit();
                    return;
                case MATRIX:
                    return;
                default:
                    // The FIT_ scale types land here and are sized from the layout params only.
                    break;
            }
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            // -2 is WRAP_CONTENT. fit() is added only when neither dimension wraps, and nothing is
            // added when there are no layout params.
            if (!(lp.width == -2 || lp.height == -2)) {
                // fit() waits for the view's measured size and resizes to it, so it is skipped for
                // wrapped dimensions.
                request.fit();
            }
        }
    }
}
