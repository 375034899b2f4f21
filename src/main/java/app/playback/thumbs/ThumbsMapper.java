/*
 * Stateless singleton mapper that wraps a parsed Subtitle in a CueThumbnailLookup.
 * loadScrubberThumbs passes it, so the cache stores the lookup rather than the raw subtitle.
 */
package app.playback.thumbs;

import app.media.CueThumbnailLookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.text.Subtitle;

public final class ThumbsMapper extends Lambda<CueThumbnailLookup> implements Function1<Subtitle, CueThumbnailLookup> {
	public static final ThumbsMapper INSTANCE = new ThumbsMapper();

	@Override
	public final CueThumbnailLookup invoke(Subtitle it) {
		return new CueThumbnailLookup(it);
	}

	public ThumbsMapper() {
	super(1);
	}
}
