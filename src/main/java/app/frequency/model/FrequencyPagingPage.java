/*
 * Immutable paging cursor holding a page id, a page size and an offset string, bound to snake_case
 * JSON names; value equality and hash cover all three fields.
 */
package app.frequency.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyPagingPage {
    public final String pageId;
    public final String pageOffset;
    public final long pageSize;

    /**
     * Only pageSize is a primitive; pageId and pageOffset may be null, which the JSON adapter
     * permits.
     */
    public FrequencyPagingPage(@Json(name="page_id") String pageId, @Json(name="page_size") long pageSize, @Json(name="page_offset") String pageOffset) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.pageOffset = pageOffset;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FrequencyPagingPage) {
                object = (FrequencyPagingPage)object;
                if (!Intrinsics.areEqual((Object)this.pageId, (Object)((FrequencyPagingPage)object).pageId) || this.pageSize != ((FrequencyPagingPage)object).pageSize || !Intrinsics.areEqual((Object)this.pageOffset, (Object)((FrequencyPagingPage)object).pageOffset)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getPageOffset() {
        return this.pageOffset;
    }

    @Override
    public int hashCode() {
        String string2 = this.pageId;
        int n2 = 0;
        int n3 = string2 != null ? string2.hashCode() : 0;
        long l2 = this.pageSize;
        string2 = this.pageOffset;
        if (string2 != null) {
            n2 = string2.hashCode();
        }
        // The long size folds its high and low halves together with XOR; e.g. size 20 with null
        // strings gives (0*31+20)*31+0 = 620.
        return (n3 * 31 + (int)(l2 ^ l2 >>> 32)) * 31 + n2;
    }

    @Override
    public String toString() {
        return "FrequencyPagingPage(pageId=" + this.pageId + ", pageSize=" + this.pageSize + ", pageOffset=" + this.pageOffset + ")";
    }
}
