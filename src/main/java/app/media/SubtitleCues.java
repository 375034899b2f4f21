package app.media;

import android.text.SpannableStringBuilder;

import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.util.Util;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subtitle made of cues that are each shown between their own start and end time.
 */
public final class SubtitleCues implements com.google.android.exoplayer2.text.Subtitle {

    public final List<WebvttCueInfo> cues;
    public final int cueCount;
    /**
     * Holds the start at 2i and the end at 2i+1, in cue order. Example: cues [0,5) and [3,8) give
     * {0,5,3,8}, and sortedTimes becomes {0,3,5,8}.
     */
    public final long[] cueBounds;
    public final long[] sortedTimes;

    public SubtitleCues(List<WebvttCueInfo> cues) {
        this.cues = cues;
        this.cueCount = cues.size();
        cueBounds = new long[cueCount * 2];
        for (int i = 0; i < cueCount; i++) {
            WebvttCueInfo cue = cues.get(i);
            cueBounds[i * 2] = cue.startTimeUs;
            cueBounds[i * 2 + 1] = cue.endTimeUs;
        }
        sortedTimes = Arrays.copyOf(cueBounds, cueBounds.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false, false);
        // Returns -1 when the index lies past the last time.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<com.google.android.exoplayer2.text.Cue> getCues(long timeUs) {
        List<com.google.android.exoplayer2.text.Cue> cuesList = null;
        // SpannableStringBuilder isn't initialized unless needed, to avoid unnecessary allocations.
        SpannableStringBuilder sb = null;
        WebvttCueInfo lastTextCue = null;
        for (int i = 0; i < cueCount; i++) {
            // The start is inclusive and the end is exclusive.
            if (cueBounds[i * 2] <= timeUs && timeUs < cueBounds[i * 2 + 1]) {
                if (cuesList == null) cuesList = new ArrayList<>();
                WebvttCueInfo curCue = cues.get(i);
                // Cues with a set line or position pass through unchanged. The others are merged:
                // the first is held back, and from the second on their texts are joined with
                // newlines.
                if (curCue.cue.line != com.google.android.exoplayer2.text.Cue.DIMEN_UNSET || curCue.cue.position != com.google.android.exoplayer2.text.Cue.DIMEN_UNSET) {
                    cuesList.add(curCue.cue);
                } else if (sb == null && lastTextCue == null) {
                    lastTextCue = curCue;
                } else {
                    // 1 or more text cues were found, so use SpannableStringBuilder. Its init may
                    // already be performed from a previous text cue.
                    if (sb == null) {
                        sb = new SpannableStringBuilder();
                        sb.append(lastTextCue.cue.text).append("\n")
                            .append(curCue.cue.text);
                    } else {
                        sb.append("\n")
                            .append(curCue.cue.text);
                    }
                }
            }
        }

        // If a SpannableStringBuilder exists, it means there were at least 2 text cues,
        // so combine and create a text-based Cue.
        if (sb != null) {
            // cuesList is non-null here, because sb and lastTextCue are only set after it is
            // created. The merged cue always comes last.
            cuesList.add(new com.google.android.exoplayer2.text.Cue.Builder().setText(sb).build());
        } else {
            // Otherwise, if there was exactly 1 text cue, then add that cue alone.
            if (lastTextCue != null) cuesList.add(lastTextCue.cue);
        }

        // Returns CollectionsKt.emptyList() instead of null when no cue is active.
        return (cuesList == null) ? CollectionsKt.emptyList() : cuesList;
    }

    @Override
    public int getEventTimeCount() {
        // Counts event times, which is twice the number of cues, with duplicates kept.
        return sortedTimes.length;
    }

    @Override
    public long getEventTime(int index) {
        // The index must lie in 0 to length-1.
        com.google.android.exoplayer2.util.Assertions.checkArgument(index >= 0);
        com.google.android.exoplayer2.util.Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

}
