/*
 * Declares two callbacks, onHide and onShow, each handed the overlay's container ViewGroup.
 */
package app.breadcrumb;

import android.view.ViewGroup;

public interface OverlayVisibilityListener {
    void onHide(ViewGroup viewGroup);

    void onShow(ViewGroup viewGroup);
}
