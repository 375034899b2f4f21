/*
 * Shows or hides the root view of the given fragment's binding from each boolean it receives, for
 * use as a Kotlin one-argument callback.
 */
package app.recordings.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityToggler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecordingFragment fragment;

    public VisibilityToggler(RecordingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setVisible(boolean visible) {
        // Hides with GONE rather than INVISIBLE, so the hidden view takes no layout space.
        fragment.getBinding().getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Unit invoke(Boolean bool) {
        setVisible(bool);
        return Unit.INSTANCE;
    }
}
