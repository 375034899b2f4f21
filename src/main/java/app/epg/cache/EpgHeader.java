package app.epg.cache;

import kotlin.jvm.internal.Intrinsics;

/**
 * Header stored at the start of each cache file. updatedAt is null when unknown and is written to
 * disk as -1.
 */
public final class EpgHeader {
    public final Long updatedAt;

    public EpgHeader(Long l2) {
        this.updatedAt = l2;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof EpgHeader) {
                EpgHeader epgHeader = (EpgHeader)object;
                if (Intrinsics.areEqual(this.updatedAt, epgHeader.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long l2 = this.updatedAt;
        int n2 = l2 != null ? l2.hashCode() : 0;
        return n2;
    }

    @Override
    public String toString() {
        return "EPGHeader(updatedAt=" + this.updatedAt + ")";
    }
}
