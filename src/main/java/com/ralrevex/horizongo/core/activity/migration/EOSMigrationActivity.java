/*
 * Runs a migration flow made of ordered steps, whose current position is kept in
 * BootstrapFlowViewModel, and shows one fragment per step. onCreate obtains the model and
 * registers it with the state saver along with the saved bundle. onStart asks the model to load
 * the steps with a MigrationStepsHandler bound to this activity. Step fragments report back
 * through the MigrationCallbacks methods: onMigrationStarted moves through STEP1 and STEP2, and at
 * STEP_CREATE_PROFILE it opens the profile editor for a result. A returned profile id is passed to
 * changeRegion. The view model must be set in onCreate before onStart or any callback runs,
 * because every read of it throws a NullPointerException while it is null.
 */
package com.ralrevex.horizongo.core.activity.migration;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.base2.ResourceIds;
import app.base.activity.BaseActivity;
import app.migration.MigrationCallbacks;
import app.migration.MigrationStepsHandler;
import c.i.a.a.h.J.flow.BootstrapFlowViewModel;
import c.i.a.a.h.J.flow.BootstrapStep;
import app.overlay.ContentFragment;
import app.ui.migrate.MigrateEos1Fragment;
import app.ui.migrate.MigrateEos2Fragment;
import app.ui.migrate.MigrateEos3Fragment;

import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class EOSMigrationActivity extends BaseActivity implements MigrationCallbacks {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only in onCreate; it stays null until then.
     */
    public BootstrapFlowViewModel viewModel;

    /**
     * Static forwarders that take the activity as an argument. The getter throws
     * NullPointerException while viewModel is still unset.
     */
    public static final BootstrapFlowViewModel access$getViewModel$p(EOSMigrationActivity activity) {
        BootstrapFlowViewModel bootstrapFlowViewModel = activity.viewModel;
        if (bootstrapFlowViewModel != null) {
            return bootstrapFlowViewModel;
        }
        throw null;
    }

    public static final void access$showStep(EOSMigrationActivity activity, BootstrapStep step) {
        activity.showStep(step);
    }

    /**
     * Builds a fresh fragment for the given step and swaps it into fragment_container. Because the
     * transaction joins the back stack, Back pops it and shows the previous step's fragment again.
     */
    public final void showStep(BootstrapStep step) {
        ContentFragment fragment;
        switch (step) {
            case STEP1:
                fragment = new MigrateEos1Fragment();
                break;
            case STEP2:
                fragment = new MigrateEos2Fragment();
                break;
            case STEP_CREATE_PROFILE:
                fragment = new MigrateEos3Fragment();
                break;
            default:
                // Reached only for an enum constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A null back stack name is accepted, and a pop just undoes this transaction.
        transaction.addToBackStack((String) null);
        transaction.replace(ResourceIds.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        app.state.StoreRegistry stateSaver = getStateSaver();
        // Scoping the provider to this activity makes a recreated activity get the same model
        // instance back.
        ViewModelProvider provider = ViewModelProviders.of(this, stateSaver.getOwner());
        app.observable.StatefulViewModel model = provider.get(BootstrapFlowViewModel.class);
        // Passes the model, its class and the incoming bundle (null on a first launch) to the
        // state saver, so that the model's saved state goes with the bundle.
        stateSaver.store(model, Reflection.getOrCreateKotlinClass(BootstrapFlowViewModel.class), bundle);
        this.viewModel = (BootstrapFlowViewModel) model;
        // The layout is inflated after the model exists. showStep needs fragment_container to be
        // in the view hierarchy by the time a step is shown.
        setContentView(R.layout.activity_migrate_eos);
    }

    @Override
    public void onStart() {
        super.onStart();
        BootstrapFlowViewModel bootstrapFlowViewModel = this.viewModel;
        if (bootstrapFlowViewModel != null) {
            // This runs on every start, not only the first one, so a restarted activity asks the
            // model for its steps again.
            bootstrapFlowViewModel.loadSteps(getLifecycleOwner(), new MigrationStepsHandler(this));
            return;
        }
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 132 is the request code onMigrationStarted uses for profile creation.
        if (requestCode == 132 && resultCode == RESULT_OK) {
            if (intent != null) {
                // If the intent or the "result_profile_id" extra is missing, changeRegion is
                // skipped, but super is still called.
                String stringExtra = intent.getStringExtra("result_profile_id");
                if (stringExtra != null) {
                    BootstrapFlowViewModel bootstrapFlowViewModel = this.viewModel;
                    if (bootstrapFlowViewModel != null) {
                        // Hands the id of the newly created profile to the model, together with
                        // this activity and its lifecycle owner.
                        bootstrapFlowViewModel.changeRegion(this, getLifecycleOwner(), stringExtra);
                    } else {
                        throw null;
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onMigrationStarted() {
        BootstrapFlowViewModel bootstrapFlowViewModel = this.viewModel;
        if (bootstrapFlowViewModel == null) {
            throw null;
        }
        // The result depends on the step that is current when the fragment reports the start. Any
        // other step does nothing.
        switch (bootstrapFlowViewModel.getCurrentStep()) {
            case STEP1:
            case STEP2:
                BootstrapFlowViewModel bootstrapFlowViewModel2 = this.viewModel;
                if (bootstrapFlowViewModel2 != null) {
                    // When advance returns false, the activity finishes instead of showing
                    // another step.
                    if (bootstrapFlowViewModel2.advance()) {
                        BootstrapFlowViewModel bootstrapFlowViewModel3 = this.viewModel;
                        if (bootstrapFlowViewModel3 != null) {
                            // The step is read again because advance has just changed it.
                            showStep(bootstrapFlowViewModel3.getCurrentStep());
                            return;
                        } else {
                            throw null;
                        }
                    } else {
                        finish();
                    }
                } else {
                    throw null;
                }
                break;
            case STEP_CREATE_PROFILE:
                CreateOrEditProfileActivity.Launcher launcher = CreateOrEditProfileActivity.launcher;
                // The profile editor opens for a result. Its reply arrives in onActivityResult
                // under the same request code.
                startActivityForResult(CreateOrEditProfileActivity.Launcher.createIntent$default(launcher, this, null, null, null, false, 30, null), 132);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMigrationFinished() {
        // Closes the flow at once, whatever step is current.
        finish();
    }

    /**
     * For Kotlin callers: the nested class named Companion hides the field of that name from them.
     */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The intent carries no extras, and this activity reads none.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, EOSMigrationActivity.class);
        }

        public Companion() {
        }
    }
}
