package app.image2;

import android.view.View;

import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.ui.blur.BlurTransformation;

import c.j.b.E;
import c.j.b.L;

import i.f.a.a_2;
import i.f.b.l_2;
import i.f.b.q;
import i.x;

/**
 * Deferred background load. The size is read from the holders only when load runs, so a size
 * filled in after construction is still used.
 */
public final class BackgroundLoadAction extends l_2 implements a_2 {
    public final int alpha;
    public final View view;
    public final ImageUrl url;
    public final Integer color;
    public final q widthHolder;
    public final q heightHolder;

    public BackgroundLoadAction(View view, int alpha, ImageUrl imageUrl, Integer color, q widthHolder, q heightHolder) {
        super(0);
        this.view = view;
        this.alpha = alpha;
        this.url = imageUrl;
        this.color = color;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
    }

    @Override // i.f.a.a_2
    public Object invoke() {
        load();
        return x.a;
    }

    public final void load() {
        BitmapTargetCallback target = new BitmapTargetCallback(this);
        // Kept as the view's plain tag, so the next loadBackground call on this view can find it
        // before starting another load.
        view.setTag(target);
        L request = E.b().b(ViewUtils.formatViewSize$default(view, url, 0, 2, null));
        request.a(new BlurTransformation(view.getContext(), color));
        // Uses the measured width and height. When the first layout was awaited, these are the
        // values written by ViewSizeListener.
        request.a(this.widthHolder.g, this.heightHolder.g);
        request.a();
        request.a(target);
    }
}
