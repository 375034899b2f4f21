package app.ui.args;

import android.view.View;

import app.breadcrumb.StillWatchingEvents;

import b.a.a.m_2;
import b.j.a.h_2;
import b.j.a.k_2;

import java.util.List;

/**
 * Sends a click to the first StillWatchingEvents found for the fragment. The order is fixed, so an
 * earlier match hides any later one.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final VodOptionsFragment fragment;

    public ActionClickListener(final VodOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public final void onClick(final View v) {
        // look for a listener: the fragment, the activity, the parent fragments,
        // the activity's fragments and their children, then the fragment's children
        StillWatchingEvents listener = null;
        if ((((Object) this.fragment) instanceof StillWatchingEvents)) {
            listener = (StillWatchingEvents) (Object) this.fragment;
        } else if ((this.fragment.ia() instanceof StillWatchingEvents)) {
            listener = (StillWatchingEvents) this.fragment.ia();
        } else {
            h_2 parent = this.fragment.za();
            // Stops at the nearest za() ancestor that implements StillWatchingEvents; null means
            // no ancestor does.
            while (parent != null && !(parent instanceof StillWatchingEvents)) {
                parent = parent.za();
            }
            if (parent != null) {
                listener = (StillWatchingEvents) parent;
            } else {
                final k_2 activity = this.fragment.ia();
                if (activity instanceof m_2) {
                    final List<h_2> fragments = activity.na().c();
                    for (h_2 candidate : fragments) {
                        if (candidate instanceof StillWatchingEvents) {
                            listener = (StillWatchingEvents) candidate;
                            break;
                        }
                    }
                    if (listener == null) {
                        for (h_2 candidate : fragments) {
                            // Only candidates passing La() have their oa() children searched. The
                            // first child match ends both loops.
                            if (candidate.La()) {
                                for (h_2 child : candidate.oa().c()) {
                                    if (child instanceof StillWatchingEvents) {
                                        listener = (StillWatchingEvents) child;
                                        break;
                                    }
                                }
                                if (listener != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The fragment's own children are searched last, and only when La() is true on the
                // fragment.
                if (listener == null && this.fragment.La()) {
                    for (h_2 child : this.fragment.oa().c()) {
                        if (child instanceof StillWatchingEvents) {
                            listener = (StillWatchingEvents) child;
                            break;
                        }
                    }
                }
            }
        }

        // If nothing along the whole chain implements StillWatchingEvents, the click does nothing.
        if (listener != null) {
            listener.onComplete();
        }
    }

}
