/*
 * Wraps the list of states that RecordingStateListAdapter reads from a "data" key, keeping the
 * reference it is given.
 */
package app.model.recording;

import java.util.List;

public final class RecordingStateList {

	public final List<RecordingState> states;

	public RecordingStateList(final List<RecordingState> states) {
		this.states = states;
	}

	public final List<RecordingState> getStates() {
		return this.states;
	}
}
