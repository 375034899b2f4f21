package app.ui.options2;

import app.ui.options.OptionAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Click hook that hands an OptionAdapter.Option to the owning dialog's onItemSelected; the Unit
 * return only satisfies Function1.
 */
public final class SelectionItemCallback extends Lambda<Unit> implements Function1<OptionAdapter.Option, Unit> {
    public final OptionSelectorDialog dialog;

    public SelectionItemCallback(OptionSelectorDialog optionSelectorDialog) {
        super(1);
        this.dialog = optionSelectorDialog;
    }

    @Override
    public Unit invoke(OptionAdapter.Option option) {
        onItemSelected(option);
        return Unit.INSTANCE;
    }

    public final void onItemSelected(OptionAdapter.Option it) {
        this.dialog.onItemSelected(it);
    }
}
