/*
 * Immutable pair of a channel name and a channel number with value equality: equals and hashCode
 * both use the two fields, so equal instances hash alike and can serve as map or set keys.
 */
package app.home.rows;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelInformation {
    public final String channelName;
    public final int channelNumber;

    public ChannelInformation(String channelName, int channelNumber) {
        this.channelName = channelName;
        this.channelNumber = channelNumber;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChannelInformation) {
                ChannelInformation other = (ChannelInformation) o;
                // Intrinsics.areEqual lets two null names compare equal.
                if (Intrinsics.areEqual(this.channelName, other.channelName) && this.channelNumber == other.channelNumber) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.channelName;
        // A null name contributes 0, so (null, 7) hashes to 7; otherwise the name's hash is
        // multiplied by 31 before the number is added.
        return (name != null ? name.hashCode() : 0) * 31 + this.channelNumber;
    }

    @Override
    public String toString() {
        return "ChannelInformation(channelName=" + this.channelName + ", channelNumber=" + this.channelNumber + ")";
    }
}
