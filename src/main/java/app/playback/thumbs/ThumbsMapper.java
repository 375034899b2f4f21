package app.playback.thumbs;

import app.media.CueThumbnailLookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import scrubber.model.ScrubberThumbs;

/**
 * Holds no state, so the single INSTANCE is shared across every scrubber thumbnail request.
 */
public final class ThumbsMapper extends Lambda<CueThumbnailLookup> implements Function1<ScrubberThumbs, CueThumbnailLookup> {
	public static final ThumbsMapper INSTANCE = new ThumbsMapper();

	@Override
	public final CueThumbnailLookup invoke(ScrubberThumbs it) {
		return new CueThumbnailLookup(it);
	}

	public ThumbsMapper() {
	super(1);
	}
}
