package app.settings.model;

import app.common.data.ParcelableList;

public final class RatingGroups {
	/**
	 * Left null when the "ratingGroups" key is absent from the JSON.
	 */
	public final ParcelableList<MediaGroup> ratingGroups;

	public RatingGroups(final ParcelableList<MediaGroup> ratingGroups) {
		this.ratingGroups = ratingGroups;
	}

	public final ParcelableList<MediaGroup> getRatingGroups() {
		return this.ratingGroups;
	}
}
