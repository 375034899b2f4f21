package app.ui.options2;

import app.ui.options.ToggleOption;

import i.Unit;

import i.f.a.Function1;

import i.f.b.Lambda;

/**
 * Click hook for SelectableOptionFragment; forwards the tapped ToggleOption to its
 * onOptionSelected and returns Unit as Function1 requires.
 */
public final class ItemClickCallback extends Lambda implements Function1<ToggleOption, Unit> {
    public final SelectableOptionFragment $owner8;

    public ItemClickCallback(SelectableOptionFragment selectableOptionFragment) {
        super(1);
        this.$owner8 = selectableOptionFragment;
    }

    @Override
    public Unit invoke(ToggleOption toggleOption) {
        onItemClicked(toggleOption);
        return Unit.a;
    }

    public final void onItemClicked(ToggleOption item) {
        this.$owner8.onOptionSelected(item);
    }
}
