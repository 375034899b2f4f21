package app.feed.screens;

import app.overlay.BackHandlerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a focus flag and a target. Only focus loss does anything; gaining focus is ignored.
 */
public final class FocusChangeHandler extends Lambda implements Function2<Boolean, b.h.n_2.a_2, Unit> {
    public final FeedFragment $tmp0;

    public FocusChangeHandler(FeedFragment feedFragment) {
        super(2);
        this.$tmp0 = feedFragment;
    }

    @Override
    public Unit invoke(Boolean bool, b.h.n_2.a_2 target) {
        handleFocus(bool.booleanValue(), target);
        return Unit.INSTANCE;
    }

    public final void handleFocus(boolean hasFocus, b.h.n_2.a_2 target) {
        if (!hasFocus) {
            FeedFragment.access$getPresenter(this.$tmp0).getFocusState().onFocusLost(target);
            // The presenter's focus state always records the loss. Tab focus is handed back only
            // once content is ready.
            if (FeedFragment.isContentReady(this.$tmp0)) {
                // Nearest BackHandlerFragment: the fragment itself, its activity, its parents,
                // then the activity's fragments and their children, then its own children.
                b.j.a.h_2 fragment = this.$tmp0;
                if (!(fragment instanceof BackHandlerFragment)) {
                    b.j.a.k_2 activity = fragment.ia();
                    b.j.a.h_2 found = (Object) activity instanceof BackHandlerFragment ? (BackHandlerFragment) (Object) activity : null;
                    if (found == null) {
                        found = fragment.za();
                        // Walks the whole parent chain to its root and stops at the first match.
                        while (found != null && !(found instanceof BackHandlerFragment)) {
                            found = found.za();
                        }
                        if (found == null) {
                            b.j.a.k_2 hostActivity = fragment.ia();
                            b.a.a.m_2 compatActivity = hostActivity instanceof b.a.a.m_2 ? (b.a.a.m_2) hostActivity : null;
                            if (compatActivity != null) {
                                // All top-level fragments are scanned before any children, so a
                                // top-level handler wins over a nested one that comes earlier in
                                // the list.
                                Iterable<b.j.a.h_2> fragments = compatActivity.na().c();
                                b.j.a.h_2 match = null;
                                for (b.j.a.h_2 candidate : fragments) {
                                    if (candidate instanceof BackHandlerFragment) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match == null) {
                                    for (b.j.a.h_2 candidate : fragments) {
                                        // Children are checked only for candidates passing La(),
                                        // and only one level deep.
                                        if (candidate.La()) {
                                            for (b.j.a.h_2 child : candidate.oa().c()) {
                                                if (child instanceof BackHandlerFragment) {
                                                    match = child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (match != null) {
                                            break;
                                        }
                                    }
                                }
                                found = match;
                            }
                            // The fragment's own children are the last resort, reached only when
                            // nothing above matched.
                            if (found == null && fragment.La()) {
                                for (b.j.a.h_2 child : fragment.oa().c()) {
                                    if (child instanceof BackHandlerFragment) {
                                        found = child;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    fragment = found;
                }
                // When the fragment itself is a BackHandlerFragment, it requests its own tab
                // focus.
                BackHandlerFragment backHandlerFragment = (BackHandlerFragment) fragment;
                // If no handler is found anywhere, focus loss has no further effect.
                if (backHandlerFragment != null) {
                    backHandlerFragment.requestTabFocus(true);
                }
            }
        }
    }
}
