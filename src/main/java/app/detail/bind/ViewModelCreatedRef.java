/*
 * Bound Kotlin function reference of arity 2 for onViewModelCreated on a DetailActivity. invoke
 * casts its arguments to DetailViewModel and Boolean, forwards them with the captured activity to
 * DetailActivity.forwardViewModel, and returns Unit. getName, getOwner and getSignature supply the
 * reflection metadata.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import app.detail.DetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ViewModelCreatedRef
        extends FunctionReference implements Function2 {
    @Override
    public Object invoke(Object model, Object dismissReminderDialogData) {
        // The Boolean is unboxed on its way to callViewModelCreated, so a null second argument
        // throws NullPointerException.
        callViewModelCreated((DetailViewModel) model, (Boolean) dismissReminderDialogData);
        return Unit.INSTANCE;
    }

    public final void callViewModelCreated(DetailViewModel model, boolean dismissReminderDialogData) {
        DetailActivity.forwardViewModel((DetailActivity) receiver, model, dismissReminderDialogData);
    }

    // activity::onViewModelCreated
    public ViewModelCreatedRef(DetailActivity detailActivity) {
        super(2, detailActivity);
    }

    @Override
    public final String getName() {
        return "onViewModelCreated";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onViewModelCreated(Lcom/ralrevex/horizongo/core/model/viewmodel/detail/DetailViewModel;Z)V";
    }
}
