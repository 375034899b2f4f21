/*
 * Singleton filter that rebuilds a category page with only the categories whose facet count is
 * non-null and greater than zero, preserving their order.
 */
package app.categories;

import categories.Category;
import categories.CategoryPage;

import java.util.ArrayList;

public final class PositiveCountFilterAlt extends kotlin.jvm.internal.Lambda<CategoryPage> implements kotlin.jvm.functions.Function1<CategoryPage, CategoryPage> {
    public static final PositiveCountFilterAlt INSTANCE = new PositiveCountFilterAlt();

    public PositiveCountFilterAlt() {
        super(1);
    }

    @Override
    public final CategoryPage invoke(CategoryPage categoryPage) {
        Iterable categories = categoryPage.getCategories();
        ArrayList arrayList = new ArrayList<>();
        for (Object next : categories) {
            Integer facetCount = ((Category) next).getFacetCount();
            // For counts 0, 2, null only the middle category survives; a negative count is dropped
            // the same way as zero.
            if (facetCount != null && facetCount.intValue() > 0) {
                arrayList.add(next);
            }
        }
        // Entry count, totals and timestamps come straight from the input page, so they can
        // describe more categories than the new list holds.
        return new CategoryPage(arrayList, categoryPage.getName(), categoryPage.getCode(), categoryPage.getEntryCount(), categoryPage.getTotalResults(), categoryPage.getUpdated(), categoryPage.getTimestamp());
    }
}
