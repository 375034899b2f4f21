package app.continuewatching;

import app.overlay.BackHandlerFragment;

import i.x;

/**
 * On entering edit mode, finds the nearest BackHandlerFragment and disables its tabs. A false
 * value does nothing, so tabs are never re-enabled here.
 */
public final class EditModeChangeListener extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object bool) {
        // A null value fails with a NullPointerException when unboxed.
        onEditModeChanged((Boolean) bool);
        return x.a;
    }

    public final void onEditModeChanged(boolean isEdit) {
        if (isEdit) {
            b.j.a.h_2 host = fragment;
            lookup: {
                // Search order: this fragment, its activity, the parent chain, the activity's
                // fragments, their children, then this fragment's children. The first match wins.
                if (!(host instanceof BackHandlerFragment)) {
                    b.j.a.k_2 activity = host.ia();
                    // The activity counts only if it is itself a BackHandlerFragment.
                    b.j.a.h_2 candidate = (BackHandlerFragment) (Object) (!((Object) activity instanceof BackHandlerFragment) ? null : activity);
                    if (candidate == null) {
                        // Walk up the parent fragments
                        candidate = host.za();
                        while (true) {
                            if (candidate == null) {
                                // No parent found: search the activity's fragments and their children
                                b.j.a.k_2 current = host.ia();
                                // Only an activity of type b.a.a.m_2 has its fragments searched.
                                // Otherwise the search moves straight to this fragment's children.
                                b.j.a.k_2 appCompatActivity = (b.a.a.m_2) (!(current instanceof b.a.a.m_2) ? null : current);
                                if (appCompatActivity != null) {
                                    Iterable fragments = appCompatActivity.na().c();
                                    b.j.a.h_2 found = null;
                                    for (Object item : fragments) {
                                        if (item instanceof BackHandlerFragment) {
                                            found = (BackHandlerFragment) item;
                                            break;
                                        }
                                    }
                                    if (found == null) {
                                        for (Object item : fragments) {
                                            b.j.a.h_2 activityFragment = (b.j.a.h_2) item;
                                            // Children are searched only in fragments for which
                                            // La() is true.
                                            if (activityFragment.La()) {
                                                for (Object child : activityFragment.oa().c()) {
                                                    if (child instanceof BackHandlerFragment) {
                                                        found = (BackHandlerFragment) child;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    }
                                    if (found != null) {
                                        host = found;
                                        break lookup;
                                    }
                                }
                                // Last resort: a child of this fragment
                                b.j.a.h_2 childHost = null;
                                if (host.La()) {
                                    for (Object child : host.oa().c()) {
                                        if (child instanceof BackHandlerFragment) {
                                            childHost = (BackHandlerFragment) child;
                                            break;
                                        }
                                    }
                                }
                                // This may stay null, and then no tabs are disabled.
                                host = childHost;
                                break lookup;
                            }
                            if (candidate instanceof BackHandlerFragment) {
                                break;
                            }
                            candidate = candidate.za();
                        }
                    }
                    // At this point candidate is the first BackHandlerFragment among the
                    // ancestors.
                    host = candidate;
                }
            }
            BackHandlerFragment backHandler = (BackHandlerFragment) host;
            if (backHandler != null) {
                backHandler.setTabsEnabled(false);
            }
        }
    }

    public EditModeChangeListener(ContinueWatchingFragment fragment2) {
        super(1);
        fragment = fragment2;
    }
}
