/*
 * Adds a category list to NamedTimeSpan; the JSON adapter passes description and title as s and s2
 * and reads them back through getName and getCode.
 */
package categories;

import app.guide.model.NamedTimeSpan;

import java.util.List;

public final class CategoryPage extends NamedTimeSpan {

    public final List<Category> categories;

    public final List<Category> getCategories() {
        return this.categories;
    }

    public CategoryPage(final List<Category> categories, final String s, final String s2, final Long n, final Long n2,
                               final Long n3, final Long n4) {
        super(s, s2, n, n2, n3, n4);
        this.categories = categories;
    }
}
