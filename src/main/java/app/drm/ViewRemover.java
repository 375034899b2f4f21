/*
 * Runnable that detaches the task's player view from its parent when that parent is a ViewGroup.
 */
package app.drm;

import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewRemover implements Runnable {
    public ViewRemover(PlayerStopAndRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any Throwable from the lookup or the removal is swallowed, so this runnable never
        // throws.
        try {
            ViewParent parent = PlayerStopAndRemoveTask.getView(owner).getParent();
            // A parent that is not a ViewGroup, or a null parent, becomes null here and is
            // skipped.
            ViewGroup parent2 = (ViewGroup) (!(parent instanceof ViewGroup) ? null : parent);
            if (parent2 != null) {
                parent2.removeView(PlayerStopAndRemoveTask.getView(owner));
            }
        } catch (Throwable th) {
        }
    }

    public final PlayerStopAndRemoveTask owner;
}
