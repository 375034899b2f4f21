/*
 * Injection happens in onAttach before super.onAttach. findInjector looks for the injector nearest
 * the dialog: its parent fragments from the closest outward, then its activity, then the
 * activity's application. It throws when none of them holds one.
 */
package app.injection.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import dagger.android.HasAndroidInjector;

/**
 * Base dialog that is injected when it is attached, before super.onAttach, by the nearest parent
 * fragment, activity or application that holds an injector.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onAttach(Context context) {
        findInjector().androidInjector().inject(this);
        super.onAttach(context);
    }

    private HasAndroidInjector findInjector() {
        // The closest injecting parent wins, so a nested dialog uses its parent fragment's
        // injector, not the activity's.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parent;
            }
        }
        if (getActivity() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) getActivity();
        }
        // getActivity() can be null here, while instanceof on null above is simply false.
        if (getActivity() != null && getActivity().getApplication() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) getActivity().getApplication();
        }
        // Throwing here stops onAttach before super.onAttach runs.
        throw new IllegalArgumentException("No injector was found for " + getClass().getCanonicalName());
    }
}
