/*
 * Filters a loaded category page down to its top-level, non-adult categories. It then passes that
 * list through the controller's show, item-load, state-restore and load-count steps in that order.
 * The controller and lifecycle owner are captured at construction, and invoke casts its argument
 * to a CategoryPage before running the filter.
 */
package app.browse;

import androidx.lifecycle.LifecycleOwner;
import categories.Category;
import categories.CategoryPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryFilterFunction extends Lambda implements Function1 {
    public final BrowseController controller;
    public final LifecycleOwner owner;

    public final void onCategoryPageLoaded(CategoryPage category) {
        Iterable categories = category.getCategories();
        ArrayList filtered = new ArrayList();
        Iterator iterator = categories.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // An isAdult of null is not equal to true, so such a category is kept. A level that is
            // null or anything other than "0" drops the category.
            Category item = (Category) element;
            // Keeps top-level categories that are not marked as adult.
            if (Intrinsics.areEqual(item.getLevel(), "0") && !Intrinsics.areEqual(item.isAdult(), true)) {
                filtered.add(element);
            }
        }

        // The show and item-load steps get the same filtered list. Restoring state and checking
        // the load count run only after both of them.
        BrowseController.showGenresForward(this.controller, 1, filtered);
        BrowseController.loadGenreItemsForward(this.controller, this.owner, filtered);
        BrowseController.restoreStateForward(this.controller);
        BrowseController.checkLoadCountForward(this.controller);
    }

    public CategoryFilterFunction(BrowseController controller, LifecycleOwner owner) {
        super(1);
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object page) {
        this.onCategoryPageLoaded((CategoryPage) page);
        return Unit.INSTANCE;
    }
}
