/*
 * Unpacks a pair of session permissions and page list and hands both to the view model's
 * forwardMenuItems. invoke casts its argument to Pair, so an argument of any other type fails with
 * ClassCastException.
 */
package app.home.menu;

import app.account.model.SessionPermissions;
import app.settings.model.PageList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function1 {
    public final MenuViewModel owner;

    public ResultHandler(MenuViewModel menuViewModel) {
        super(1);
        this.owner = menuViewModel;
    }

    public final void onResult(Pair<? extends SessionPermissions, ? extends PageList> pair) {
        MenuViewModel.forwardMenuItems(this.owner, (SessionPermissions) pair.component1(), (PageList) pair.component2());
    }

    @Override
    public final Object invoke(Object obj) {
        onResult((Pair) obj);
        return Unit.INSTANCE;
    }
}
