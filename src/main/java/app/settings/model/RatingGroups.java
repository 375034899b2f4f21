/*
 * Holds a list of rating groups; the list is null when the parsed JSON lacks the ratingGroups key.
 */
package app.settings.model;

import app.common.data.ParcelableList;

public final class RatingGroups {
	public final ParcelableList<RatingGroup> ratingGroups;

	public RatingGroups(final ParcelableList<RatingGroup> ratingGroups) {
		this.ratingGroups = ratingGroups;
	}

	public final ParcelableList<RatingGroup> getRatingGroups() {
		return this.ratingGroups;
	}
}
