/*
 * Combines settings and session permissions into one boolean. It is true only when
 * isBestOfWebEnabled holds and getOespVersion() is 3. The value is stored in the view model's
 * hasEmptyResults flag and then passed to the callback; for example, version 3 with the permission
 * off gives false to both.
 */
package app.catalog.search;

import app.account.model.SessionPermissions;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class StateFlagHandler extends Lambda implements Function1 {
    public final void accept(Pair<Settings, SessionPermissions> pair) {
        Settings settings = pair.component1();
        boolean empty = (pair.component2().isBestOfWebEnabled() && settings.getOespVersion() == 3);
        this.viewModel.getHasEmptyResults().set(empty);
        this.callback.invoke(Boolean.valueOf(empty));
    }

    @Override
    public Object invoke(Object obj) {
        accept((Pair) obj);
        return Unit.INSTANCE;
    }

    public StateFlagHandler(SearchViewModel searchViewModel, Function1 function1) {
        super(1);
        this.viewModel = searchViewModel;
        this.callback = function1;
    }

    public final Function1 callback;
    public final SearchViewModel viewModel;
}
