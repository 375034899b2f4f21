/*
 * Immutable wrapper around a list of MenuEntry pages, built by PageListJsonAdapter, which rejects
 * a missing pages key.
 */
package app.settings.model;

import java.util.List;

public final class PageList {
    public final List<app.settings.model.MenuEntry> getPages() {
        return this.pages;
    }

    public PageList(List<app.settings.model.MenuEntry> pages) {
        this.pages = pages;
    }

    public final List<app.settings.model.MenuEntry> pages;
}
