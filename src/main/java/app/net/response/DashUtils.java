/*
 * Picks DASH video streams out of guide and media objects by checking each Video's asset types for
 * one fixed marker string. findDashRepresentation scans a Station's streams and stops at the first
 * one that also passes its URL and protection checks. The two list methods collect every match
 * from a MediaItem, given either directly or through a Listing's program. No state is shared, and
 * each method keeps the streams' own order.
 */
package app.net.response;

import app.common.data.StringList;
import app.drm.status.Listing;
import app.guide.model.Station;
import app.guide.model.Video;
import app.image.MediaItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DashUtils {

	// First DASH stream with a URL and a playReady, widevine or any listed protection scheme.
	public static final Video findDashRepresentation(Station station) {
		// A non-null value marks the current stream as accepted; every branch sets it before the
		// check below, so it never carries over from the previous stream.
		Object object;
		Iterable<Video> videoStreams = station
			.getVideoStreams();
		Video element = null;
		if (videoStreams != null) {
			for (Object obj : videoStreams) {
				Object t = obj;
				Video video = (Video) t;
				if (video
					.getStreamingUrl() != null) {
					StringList assetTypes = video
						.getAssetTypes();
					if (assetTypes != null && assetTypes
						.contains("Orion-DASH")) {
						StringList protectionSchemes = video
							.getProtectionSchemes();
						// Schemes are tried in the order shown and the first match accepts the
						// stream; a null scheme list fails all three tests and rejects it.
						if (!(protectionSchemes == null) && protectionSchemes
							.contains("playReady")) {
							object = 1;
						} else {
							StringList protectionSchemes2 = video
								.getProtectionSchemes();
							if (!(protectionSchemes2 == null) && protectionSchemes2
								.contains("widevine")) {
								object = 1;
							} else {
								StringList protectionSchemes3 = video
									.getProtectionSchemes();
								if (!(protectionSchemes3 == null) && protectionSchemes3
									.contains("")) {
									object = 1;
								} else {
									object = null;
								}
							}
						}
					} else {
						object = null;
					}
				} else {
					object = null;
				}
				// The loop stops at the first accepted stream, so stream order decides which one
				// wins when several qualify.
				if (object != null) {
					element = video;
					break;
				}
			}
			// Still null here when no stream qualified.
			return element;
		} else {
			return element;
		}
	}

	/**
	 * Returns null, not an empty list, when the item has no stream list; if none of the streams
	 * carry the marker the result is an empty list, and streams with null asset types are skipped.
	 */
	public static final List<Video> filterDashRepresentations(MediaItem mediaItem) {
		Iterable<Video> videoStreams = mediaItem
			.getVideoStreams();
		ArrayList<Video> listElements;
		if (videoStreams != null) {
			listElements = new ArrayList<>();
			for (Video video : videoStreams) {
				StringList assetTypes = video
					.getAssetTypes();
				if (assetTypes != null && assetTypes
					.contains("Orion-DASH")) {
					listElements.add(video);
				}
			}
		} else {
			listElements = null;
		}
		return listElements;
	}

	/**
	 * Applies the same filter to the listing's program and returns null when either the program or
	 * its stream list is null. The raw collection is an ArrayList, so the cast to List at the end
	 * holds.
	 */
	public static final List<Video> getDashRepresentations(Listing listing) {
		MediaItem program = listing
			.getProgram();
		if (program != null) {
			Iterable<Video> videoStreams = program
				.getVideoStreams();
			if (videoStreams != null) {
				Collection destination = new ArrayList();
				for (Object element : videoStreams) {
					Video it = (Video) element;
					StringList assetTypes = it
						.getAssetTypes();
					if (assetTypes != null && assetTypes
						.contains("Orion-DASH")) {
						destination.add(element);
					}
				}
				return (List) destination;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

}
