/*
 * Holds one page's id, title, template name and content list, and carries them between Android
 * components as a Parcelable. The parcel layout is four values in a fixed order: the id string,
 * the title text, the template string, then the content list as a Parcelable. writeToParcel and
 * the Parcel constructor must keep that order in step. Reading a null for any of the four values
 * throws a NullPointerException through requireValue.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.json2.HtmlText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyPage
implements Parcelable {
    public static final Parcelable.Creator<FrequencyPage> CREATOR;
    public final ParcelableList<FrequencyContentItem> content;
    public final String pageId;
    public final HtmlText title;
    public final String template;

    static {
        new Companion(null);
        // Android looks up this static CREATOR field when unparcelling; it delegates to the Parcel
        // constructor.
        CREATOR = new FrequencyPageCreator();
    }

    public FrequencyPage(String pageId, HtmlText title, String template, ParcelableList<FrequencyContentItem> content) {
        this.pageId = pageId;
        this.title = title;
        this.template = template;
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    public FrequencyPage(Parcel parcel) {
        // Only the title's text crosses the parcel, so the rebuilt HtmlText is made from that
        // string alone; the content list is read with ParcelableList's class loader.
        this(requireValue(parcel.readString()), new HtmlText(requireValue(parcel.readString())), requireValue(parcel.readString()), (ParcelableList<FrequencyContentItem>)requireValue(parcel.readParcelable(ParcelableList.class.getClassLoader())));
    }

    // Values read from the parcel must be present.
    private static <T> T requireValue(T value) {
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FrequencyPage) {
                object = (FrequencyPage)object;
                // Equal only when all four fields match; areEqual treats two nulls as equal.
                if (!Intrinsics.areEqual(this.pageId, ((FrequencyPage)object).pageId) || !Intrinsics.areEqual(this.title, ((FrequencyPage)object).title) || !Intrinsics.areEqual(this.template, ((FrequencyPage)object).template) || !Intrinsics.areEqual(this.content, ((FrequencyPage)object).content)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final ParcelableList<FrequencyContentItem> getContent() {
        return this.content;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final HtmlText getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        String string2 = this.pageId;
        int n2 = 0;
        int n3 = string2 != null ? string2.hashCode() : 0;
        HtmlText htmlText = this.title;
        int n4 = htmlText != null ? htmlText.hashCode() : 0;
        string2 = this.template;
        int n5 = string2 != null ? string2.hashCode() : 0;
        ParcelableList<FrequencyContentItem> parcelableList = this.content;
        if (parcelableList != null) {
            n2 = parcelableList.hashCode();
        }
        // Folds the four field hashes with multiplier 31, counting null as 0; e.g. hashes 1, 2, 3,
        // 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (((n3 * 31 + n4) * 31 + n5) * 31) + n2;
    }

    @Override
    public String toString() {
        return "FrequencyPage(pageId=" + this.pageId + ", title=" + this.title + ", template=" + this.template + ", content=" + this.content + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pageId);
        // title must be non-null here, since its text is read directly.
        parcel.writeString(this.title.getText());
        parcel.writeString(this.template);
        // The nested list is always written with flags 0, whatever flags this call received.
        parcel.writeParcelable(this.content, 0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
