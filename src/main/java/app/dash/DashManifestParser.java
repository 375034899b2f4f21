/*
 * Extends ExoPlayer's DASH manifest parser so that period starts and a dynamic manifest's zero
 * start time are rebased on the first period. parseMediaPresentationDescription reads the root
 * type attribute and stores a fresh DashFixerMetadata in a thread-local before it delegates to the
 * base parser. The buildPeriod and buildMediaPresentationDescription overrides read and update
 * that state during the same call, and the finally block then clears it. When either override runs
 * with no metadata set on the current thread, it delegates unchanged.
 */
package app.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DashManifestParser extends com.google.android.exoplayer2.source.dash.manifest.DashManifestParser {
    /**
     * A ThreadLocal means parses running on different threads through one parser instance never
     * share a recorded first-period start.
     */
    public final ThreadLocal<DashFixerMetadata> metadata = new ThreadLocal<>();

    @Override
    public DashManifest parseMediaPresentationDescription(final XmlPullParser xmlPullParser, final Uri baseUri) throws IOException, XmlPullParserException {
        String type = xmlPullParser.getAttributeValue(null, "type");
        // Only the exact value "dynamic" sets the flag. A missing type, or any other value, counts
        // as static.
        boolean dynamic = type != null && Intrinsics.areEqual("dynamic", type);
        // Mask 2 selects the default null for firstPeriodStart, so every parse starts with no
        // first period recorded.
        this.metadata.set(new DashFixerMetadata(dynamic, null, 2, null));
        try {
            return super.parseMediaPresentationDescription(xmlPullParser, baseUri);
        } finally {
            // Clearing in finally, even when parsing throws, keeps a later call on this thread
            // from seeing a stale first-period start.
            this.metadata.set(null);
        }
    }

    // Period starts are shifted so that they count from the first period's start.
    @Override
    public Period buildPeriod(String id, long start, List<AdaptationSet> adaptationSets, List<EventStream> eventStreams, com.google.android.exoplayer2.source.dash.manifest.Descriptor assetIdentifier) {
        DashFixerMetadata fixerMetadata = this.metadata.get();
        if (fixerMetadata == null) {
            return super.buildPeriod(id, start, adaptationSets, eventStreams, assetIdentifier);
        }
        // The first period records its own start and is given 0. Later periods are offset by it,
        // e.g. starts 5000 and 8000 become 0 and 3000. A recorded start of C.TIME_UNSET
        // makes later starts pass through unchanged.
        Long firstPeriodStart = fixerMetadata.getFirstPeriodStart();
        long relativeStart = 0L;
        if (firstPeriodStart == null) {
            // The local firstPeriodStart stays null on this path, so the first period keeps
            // relativeStart 0 and is not computed as start minus start.
            fixerMetadata.setFirstPeriodStart(start);
        } else if (firstPeriodStart.longValue() == C.TIME_UNSET) {
            return super.buildPeriod(id, start, adaptationSets, eventStreams, assetIdentifier);
        }
        // True only for later periods whose recorded start is a real value, since an unset start
        // already returned above.
        if (firstPeriodStart != null) {
            relativeStart = start - firstPeriodStart.longValue();
        }
        return super.buildPeriod(id, relativeStart, adaptationSets, eventStreams, assetIdentifier);
    }

    // A dynamic manifest without a start time takes the first period's start instead.
    @Override
    public DashManifest buildMediaPresentationDescription(long startTime, long duration, long minBufferTime, boolean dynamic, long minUpdatePeriod, long timeShiftBufferDepth, long presentationDelay, long publishTime, ProgramInformation programInformation, UtcTimingElement utcTiming, com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement serviceDescription, Uri uri, List<Period> list) {
        if (!dynamic) {
            // Static manifests always get C.TIME_UNSET as start time, whatever the
            // document said.
            return super.buildMediaPresentationDescription(C.TIME_UNSET, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, serviceDescription, uri, list);
        } else if (startTime != 0) {
            // A nonzero start time from the document is kept as it is.
            return super.buildMediaPresentationDescription(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, serviceDescription, uri, list);
        } else {
            // Reached only for a dynamic manifest whose start time is 0.
            DashFixerMetadata fixerMetadata = this.metadata.get();
            if (fixerMetadata == null) {
                return super.buildMediaPresentationDescription(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, serviceDescription, uri, list);
            }
            Long firstPeriodStart = fixerMetadata.getFirstPeriodStart();
            // If the first period was recorded at 5000, the manifest start time becomes 5000 while
            // that period now begins at 0. A missing or unset first start leaves the 0 as it was.
            return (firstPeriodStart == null || firstPeriodStart.longValue() == C.TIME_UNSET) ? super.buildMediaPresentationDescription(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, serviceDescription, uri, list) : super.buildMediaPresentationDescription(firstPeriodStart.longValue(), duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, serviceDescription, uri, list);
        }
    }
}
