/*
 * Parsed recordings list response. The four Long metadata values go to ListMetadata, and this
 * class adds the storage quota, the recordings and the pages, all stored as given. pages has no
 * getter and is read through its public field.
 */
package app.model.recording;

import app.guide.model.ListMetadata;

import java.util.List;

public final class RecordingsResponse extends ListMetadata {
    public final StorageQuota quota;
    public final List<Recording> recordings;
    public final List<RecordingPage> pages;

    public RecordingsResponse(Long entryCount, Long totalResults, Long updated, Long expires, StorageQuota quota, List<Recording> recordings, List<RecordingPage> pages) {
        super(entryCount, totalResults, updated, expires);
        this.quota = quota;
        this.recordings = recordings;
        this.pages = pages;
    }

    public final StorageQuota getQuota() {
        return quota;
    }

    public final List<Recording> getRecordings() {
        return recordings;
    }
}
