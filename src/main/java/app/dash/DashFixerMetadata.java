/*
 * Holds the per-parse state that DashManifestParser keeps: whether the manifest is dynamic, and
 * the start of the first period built. firstPeriodStart is null until the first period is seen and
 * is then set once. Equality, hashing and toString cover both fields, in the manner of a Kotlin
 * data class.
 */
package app.dash;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashFixerMetadata {
    public final boolean dynamic;

    /**
     * Mutable and nullable. Null means no period has been built yet in the current parse.
     */
    public Long firstPeriodStart;

    public DashFixerMetadata(final boolean dynamic, final Long firstPeriodStart) {
        this.dynamic = dynamic;
        this.firstPeriodStart = firstPeriodStart;
    }

    /**
     * Bit 2 of the mask means the second argument was omitted, so firstPeriodStart falls back to
     * null. DashManifestParser calls it this way with mask 2 and null.
     */
    public DashFixerMetadata(boolean dynamic, Long available, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(dynamic, (i & 2) != 0 ? null : available);
    }

    public final Long getFirstPeriodStart() {
        return this.firstPeriodStart;
    }

    public final void setFirstPeriodStart(final Long firstPeriodStart) {
        this.firstPeriodStart = firstPeriodStart;
    }

    // region Data Class methods

    @Override // java.lang.Object
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DashFixerMetadata)) {
            return false;
        }
        DashFixerMetadata obj = (DashFixerMetadata) other;
        return this.dynamic == obj.dynamic && Intrinsics.areEqual(this.firstPeriodStart, obj.firstPeriodStart);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // dynamic counts as 1 or 0 and is multiplied by 31, then the Long's hash is added, or 0
        // for null. For example, true with a null start gives 31.
        return ((this.dynamic ? 1 : 0) * 31) + ((this.firstPeriodStart == null) ? 0 : this.firstPeriodStart.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        return "DashFixerMetadata(dynamic=" + this.dynamic + ", firstPeriodStart=" + this.firstPeriodStart + ")";
    }

    // endregion
}
