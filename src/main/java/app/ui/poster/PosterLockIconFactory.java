/*
 * Adds a lock icon to the poster's image frame when invoked and returns it, after setting the
 * poster's lock-icon-shown flag.
 */
package app.ui.poster;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base2.Drawables;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PosterLockIconFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final Context context;
    public final PosterView poster;

    public PosterLockIconFactory(PosterView posterView, Context context) {
        super(0);
        this.poster = posterView;
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        // The flag is set on every call, before the icon is built, so it is already true if a
        // later step throws and stays true however many icons are added.
        this.poster.setLockIconShown(true);
        ImageView lockIcon = new ImageView(this.context);
        lockIcon.setImageResource(Drawables.ic_lock);
        // The lock sits centered at its drawable's size; every call adds another icon.
        this.poster.getImageFrame().addView(lockIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The icon is returned so the caller can keep a reference and change it later.
        return lockIcon;
    }
}
