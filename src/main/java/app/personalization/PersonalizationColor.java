/*
 * A named colour with a code string. It is passed between Android components as a Parcelable and
 * compared by both fields. writeToParcel writes the name and then the code, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Changing the order in
 * one place without the other swaps or misreads the fields.
 */
package app.personalization;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationColor implements Parcelable {
    /**
     * Parcelable requires this static CREATOR field so that Android can rebuild instances from a
     * Parcel.
     */
    public static final Creator CREATOR = new Creator(null);
    public final String code;
    public final String name;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public PersonalizationColor(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.code);
    }

    public PersonalizationColor(Parcel parcel) {
        String readName = parcel.readString();
        // A null read for either string throws NullPointerException through Intrinsics.throwNpe,
        // so a parcel written with a null name or code cannot be restored. The throw null after it
        // is never reached.
        if (readName != null) {
            String readCode = parcel.readString();
            if (readCode != null) {
                this.name = readName;
                this.code = readCode;
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PersonalizationColor) || !Intrinsics.areEqual(this.name, ((PersonalizationColor) obj).name) || !Intrinsics.areEqual(this.code, ((PersonalizationColor) obj).code)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int nameHash;
        String name = this.name;
        int codeHash = 0;
        // The hash is the name's hash times 31 plus the code's hash, with nulls as 0. Name "a"
        // with code "b" gives 97*31 + 98 = 3105.
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        int result = nameHash * 31;
        String code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        }
        return result + codeHash;
    }

    @Override
    public String toString() {
        return "PersonalizationColor(name=" + this.name + ", code=" + this.code + ")";
    }

    public static final class Creator implements Parcelable.Creator<PersonalizationColor> {
        public Creator() {
        }

        /**
         * The marker parameter only tells this overload apart from the other; it delegates to the
         * no-argument constructor.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public PersonalizationColor createFromParcel(Parcel parcel) {
            return new PersonalizationColor(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public PersonalizationColor[] newArray(int size) {
            return new PersonalizationColor[size];
        }
    }
}
