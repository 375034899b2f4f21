/*
 * Two-argument Kotlin function, shaped like a property-change handler, that re-renders a
 * DetailActionButtonView's buttons from a collection of DetailButton items.
 */
package app.view.component.detail;

import androidx.databinding.Observable;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class ActionButtonItemsUpdater extends Lambda implements Function2 {
    public final DetailActionButtonView view;

    public final void updateItems(Collection<DetailActionButtonView.DetailButton> buttons, Observable.OnPropertyChangedCallback entry) {
        // Passes the collection as received to the view's access$renderButtons entry; the callback
        // argument is ignored.
        DetailActionButtonView.access$renderButtons(view, buttons);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        updateItems((Collection) p1, (Observable.OnPropertyChangedCallback) p2);
        return Unit.INSTANCE;
    }

    public ActionButtonItemsUpdater(DetailActionButtonView detailActionButtonView) {
        super(2);
        view = detailActionButtonView;
    }
}
