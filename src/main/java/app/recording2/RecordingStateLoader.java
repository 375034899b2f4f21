/*
 * Loads the network recording state of one listing once settings are available, then completes the
 * shared future with the result, with null, or with an error. Success goes through ResultForwarder
 * and failure through HandleRecordingError, which reads this loader's future.
 */
package app.recording2;

import app.model.recording.ImageUrls;
import app.observable.Markers;
import app.settings.model.Settings;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingStateLoader extends Lambda implements Function1 {
    public final RecordingsRepository repository;
    public final ConcreteMutableObservableFuture future;
    public final String listingId;

    public final void loadState(Settings p1) {
        // OESP version 2 finishes with null and sends no request, so consumers of the future must
        // accept a null result.
        if (p1.getOespVersion() == 2) {
            this.future.onResult((Object) null);
        } else {
            // The service call is created here and handed to createRequest as its request.
            // observeOn is applied after both callbacks are attached.
            this.repository.createRequest(ImageUrls.class, this.repository.getService().getNetworkRecordingStateForListing(this.listingId), null, null).onSuccess(new ResultForwarder(this.future)).onError(new HandleRecordingError(this)).observeOn(Markers.getFirst());
        }
    }

    @Override
    public Object invoke(Object p1) {
        loadState((Settings) p1);
        return Unit.INSTANCE;
    }

    public RecordingStateLoader(RecordingsRepository recordingsRepository, ConcreteMutableObservableFuture future, String listingId) {
        super(1);
        this.repository = recordingsRepository;
        this.future = future;
        this.listingId = listingId;
    }
}
