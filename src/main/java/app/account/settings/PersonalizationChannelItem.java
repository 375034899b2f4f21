/*
 * Represents one row in a channel personalisation list: a Channel, a display title, a checked flag
 * and a reordering flag. The value is immutable, so changes are made with copy. copy$default keeps
 * each field whose mask bit is set and takes the passed value for the others. equals and hashCode
 * cover all four fields, so two rows differing only in a flag are unequal.
 */
package app.account.settings;

import app.guide.model.Channel;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationChannelItem {
    public final Channel channel;
    public final boolean checked;
    public final boolean reordering;
    public final String title;

    // Copies the item, taking each field from the original where its mask bit is set.
    public static PersonalizationChannelItem copy$default(PersonalizationChannelItem personalizationChannelItem, Channel channel, String title, boolean checked, boolean reordering, int mask, Object obj) {
        // Bits map as 1 to channel, 2 to title, 4 to checked and 8 to reordering. Example: mask 11
        // (1+2+8) keeps channel, title and reordering, and takes only the new checked value. The
        // trailing obj argument is never read.
        if ((mask & 1) != 0) {
            channel = personalizationChannelItem.channel;
        }
        if ((mask & 2) != 0) {
            title = personalizationChannelItem.title;
        }
        if ((mask & 4) != 0) {
            checked = personalizationChannelItem.checked;
        }
        if ((mask & 8) != 0) {
            reordering = personalizationChannelItem.reordering;
        }
        // Always yields a new instance, even when every field is kept, via the two-step copy
        // below.
        return personalizationChannelItem.copy(channel, title, checked, reordering);
    }

    /**
     * Takes every field explicitly. Passing the current values gives an equal but distinct object.
     */
    public final PersonalizationChannelItem copy(Channel channel, String title, boolean checked, boolean reordering) {
        return new PersonalizationChannelItem(channel, title, checked, reordering);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersonalizationChannelItem) {
                PersonalizationChannelItem personalizationChannelItem = (PersonalizationChannelItem) obj;
                if (Intrinsics.areEqual(this.channel, personalizationChannelItem.channel) && Intrinsics.areEqual(this.title, personalizationChannelItem.title) && this.checked == personalizationChannelItem.checked && this.reordering == personalizationChannelItem.reordering) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes ((channelHash*31 + titleHash)*31 + checkedBit)*31 + reorderingBit, with nulls as 0
     * and booleans as 1 or 0. Example: null channel and title, checked true and reordering false
     * give ((0*31 + 0)*31 + 1)*31 + 0 = 31.
     */
    public int hashCode() {
        int channelHash;
        int checkedHash;
        Channel channel = this.channel;
        int titleHash = 0;
        if (channel != null) {
            channelHash = channel.hashCode();
        } else {
            channelHash = 0;
        }
        int afterChannel = channelHash * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        int afterTitle = (afterChannel + titleHash) * 31;
        boolean checked = this.checked;
        int reorderingHash = 1;
        if (checked) {
            checkedHash = 1;
        } else {
            checkedHash = checked ? 1 : 0;
        }
        int afterChecked = (afterTitle + checkedHash) * 31;
        boolean reordering = this.reordering;
        if (!reordering) {
            reorderingHash = reordering ? 1 : 0;
        }
        return afterChecked + reorderingHash;
    }

    public String toString() {
        // The reordering field is printed under the label isReordering.
        return "PersonalizationChannelItem(channel=" + this.channel + ", title=" + this.title + ", checked=" + this.checked + ", isReordering=" + this.reordering + ")";
    }

    /**
     * Stores the arguments without checks. Channel and title may be null, and the hash and
     * equality code handles both.
     */
    public PersonalizationChannelItem(Channel channel, String title, boolean checked, boolean reordering) {
        this.channel = channel;
        this.title = title;
        this.checked = checked;
        this.reordering = reordering;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getReordering() {
        return this.reordering;
    }
}
