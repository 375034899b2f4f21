/*
 * A Picasso target for one numbered load into an ImageView; ImageLoader.loadUrlDefault gives it a
 * generation one above the last load started on that view. On success it shows the bitmap, and on
 * failure it empties the image. In both cases it first compares its own generation with the one
 * stored under set_generation_id, then records its own there, so results from older loads that
 * arrive late are dropped.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.base2.ResourceIds;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

// Applies a result only if no newer load generation has already been applied to the view.
public final class GenerationTagTarget implements Target {
    public final long generation;
    public final ImageView imageView;

    public GenerationTagTarget(long generation, ImageView imageView) {
        this.generation = generation;
        this.imageView = imageView;
    }

    @Override // Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        Object tag = this.imageView.getTag(ResourceIds.set_generation_id);
        // A missing or non-Long tag counts as 0, so the first result on a view applies for any
        // generation of 0 or more.
        if (!(tag instanceof Long)) {
            tag = null;
        }
        Long l = (Long) tag;
        long applied = l != null ? l.longValue() : 0;
        long current = this.generation;
        // Equal generations pass too: with 3 applied, a result of 3 or 4 is shown and a result of
        // 2 is dropped.
        if (applied <= current) {
            this.imageView.setTag(ResourceIds.set_generation_id, Long.valueOf(current));
            // A failure empties the view rather than leaving an older image in place.
            this.imageView.setImageDrawable(null);
        }
    }

    @Override // Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Object tag = this.imageView.getTag(ResourceIds.set_generation_id);
        if (!(tag instanceof Long)) {
            tag = null;
        }
        Long l = (Long) tag;
        long applied = l != null ? l.longValue() : 0;
        long current = this.generation;
        if (applied <= current) {
            this.imageView.setTag(ResourceIds.set_generation_id, Long.valueOf(current));
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override // Target
    public void onPrepareLoad(Drawable drawable) {
    }
}
