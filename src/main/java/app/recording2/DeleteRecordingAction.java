/*
 * Turns an ImageUrls item into a deletion. It looks up recordings for the item's URL through the
 * repository and maps the recording found through DeleteResultMapper, which deletes it using this
 * action's notify and force flags. The resulting future carries the repository's pair of a string
 * and an integer.
 */
package app.recording2;

import app.model.recording.ImageUrls;
import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteRecordingAction extends Lambda<ObservableFuture<Pair<? extends String, ? extends Integer>>>
		implements Function1<ImageUrls, ObservableFuture<Pair<? extends String, ? extends Integer>>> {
	public final RecordingsRepository store;
	public final boolean notifyOnDelete;
	public final boolean forceDelete;

	@Override public final ObservableFuture invoke(ImageUrls imageUrls) {
		final ImageUrls recording = imageUrls;
		// A null item yields an already failed future instead of throwing, so callers see the
		// error on the same future path as other failures.
		if (recording == null) {
			return ObservableFuture.Companion
					.error(new IllegalStateException("No recording found to delete"));
		}

		final DeleteRecordingAction action = this;
		final RecordingsRepository repo = action.store;
		final String channelId = recording.getUrl();
		// second argument left to its default value (mask 2)
		return repo.getRecordingsForChannel(channelId, null)
				.map(new DeleteResultMapper(action));
	}

	public DeleteRecordingAction(RecordingsRepository store, boolean notifyOnDelete, boolean forceDelete) {
		super(1);
		this.store = store;
		this.notifyOnDelete = notifyOnDelete;
		this.forceDelete = forceDelete;
	}
}
