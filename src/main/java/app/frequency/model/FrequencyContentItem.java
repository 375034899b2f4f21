/*
 * Parcelable value object for a content row entry: a row id, an HTML title, a URI and a class
 * name. writeToParcel and the Parcel constructor write and read the fields by position, so both
 * must keep the same field order. CREATOR is what Android uses to rebuild instances. equals,
 * hashCode and toString cover all four fields.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.HtmlText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyContentItem implements Parcelable {
    public final String rowId;
    public final HtmlText title;
    public final String uri;
    public final String className;

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and non-null.
     */
    public static final Creator<FrequencyContentItem> CREATOR;

    static {
        new Companion(null);
        CREATOR = new FrequencyItemCreator();
    }

    public FrequencyContentItem(String rowId, HtmlText title, String uri, String className) {
        this.rowId = rowId;
        this.title = title;
        this.uri = uri;
        this.className = className;
    }

    public final String getUri() {
        return uri;
    }

    public final HtmlText getTitle() {
        return title;
    }

    public final String getClassName() {
        return className;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(rowId);
        // Only the title's text goes into the parcel, and the reading constructor wraps that text
        // in a new HtmlText.
        parcel.writeString(title.getText());
        parcel.writeString(uri);
        parcel.writeString(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FrequencyContentItem(Parcel parcel) {
        // Java evaluates arguments left to right, so the four reads take rowId, title, uri and
        // className in the order writeToParcel wrote them. Any null string read back throws.
        this(
                readRequiredString(parcel),
                new HtmlText(readRequiredString(parcel)),
                readRequiredString(parcel),
                readRequiredString(parcel)
        );
    }

    // Fails when the parcel holds no string at the current position.
    private static String readRequiredString(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FrequencyContentItem)) return false;
        FrequencyContentItem otherItem = (FrequencyContentItem) other;
        return Intrinsics.areEqual(rowId, otherItem.rowId)
                && Intrinsics.areEqual(title, otherItem.title)
                && Intrinsics.areEqual(uri, otherItem.uri)
                && Intrinsics.areEqual(className, otherItem.className);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step, and a null field
        // adds 0. For example, all four fields null gives 0.
        int result = rowId != null ? rowId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FrequencyContentItem(rowId=" + rowId + ", title=" + title
                + ", uri=" + uri + ", className=" + className + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
