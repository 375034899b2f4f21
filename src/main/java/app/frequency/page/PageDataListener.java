/*
 * Adapts a two-argument function call, given a page config and the firing property callback, to
 * PageFragment: a non-null config is passed to PageFragment.onPageLoaded, which rebuilds the
 * fragment's tabs. A null config is dropped, and the callback argument is never used.
 */
package app.frequency.page;

import app.frequency.model.FrequencyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PageDataListener extends Lambda implements Function2 {
    public final PageFragment owner;

    public final void onPageChanged(FrequencyConfig pageData, androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        if (pageData != null) {
            PageFragment.onPageLoaded(this.owner, pageData);
        }
    }

    @Override
    public Object invoke(Object pageData, Object callback) {
        onPageChanged((FrequencyConfig) pageData, (androidx.databinding.Observable.OnPropertyChangedCallback) callback);
        return Unit.INSTANCE;
    }

    public PageDataListener(PageFragment owner) {
        super(2);
        this.owner = owner;
    }
}
