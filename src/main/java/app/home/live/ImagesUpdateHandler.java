/*
 * Observer of the channel image list that rebuilds the animator's children, with one image view
 * per entry.
 */
package app.home.live;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ImageUrl;
import app.net.response.ViewUtils;

import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ImagesUpdateHandler extends Lambda implements Function1 {
    public final AnonymousPlayerFragment owner;

    @Override
    public Object invoke(Object channels) {
        this.updateImages((List) channels);
        return Unit.INSTANCE;
    }

    // One full-size image view per channel; every image is prefetched and the first one is shown
    public final void updateImages(List<ImageUrl> channels) {
        // Old views are removed first, so a null list leaves the animator empty.
        AnonymousPlayerFragment.getBinding(owner).animator.removeAllViews();
        if (channels == null) {
            return;
        }

        Iterator<ImageUrl> iterator = channels.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ImageUrl image = iterator.next();
            int position = index++;
            // Only triggers after int overflow, when throwIndexOverflow throws.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ImageView imageView = new ImageView(AnonymousPlayerFragment.getBinding(owner).getRoot().getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is MATCH_PARENT for both width and height.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            AnonymousPlayerFragment.getBinding(owner).animator.addView(imageView);
            // fetch only loads the image into Picasso's cache and does not display it.
            Picasso.get().load(ViewUtils.formatViewSize$default(imageView, image, 0, 2, null)).fetch();
            if (position == 0) {
                // The first image is also loaded into a target, which is added to the fragment's
                // list so it stays referenced while loading.
                ImageViewTarget target = new ImageViewTarget(imageView);
                AnonymousPlayerFragment.getImageTargets(owner).add(target);
                Picasso.get().load(ViewUtils.formatViewSize$default(imageView, image, 0, 2, null)).into(target);
            }
        }
    }

    public ImagesUpdateHandler(AnonymousPlayerFragment owner) {
        super(1);
        this.owner = owner;
    }
}
