package app.media;

import android.text.SpannableStringBuilder;

import c.g.b.a.k.h.f_2;
import c.g.b.a.o.J;

import i.a.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subtitle made of cues that are each shown between their own start and end time.
 */
public final class SubtitleCues implements c.g.b.a.k.e_2 {

    public final List<f_2> cues;
    public final int cueCount;
    /**
     * Holds the start at 2i and the end at 2i+1, in cue order. Example: cues [0,5) and [3,8) give
     * {0,5,3,8}, and sortedTimes becomes {0,3,5,8}.
     */
    public final long[] cueBounds;
    public final long[] sortedTimes;

    public SubtitleCues(List<f_2> cues) {
        this.cues = cues;
        this.cueCount = cues.size();
        cueBounds = new long[cueCount * 2];
        for (int i = 0; i < cueCount; i++) {
            f_2 cue = cues.get(i);
            cueBounds[i * 2] = cue.u;
            cueBounds[i * 2 + 1] = cue.v;
        }
        sortedTimes = Arrays.copyOf(cueBounds, cueBounds.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int a(long timeUs) {
        int index = J.a(sortedTimes, timeUs, false, false);
        // Returns -1 when the index lies past the last time.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<c.g.b.a.k.b_2> b(long timeUs) {
        List<c.g.b.a.k.b_2> cuesList = null;
        // SpannableStringBuilder isn't initialized unless needed, to avoid unnecessary allocations.
        SpannableStringBuilder sb = null;
        f_2 lastTextCue = null;
        for (int i = 0; i < cueCount; i++) {
            // The start is inclusive and the end is exclusive.
            if (cueBounds[i * 2] <= timeUs && timeUs < cueBounds[i * 2 + 1]) {
                if (cuesList == null) cuesList = new ArrayList<>();
                f_2 curCue = cues.get(i);
                // Cues with a() false pass through unchanged. Cues with a() true are merged: the
                // first is held back, and from the second on their g values are joined with
                // newlines.
                if (!curCue.a()) {
                    cuesList.add(curCue);
                } else if (sb == null && lastTextCue == null) {
                    lastTextCue = curCue;
                } else {
                    // 1 or more text cues were found, so use SpannableStringBuilder. Its init may
                    // already be performed from a previous text cue.
                    if (sb == null) {
                        sb = new SpannableStringBuilder();
                        sb.append(lastTextCue.g).append("\n")
                            .append(curCue.g);
                    } else {
                        sb.append("\n")
                            .append(curCue.g);
                    }
                }
            }
        }

        // If a SpannableStringBuilder exists, it means there were at least 2 text cues,
        // so combine and create a text-based f_2.
        if (sb != null) {
            // cuesList is non-null here, because sb and lastTextCue are only set after it is
            // created. The merged cue always comes last.
            cuesList.add(new f_2(sb));
        } else {
            // Otherwise, if there was exactly 1 text cue, then add that cue alone.
            if (lastTextCue != null) cuesList.add(lastTextCue);
        }

        // Returns l_2.a() instead of null when no cue is active.
        return (cuesList == null) ? l_2.a() : cuesList;
    }

    @Override
    public int a() {
        // Counts event times, which is twice the number of cues, with duplicates kept.
        return sortedTimes.length;
    }

    @Override
    public long a(int index) {
        // The index must lie in 0 to length-1.
        c.g.b.a.o.f_2.a(index >= 0);
        c.g.b.a.o.f_2.a(index < sortedTimes.length);
        return sortedTimes[index];
    }

}
