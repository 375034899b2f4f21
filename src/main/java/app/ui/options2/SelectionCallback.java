/*
 * Click hook of arity one that passes a tapped LoadingOption to
 * CheckableOptionFragment.onItemSelected; invoke returns Unit.INSTANCE only to satisfy Function1.
 */
package app.ui.options2;

import app.ui.options.LoadingOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SelectionCallback extends Lambda<Unit> implements Function1<LoadingOption, Unit> {
    /**
     * Set once by the constructor; every click goes to this fragment.
     */
    public final CheckableOptionFragment fragment;

    public SelectionCallback(CheckableOptionFragment checkableOptionFragment) {
        super(1);
        this.fragment = checkableOptionFragment;
    }

    @Override
    public Unit invoke(LoadingOption loadingOption) {
        onSelected(loadingOption);
        return Unit.INSTANCE;
    }

    public final void onSelected(LoadingOption selected) {
        this.fragment.onItemSelected(selected);
    }
}
