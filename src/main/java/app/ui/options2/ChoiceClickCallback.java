/*
 * Click hook of arity one, from super(1), that hands a tapped StatefulOption to
 * SingleChoiceOptionFragment.onOptionSelected; invoke returns Unit.INSTANCE only because Function1
 * needs a value.
 */
package app.ui.options2;

import app.ui.options.StatefulOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ChoiceClickCallback extends Lambda<Unit> implements Function1<StatefulOption, Unit> {
    /**
     * The fragment that created this callback and receives every click.
     */
    public final SingleChoiceOptionFragment this_run3;

    public ChoiceClickCallback(SingleChoiceOptionFragment singleChoiceOptionFragment) {
        super(1);
        this.this_run3 = singleChoiceOptionFragment;
    }

    @Override
    public Unit invoke(StatefulOption statefulOption) {
        onChoiceClicked(statefulOption);
        return Unit.INSTANCE;
    }

    public final void onChoiceClicked(StatefulOption option) {
        this.this_run3.onOptionSelected(option);
    }
}
