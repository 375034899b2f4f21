/*
 * Error handler for an OptInToggleFragment request. It logs the throwable through LogFacade, finds
 * the nearest OptInCallback and calls its onCancel, then passes false to
 * OptInToggleFragment.setRequesting for the fragment. The lookup takes the first match among the
 * fragment, its activity, its parent fragments, the activity's top-level fragments and their
 * direct children, and last the fragment's own children. If nothing matches, it throws a
 * NullPointerException after logging.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handle throwable.
 *
 *     Logs the error, then looks for the nearest OptInCallback:
 *     the fragment itself, its activity, then up the UI hierarchy.
 */
public final class ThrowableHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final void onError(Throwable throwable) {
        // Logging comes first, so the error is recorded even if the lookup then throws.
        LogFacade.error(throwable);

        OptInCallback callback = null;

        Object presenterView = presenter;
        // instanceof is false for null, so a fragment with no activity falls through to the parent
        // search.
        if (presenterView instanceof OptInCallback) {
            callback = (OptInCallback) presenterView;
        } else {
            FragmentActivity holder = presenter.getActivity();
            if (holder instanceof OptInCallback) {
                callback = (OptInCallback) holder;
            } else {
                Fragment node = presenter.getParentFragment();
                // Stops at the first ancestor that is an OptInCallback. node ends as null when
                // none is.
                while (node != null) {
                    if (node instanceof OptInCallback) {
                        break;
                    }
                    node = node.getParentFragment();
                }
                if (node != null) {
                    callback = (OptInCallback) node;
                } else {
                    FragmentActivity oneHeight = presenter.getActivity();
                    // Any other activity type, or none, skips straight to the presenter's own
                    // children.
                    if (oneHeight instanceof AppCompatActivity) {
                        Iterable<Fragment> children = ((AppCompatActivity) oneHeight).getSupportFragmentManager().getFragments();
                        Fragment nodeOfInterest = null;
                        for (Fragment child : children) {
                            if (child instanceof OptInCallback) {
                                nodeOfInterest = child;
                                break;
                            }
                        }
                        if (nodeOfInterest != null) {
                            callback = (OptInCallback) nodeOfInterest;
                        } else {
                            // Look one level down in every added top-level fragment
                            for (Fragment child : children) {
                                // getChildFragmentManager throws IllegalStateException on a
                                // fragment not attached to a host, hence the isAdded check.
                                if (child.isAdded()) {
                                    for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                        if (grandChild instanceof OptInCallback) {
                                            callback = (OptInCallback) grandChild;
                                            break;
                                        }
                                    }
                                }
                                // Breaks the outer loop, since the inner break only left the
                                // grandchild loop.
                                if (callback != null) {
                                    break;
                                }
                            }
                        }
                    }
                    // Last resort: the presenter's own child fragments
                    if (callback == null && presenter.isAdded()) {
                        // Also reached when the activity scans found nothing. The check above
                        // guards the presenter's child manager the same way.
                        for (Fragment child : presenter.getChildFragmentManager().getFragments()) {
                            if (child instanceof OptInCallback) {
                                callback = (OptInCallback) child;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (callback == null) {
            // Throws NullPointerException, so when no callback exists the requesting flag is left
            // unchanged.
            Intrinsics.throwNpe();
        }
        callback.onCancel();

        OptInToggleFragment.setRequesting(presenter, false);
    }

    @Override
    public Unit invoke(Throwable p1) {
        // Returns Unit.INSTANCE as the Kotlin Function1 contract requires.
        onError(p1);
        return Unit.INSTANCE;
    }

    public ThrowableHandler(OptInToggleFragment presenter) {
        // Arity 1 for Function1.
        super(1);
        this.presenter = presenter;
    }

    public final OptInToggleFragment presenter;
}
