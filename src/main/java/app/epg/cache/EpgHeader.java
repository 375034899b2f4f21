/*
 * Immutable value holding a cache file's update time, where null means unknown; equality and hash
 * depend on that time alone.
 */
package app.epg.cache;

import kotlin.jvm.internal.Intrinsics;

public final class EpgHeader {
    public final Long updatedAt;

    public EpgHeader(Long updatedAt) {
        this.updatedAt = updatedAt;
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
        Long updatedAt = this.updatedAt;
        // A null time hashes to 0.
        return updatedAt != null ? updatedAt.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EPGHeader(updatedAt=" + this.updatedAt + ")";
    }
}
