package app.image2;

import android.view.View;

import i.f.a.a_2;
import i.f.b.q;

// Records the view's size after its first layout, then runs the pending action once.
public final class ViewSizeListener implements View.OnLayoutChangeListener {
    public final View view;
    public final q widthHolder;
    public final q heightHolder;
    public final a_2 onLaidOut;

    public ViewSizeListener(View view, q widthHolder, q heightHolder, a_2 onLaidOut) {
        this.view = view;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
        this.onLaidOut = onLaidOut;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removed first, so only the first layout triggers it and the action runs once.
        this.view.removeOnLayoutChangeListener(this);
        // The shared holders must be filled before invoke, because the pending action reads its
        // size from them.
        this.widthHolder.g = this.view.getWidth();
        this.heightHolder.g = this.view.getHeight();
        this.onLaidOut.invoke();
    }
}
