package app.dash;

import android.net.Uri;

import c.g.b.a.j.c.a.a_2;
import c.g.b.a.j.c.a.b_2;
import c.g.b.a.j.c.a.c_2;
import c.g.b.a.j.c.a.e_2;
import c.g.b.a.j.c.a.f_2;
import c.g.b.a.j.c.a.g_2;
import c.g.b.a.j.c.a.n_2;

import i.f.b.k_2;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Rebases period starts onto the first period and fills a zero dynamic start time from it. State
 * lives in a ThreadLocal so concurrent parses on different threads never share it.
 */
public final class DashManifestParser extends c_2 {
    public final ThreadLocal<DashFixerMetadata> metadata = new ThreadLocal<>();

    @Override
    public b_2 a(final XmlPullParser xmlPullParser, final String str) throws IOException, XmlPullParserException {
        String type = xmlPullParser.getAttributeValue(null, "type");
        boolean dynamic = type != null && k_2.a("dynamic", type);
        // Fresh metadata for each manifest, with no first period recorded yet. It is cleared in
        // finally so nothing leaks into the next parse on this thread, even when parsing throws.
        this.metadata.set(new DashFixerMetadata(dynamic, null, 2, null));
        try {
            return super.a(xmlPullParser, str);
        } finally {
            this.metadata.set(null);
        }
    }

    // Period starts are shifted so that they count from the first period's start.
    @Override
    public f_2 a(String str, long start, List<a_2> adaptationSets, List<e_2> eventStreams) {
        DashFixerMetadata fixerMetadata = this.metadata.get();
        if (fixerMetadata == null) {
            return super.a(str, start, adaptationSets, eventStreams);
        }
        // The first period records its own start and is given 0. Later periods are offset by it,
        // e.g. starts 5000 and 8000 become 0 and 3000. A recorded start of -9223372036854775807
        // makes later starts pass through unchanged.
        Long firstPeriodStart = fixerMetadata.getFirstPeriodStart();
        long relativeStart = 0L;
        if (firstPeriodStart == null) {
            fixerMetadata.setFirstPeriodStart(start);
        } else if (firstPeriodStart.longValue() == -9223372036854775807L) {
            return super.a(str, start, adaptationSets, eventStreams);
        }
        if (firstPeriodStart != null) {
            relativeStart = start - firstPeriodStart.longValue();
        }
        return super.a(str, relativeStart, adaptationSets, eventStreams);
    }

    // A dynamic manifest without a start time takes the first period's start instead.
    @Override
    public b_2 a(long startTime, long duration, long minBufferTime, boolean dynamic, long minUpdatePeriod, long timeShiftBufferDepth, long presentationDelay, long publishTime, g_2 programInformation, n_2 utcTiming, Uri uri, List<f_2> list) {
        if (!dynamic) {
            // Static manifests always get -9223372036854775807 as start time, whatever the
            // document said.
            return super.a(-9223372036854775807L, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, uri, list);
        } else if (startTime != 0) {
            return super.a(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, uri, list);
        } else {
            DashFixerMetadata fixerMetadata = this.metadata.get();
            if (fixerMetadata == null) {
                return super.a(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, uri, list);
            }
            Long firstPeriodStart = fixerMetadata.getFirstPeriodStart();
            return (firstPeriodStart == null || firstPeriodStart.longValue() == -9223372036854775807L) ? super.a(startTime, duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, uri, list) : super.a(firstPeriodStart.longValue(), duration, minBufferTime, dynamic, minUpdatePeriod, timeShiftBufferDepth, presentationDelay, publishTime, programInformation, utcTiming, uri, list);
        }
    }
}
