/*
 * An analytics opt-in step that loads text through an OptInAnalyticsViewModel built from the uri
 * argument. It maps onPrepare to updateOptIn(true) and onRefresh to updateOptIn(false).
 * onViewCreated must run first because it is the only place viewModel is assigned, so earlier
 * calls throw NullPointerException. onFailure shows an error dialog, and DismissListener turns the
 * dialog's dismissal into onCancel on the nearest OptInCallback.
 */
package app.onboarding2;

import app.R;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.ScrollTextBindingBase;
import app.settings.support.OptInAnalyticsViewModel;
import app.settings.support.BaseTextPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SkoOptInFragment extends OnboardingAcceptFragment implements AcceptCallback {
    /**
     * Shared factory instance behind the static newInstance wrapper.
     */
    public static final Companion Companion = new Companion(null);
    public OptInAnalyticsViewModel viewModel;

    @Override
    public void onFailure(Throwable error) {
        // Without a context no dialog is shown, so the failure is dropped and no callback hears
        // onCancel.
        Context it = getContext();
        if (it != null) {
            // The OK button has no click handler of its own. Closing the dialog in any way reaches
            // DismissListener.
            new AlertDialog.Builder(it).setMessage(R.string.general_error_sko_optin_failed).setPositiveButton(R.string.general_ok, null).setOnDismissListener(new DismissListener(this)).show();
        }
    }

    @Override
    public void onPrepare() {
        OptInAnalyticsViewModel optInAnalyticsViewModel = this.viewModel;
        if (optInAnalyticsViewModel != null) {
            // The lifecycle owner and the flag both go to the view model. The flag is true here
            // and false in onRefresh.
            optInAnalyticsViewModel.updateOptIn(getLifecycleOwner(), true);
        } else {
            throw null;
        }
    }

    @Override
    public void onRefresh() {
        OptInAnalyticsViewModel optInAnalyticsViewModel = this.viewModel;
        if (optInAnalyticsViewModel != null) {
            optInAnalyticsViewModel.updateOptIn(getLifecycleOwner(), false);
        } else {
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context it = getContext();
        if (it != null) {
            Bundle it2 = getArguments();
            if (it2 != null) {
                // Only argument_uri is read. A missing uri gives null, which is passed on
                // unchecked, and there is no version check like the one in OptInVersionFragment.
                OptInAnalyticsViewModel optInAnalyticsViewModel = new OptInAnalyticsViewModel(it, it2.getString("argument_uri"), this);
                track(optInAnalyticsViewModel);
                this.viewModel = optInAnalyticsViewModel;
                ScrollTextBindingBase binding = getBinding();
                OptInAnalyticsViewModel optInAnalyticsViewModel2 = this.viewModel;
                if (optInAnalyticsViewModel2 != null) {
                    binding.setViewModel(optInAnalyticsViewModel2);
                    BaseTextPresenter optInAnalyticsViewModel3 = this.viewModel;
                    if (optInAnalyticsViewModel3 != null) {
                        optInAnalyticsViewModel3.load(getLifecycleOwner());
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                // Missing arguments or a missing context throw IllegalStateException before any
                // view model is created.
                throw new IllegalStateException("No arguments passed to Fragment");
            }
        } else {
            throw new IllegalStateException("Context not available");
        }
    }

    /**
     * For Kotlin callers: the nested class named Companion hides the field of that name from them.
     */
    public static SkoOptInFragment newInstance(String uri) {
        return Companion.newInstance(uri);
    }

    public static final class Companion {
        public Companion() {
        }

        public final SkoOptInFragment newInstance(String uri) {
            SkoOptInFragment optInFragment = new SkoOptInFragment();
            Bundle bundle = new Bundle();
            // The key must match the one onViewCreated reads.
            bundle.putString("argument_uri", uri);
            optInFragment.setArguments(bundle);
            return optInFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
