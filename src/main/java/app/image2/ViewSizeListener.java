/*
 * A layout listener that ImageLoader.loadBackground registers when a view has no width yet. On the
 * first layout change it writes the view's width and height into the IntRef holders it shares with
 * the pending BackgroundLoadAction, then invokes that action, so the load reads the laid-out size.
 */
package app.image2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;

// Records the view's size after its first layout, then runs the pending action once.
public final class ViewSizeListener implements View.OnLayoutChangeListener {
    public final View view;
    public final IntRef widthHolder;
    public final IntRef heightHolder;
    public final Function0 onLaidOut;

    public ViewSizeListener(View view, IntRef widthHolder, IntRef heightHolder, Function0 onLaidOut) {
        this.view = view;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
        this.onLaidOut = onLaidOut;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the action runs only once even though later layout changes keep
        // arriving.
        this.view.removeOnLayoutChangeListener(this);
        // Sizes come from the stored view, not from the bounds arguments.
        this.widthHolder.element = this.view.getWidth();
        this.heightHolder.element = this.view.getHeight();
        this.onLaidOut.invoke();
    }
}
