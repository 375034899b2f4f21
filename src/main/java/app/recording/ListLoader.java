/*
 * Second step of LoadRequestFactory's chain. Once the planning call completes, its result is
 * ignored and the recording API of the factory's owner is asked for the storage quota, which
 * becomes the chain's result.
 */
package app.recording;

import app.observable.ObservableFuture;
import app.model.recording.StorageQuota;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListLoader extends Lambda<ObservableFuture<StorageQuota>> implements Function1<Unit, ObservableFuture<StorageQuota>> {
    public final LoadRequestFactory parent;

    @Override
    public final ObservableFuture<StorageQuota> invoke(Unit unit) {
        return RecordingManager.getRecordingApi(this.parent.owner).getQuota();
    }

    public ListLoader(LoadRequestFactory loadRequestFactory) {
        super(1);
        this.parent = loadRequestFactory;
    }
}
