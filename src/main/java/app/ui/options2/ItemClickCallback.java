/*
 * Click hook of arity one that passes a tapped ToggleOption to
 * SelectableOptionFragment.onItemSelected; the Unit result exists only to satisfy Function1.
 */
package app.ui.options2;

import app.ui.options.ToggleOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemClickCallback extends Lambda<Unit> implements Function1<ToggleOption, Unit> {
    /**
     * Fixed at construction; the same fragment receives every click.
     */
    public final SelectableOptionFragment fragment;

    public ItemClickCallback(SelectableOptionFragment selectableOptionFragment) {
        super(1);
        this.fragment = selectableOptionFragment;
    }

    @Override
    public Unit invoke(ToggleOption toggleOption) {
        onItemClicked(toggleOption);
        return Unit.INSTANCE;
    }

    public final void onItemClicked(ToggleOption item) {
        this.fragment.onItemSelected(item);
    }
}
