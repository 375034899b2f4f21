/*
 * An immutable tab descriptor that pairs an int type with a possibly null title and is compared by
 * value.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem {
    public TabItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TabItem) {
                TabItem tabItem = (TabItem) obj;
                // areEqual treats two null titles as equal.
                return this.type == tabItem.type && Intrinsics.areEqual(this.title, tabItem.title);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: type 2 with a null title hashes to 62; a non-null title adds its String hash to
        // 2 * 31.
        int result = this.type * 31;
        String str = this.title;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TabItem(type=" + this.type + ", title=" + this.title + ")";
    }

    public final String title;

    public final int type;
}
