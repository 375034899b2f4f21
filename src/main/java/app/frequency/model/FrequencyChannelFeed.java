/*
 * Pairs a list of FrequencyChannel values with the FrequencyPagingPage that came with them.
 * Equality needs both the list and the page to match. The hash mixes the two with the
 * multiply-by-31 scheme, treating null parts as 0.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FrequencyChannelFeed {

    public final List<FrequencyChannel> channels;

    public final FrequencyPagingPage page;

    public FrequencyChannelFeed(List<FrequencyChannel> list, FrequencyPagingPage frequencyPagingPage) {
        this.channels = list;
        this.page = frequencyPagingPage;
    }

    public final List<FrequencyChannel> getChannels() {
        return this.channels;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrequencyChannelFeed) {
                FrequencyChannelFeed frequencyChannelFeed = (FrequencyChannelFeed) obj;
                if (Intrinsics.areEqual(this.channels, frequencyChannelFeed.channels) && Intrinsics.areEqual(this.page, frequencyChannelFeed.page)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<FrequencyChannel> list = this.channels;
        int i = 0;
        // Example: a list hash of 2 and a page hash of 5 give 2 * 31 + 5 = 67. With a null page
        // the result is just 62.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        FrequencyPagingPage frequencyPagingPage = this.page;
        if (frequencyPagingPage != null) {
            i = frequencyPagingPage.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "FrequencyChannelFeed(channels=" + this.channels + ", page=" + this.page + ")";
    }
}
