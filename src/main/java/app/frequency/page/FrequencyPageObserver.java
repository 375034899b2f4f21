/*
 * Reacts to changes of the presenter's loading value. Once it reads false, the lane adapter is
 * attached to the recycler view and, if the fragment is focused, allowsSeek is called. It reads
 * fragment.binding, so it depends on onCreateView having run.
 */
package app.frequency.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FrequencyPageObserver extends Lambda<Unit> implements Function2<Boolean, androidx.databinding.Observable.OnPropertyChangedCallback, Unit> {

    public final FrequencyPageFragment fragment;

    public FrequencyPageObserver(FrequencyPageFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean isLoading, androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        if (!isLoading) {
            fragment.binding.recyclerView.setAdapter(fragment.presenter.getLaneAdapter());

            if (fragment.isReady()) {
                fragment.allowsSeek();
            }
        }

        return Unit.INSTANCE;
    }

}
