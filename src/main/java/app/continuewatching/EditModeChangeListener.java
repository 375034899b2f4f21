/*
 * Reacts to the loading value that ContinueWatchingFragment.onStart observes: on true it finds the
 * nearest BackHandlerFragment and disables its tabs, and on false it does nothing. The search
 * checks the fragment itself, then its parent chain, then the activity's top-level fragments, then
 * the children of those that are added, and last the fragment's own children. The first match
 * wins; if none is found, nothing changes.
 */
package app.continuewatching;

import app.overlay.BackHandlerFragment;

import kotlin.Unit;

public final class EditModeChangeListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The fragment the search starts from.
     */
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object bool) {
        onEditModeChanged((Boolean) bool);
        return Unit.INSTANCE;
    }

    public final void onEditModeChanged(boolean isEdit) {
        // Tabs are only ever disabled here; a false value never re-enables them.
        if (isEdit) {
            androidx.fragment.app.Fragment host = fragment;
            lookup: {
                // When the fragment is itself a BackHandlerFragment it is used directly and the
                // search is skipped.
                if (!(host instanceof BackHandlerFragment)) {
                    androidx.fragment.app.FragmentActivity activity = host.getActivity();
                    androidx.fragment.app.Fragment candidate = (BackHandlerFragment) (Object) (!((Object) activity instanceof BackHandlerFragment) ? null : activity);
                    if (candidate == null) {
                        // Walk up the parent fragments
                        candidate = host.getParentFragment();
                        // Climbs getParentFragment() until a BackHandlerFragment or null. If this
                        // fragment sits in ContinueWatchingTabsFragment's child manager, the first
                        // parent matches and the climb stops there.
                        while (true) {
                            if (candidate == null) {
                                // No parent found: search the activity's fragments and their children
                                androidx.fragment.app.FragmentActivity current = host.getActivity();
                                // Only an activity of type AppCompatActivity has its fragments searched.
                                // Otherwise the search moves straight to this fragment's children.
                                androidx.fragment.app.FragmentActivity appCompatActivity = (androidx.appcompat.app.AppCompatActivity) (!(current instanceof androidx.appcompat.app.AppCompatActivity) ? null : current);
                                if (appCompatActivity != null) {
                                    Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                    androidx.fragment.app.Fragment found = null;
                                    // First pass: the first BackHandlerFragment in the activity's
                                    // fragment list order.
                                    for (Object item : fragments) {
                                        if (item instanceof BackHandlerFragment) {
                                            found = (BackHandlerFragment) item;
                                            break;
                                        }
                                    }
                                    if (found == null) {
                                        // Second pass, only if the first found nothing: the
                                        // activity fragments' children, in list order.
                                        for (Object item : fragments) {
                                            androidx.fragment.app.Fragment activityFragment = (androidx.fragment.app.Fragment) item;
                                            // Children are searched only in fragments for which
                                            // isAdded() is true.
                                            if (activityFragment.isAdded()) {
                                                for (Object child : activityFragment.getChildFragmentManager().getFragments()) {
                                                    if (child instanceof BackHandlerFragment) {
                                                        found = (BackHandlerFragment) child;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Stops at the first activity fragment whose children
                                            // contain a match.
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    }
                                    if (found != null) {
                                        host = found;
                                        // Leaving the labelled block skips the later assignment of
                                        // candidate to host.
                                        break lookup;
                                    }
                                }
                                // Last resort: a child of this fragment
                                androidx.fragment.app.Fragment childHost = null;
                                // A fragment that is not added has its children skipped, leaving
                                // host null.
                                if (host.isAdded()) {
                                    for (Object child : host.getChildFragmentManager().getFragments()) {
                                        if (child instanceof BackHandlerFragment) {
                                            childHost = (BackHandlerFragment) child;
                                            break;
                                        }
                                    }
                                }
                                // host may be null here, and then no tabs are touched.
                                host = childHost;
                                break lookup;
                            }
                            if (candidate instanceof BackHandlerFragment) {
                                break;
                            }
                            candidate = candidate.getParentFragment();
                        }
                    }
                    host = candidate;
                }
            }
            // Casting null succeeds, so the null check below guards the call.
            BackHandlerFragment backHandler = (BackHandlerFragment) host;
            if (backHandler != null) {
                backHandler.setTabsEnabled(false);
            }
        }
    }

    public EditModeChangeListener(ContinueWatchingFragment fragment2) {
        // The arity passed to Lambda is 1, matching the single argument of invoke.
        super(1);
        fragment = fragment2;
    }
}
