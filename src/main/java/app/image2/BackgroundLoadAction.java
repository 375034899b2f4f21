/*
 * A zero-argument function that loads a blurred, resized and center-cropped image into a view's
 * background. The view, alpha, URL, tint color and the two size holders are captured at
 * construction. invoke calls load. load tags the view with a BitmapTargetCallback, which
 * ImageLoader.loadBackground later finds in the plain tag and cancels before starting a new
 * background load.
 */
package app.image2;

import android.view.View;

import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.ui.blur.BlurTransformation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.Unit;

public final class BackgroundLoadAction extends Lambda implements Function0 {
    public final int alpha;
    public final View view;
    public final ImageUrl url;
    public final Integer color;
    public final IntRef widthHolder;
    public final IntRef heightHolder;

    public BackgroundLoadAction(View view, int alpha, ImageUrl imageUrl, Integer color, IntRef widthHolder, IntRef heightHolder) {
        super(0);
        this.view = view;
        this.alpha = alpha;
        this.url = imageUrl;
        this.color = color;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
    }

    @Override // Function0
    public Object invoke() {
        load();
        // Returns Unit, as the Function0 contract expects.
        return Unit.INSTANCE;
    }

    public final void load() {
        BitmapTargetCallback target = new BitmapTargetCallback(this);
        view.setTag(target);
        RequestCreator request = Picasso.get().load(ViewUtils.formatViewSize$default(view, url, 0, 2, null));
        request.transform(new BlurTransformation(view.getContext(), color));
        // The size is read at load time from the holders. When the view had no width at first,
        // ViewSizeListener fills the holders after layout.
        request.resize(this.widthHolder.element, this.heightHolder.element);
        request.centerCrop();
        request.into(target);
    }
}
