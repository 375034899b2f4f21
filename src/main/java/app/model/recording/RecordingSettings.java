/*
 * Immutable recording settings read and written by RecordingSettingsAdapter. It does not override
 * equals or hashCode, so instances compare by identity. recordAllEpisodes always has a value,
 * while retentionLimit may be null.
 */
package app.model.recording;

public final class RecordingSettings {

	public final String channelId;
	public final String listingId;
	/**
	 * This field is primitive, so the adapter must check its Boolean for null before unboxing it
	 * into this field.
	 */
	public final boolean recordAllEpisodes;
	public final Long retentionLimit;

	public RecordingSettings(final String channelId, final String listingId, final boolean recordAllEpisodes, final Long retentionLimit) {
		this.channelId = channelId;
		this.listingId = listingId;
		this.recordAllEpisodes = recordAllEpisodes;
		this.retentionLimit = retentionLimit;
	}

	public final String getChannelId() {
		return this.channelId;
	}

	public final String getListingId() {
		return this.listingId;
	}

	public final boolean getRecordAllEpisodes() {
		return this.recordAllEpisodes;
	}

	public final Long getRetentionLimit() {
		return this.retentionLimit;
	}

}
