/*
 * Sorts detail action buttons by ascending getType() value; each compared element is cast to
 * DetailActionButtonView.DetailButton, so any other element type throws ClassCastException.
 */
package app.detail;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import java.util.Comparator;

public final class DetailActionButtonComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((DetailActionButtonView.DetailButton) t).getType()), Integer.valueOf(((DetailActionButtonView.DetailButton) t2).getType()));
    }
}
