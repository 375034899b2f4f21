/*
 * Single-argument Kotlin function object that, when invoked with a list of migration steps, makes
 * the migration activity show a step again. It reaches the activity's view model and step display
 * through the activity's static accessors.
 */
package app.migration;

import c.i.a.a.h.J.flow.BootstrapStep;

import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MigrationStepsHandler extends Lambda implements Function1 {
    public final EOSMigrationActivity activity;

    @Override
    public Object invoke(Object list) {
        // The untyped argument is cast to List, so any other type throws ClassCastException before
        // a step is shown.
        applyMigrationSteps((List) list);
        return Unit.INSTANCE;
    }

    /**
     * The step shown is read from the view model's getCurrentStep at call time, so it reflects
     * whatever the view model holds when this runs.
     */
    public final void applyMigrationSteps(List<? extends BootstrapStep> migrationSteps) {
        EOSMigrationActivity.access$showStep(activity, EOSMigrationActivity.access$getViewModel$p(activity).getCurrentStep());
    }

    public MigrationStepsHandler(EOSMigrationActivity activity) {
        // Arity 1 matches the single list argument that invoke expects.
        super(1);
        this.activity = activity;
    }
}
