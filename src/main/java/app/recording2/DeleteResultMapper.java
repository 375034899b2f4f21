/*
 * Second step of DeleteRecordingAction. Given the recording found for an item, it asks the same
 * repository to delete it as a one-element list, passing the notify and force flags read from the
 * owning action at call time.
 */
package app.recording2;

import app.model.recording.Recording;
import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class DeleteResultMapper extends Lambda<ObservableFuture<Pair<? extends String, ? extends Integer>>>
		implements Function1<Recording, ObservableFuture<Pair<? extends String, ? extends Integer>>> {

	public final DeleteRecordingAction owner;

	@Override public final ObservableFuture invoke(Recording recording) {
		final RecordingsRepository recordingsRepository = owner.store;
		// deleteRecordings takes a list, so the single recording is wrapped in one.
		final List<Recording> recordings = CollectionsKt.listOf(recording);
		final boolean notify = owner.notifyOnDelete;
		final boolean isForced = owner.forceDelete;
		return recordingsRepository.deleteRecordings(recordings, notify, isForced);
	}

	public DeleteResultMapper(DeleteRecordingAction action) {
		super(1);
		owner = action;
	}
}
