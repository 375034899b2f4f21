/*
 * Source of paged data: it maps item positions to pages, requests a page and extracts the items
 * from a response.
 */
package app.ui.paging;

import app.observable.ObservableFuture;

import java.util.List;

public interface PageProvider<T, U> {
    int getPosition();

    Page<T, U> getPage(int index);

    ObservableFuture<U> requestPage(Page<T, U> page);

    List<T> pageItems(U response);
}
