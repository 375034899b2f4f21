/*
 * Pairs a list of Provider entries with a name, a code, two counts and the updated and expires
 * values, the last six handed unchanged to the NamedTimeSpan constructor.
 */
package app.catalog.model;

import app.guide.model.NamedTimeSpan;

import java.util.List;

public final class Catalog extends NamedTimeSpan {

    public final List<Provider> providers;

    public Catalog(List<Provider> providers, String name, String code, Long entryCount, Long totalResults, Long updated, Long expires) {
        super(name, code, entryCount, totalResults, updated, expires);
        this.providers = providers;
    }

    public final List<Provider> getProviders() {
        return this.providers;
    }

}
