/*
 * Holds a list of videos together with its paging cursor; equality, hash and string form cover
 * both fields, and either field may be null.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FrequencyPagingVideoFeed {
    public final FrequencyPagingPage page;
    public final List<FrequencyVideo> videos;

    public FrequencyPagingVideoFeed(List<FrequencyVideo> list, FrequencyPagingPage frequencyPagingPage) {
        // The given list is stored by reference, so later changes to it by the caller show through
        // this feed.
        this.videos = list;
        this.page = frequencyPagingPage;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FrequencyPagingVideoFeed) {
                object = (FrequencyPagingVideoFeed)object;
                if (!Intrinsics.areEqual(this.videos, ((FrequencyPagingVideoFeed)object).videos) || !Intrinsics.areEqual((Object)this.page, (Object)((FrequencyPagingVideoFeed)object).page)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final FrequencyPagingPage getPage() {
        return this.page;
    }

    public final List<FrequencyVideo> getVideos() {
        return this.videos;
    }

    @Override
    public int hashCode() {
        List<FrequencyVideo> list = this.videos;
        int n2 = 0;
        int n3 = list != null ? ((Object)list).hashCode() : 0;
        FrequencyPagingPage frequencyPagingPage = this.page;
        if (frequencyPagingPage != null) {
            n2 = frequencyPagingPage.hashCode();
        }
        // Null fields count as 0; e.g. a list hash of 5 and a page hash of 7 give 5*31+7 = 162.
        return n3 * 31 + n2;
    }

    @Override
    public String toString() {
        return "FrequencyPagingVideoFeed(videos=" + this.videos + ", page=" + this.page + ")";
    }
}
