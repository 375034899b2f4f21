/*
 * Result type that RecordingPageAdapter builds from a page number and a list of recordings.
 */
package app.model.recording;

import java.util.List;

public final class RecordingPage {

	public RecordingPage(Long number, List<Recording> recordings) {
	}

}
