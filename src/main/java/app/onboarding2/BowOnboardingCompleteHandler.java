/*
 * Runs when onboarding succeeds for an OptInToggleFragment. It stores a true flag under a key
 * built from the user id and the country code, and commits it. It then searches outward from the
 * fragment for an OptInCallback and calls its onCancel. Finally it passes false to
 * OptInToggleFragment.setRequesting for the fragment. The search takes the first match among the
 * fragment, its activity, its parent fragments, the activity's top-level fragments and their
 * direct children, and last the fragment's own children. Kotlin calls it as a one-argument
 * function through invoke.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.frequency.model.FrequencyOptInSettings;
import app.net.response.MiscUtils;
import app.prefs2.PrefsReader;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Handle bow success.
 *
 *     Stores the onboarding-complete flag, then looks for the nearest
 *     OptInCallback: the fragment itself, its activity, then up the UI hierarchy.
 */
public final class BowOnboardingCompleteHandler extends Lambda<Unit> implements Function1<FrequencyOptInSettings, Unit> {

    public final void onBowOnboardingComplete(FrequencyOptInSettings push) {
        PrefsReader.Editor editor = presenter.getSettings().edit();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = presenter.getAnalytics().getUserId();
        String countryCode = MiscUtils.getCountryCode(presenter.requireContext(), presenter.getSettings());
        // A missing country code becomes an empty string, so the key always has two parts. The
        // user id is formatted with %s as given, so a null id appears as the text null.
        formatArgs[1] = countryCode == null ? "" : countryCode;
        // Example: user id u42 and country DE give bowOnboardingComplete_u42_DE. With no country
        // code the key ends in an underscore: bowOnboardingComplete_u42_.
        String key = String.format("bowOnboardingComplete_%s_%s", Arrays.copyOf(formatArgs, formatArgs.length));
        editor.putBoolean(key, Boolean.valueOf(true));
        // The flag is committed before the callback lookup, so it is written even when no callback
        // is found and the method throws further down.
        editor.commit();
        OptInCallback callback = null;

        Object presenterView = presenter;
        // instanceof is false for null, so if getActivity returns null the activity check also
        // falls through to the parent search.
        if (presenterView instanceof OptInCallback) {
            callback = (OptInCallback) presenterView;
        } else {
            FragmentActivity holder = presenter.getActivity();
            if (holder instanceof OptInCallback) {
                callback = (OptInCallback) holder;
            } else {
                Fragment node = presenter.getParentFragment();
                // Walks up the parent fragments. The loop leaves node at the first OptInCallback,
                // or at null once it passes the top.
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
                    // Only an AppCompatActivity's support fragment manager is scanned. Any other
                    // activity type, or no activity, goes straight to the presenter's own children
                    // below.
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
                                // getChildFragmentManager throws IllegalStateException for a
                                // fragment not attached to a host, so only added fragments are
                                // searched.
                                if (child.isAdded()) {
                                    for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                        if (grandChild instanceof OptInCallback) {
                                            callback = (OptInCallback) grandChild;
                                            break;
                                        }
                                    }
                                }
                                // The inner break leaves only the grandchild loop, so this check
                                // stops the outer loop once a match is found.
                                if (callback != null) {
                                    break;
                                }
                            }
                        }
                    }
                    // Last resort: the presenter's own child fragments
                    if (callback == null && presenter.isAdded()) {
                        // Also reached when both activity scans found nothing. The same isAdded
                        // guard protects the presenter's child manager.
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
        // If no candidate matched, Intrinsics.throwNpe throws a NullPointerException, so neither
        // onCancel nor the requesting reset runs.
        if (callback == null) {
            Intrinsics.throwNpe();
        }
        callback.onCancel();

        // Reached only after onCancel returns.
        OptInToggleFragment.setRequesting(presenter, false);
    }

    /**
     * Kotlin entry point: forwards the settings and returns Unit.INSTANCE as Function1 requires.
     */
    @Override
    public Unit invoke(FrequencyOptInSettings p1) {
        onBowOnboardingComplete(p1);
        return Unit.INSTANCE;
    }

    public BowOnboardingCompleteHandler(OptInToggleFragment presenter) {
        // Arity 1 matches Function1.
        super(1);
        this.presenter = presenter;
    }

    public final OptInToggleFragment presenter;
}
