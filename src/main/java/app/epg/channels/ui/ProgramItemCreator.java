/*
 * Parcelable factory exposed as ProgramItem.CREATOR; it rebuilds items through the Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package app.epg.channels.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProgramItemCreator
        implements Parcelable.Creator<ProgramItem> {


    @Override
    public ProgramItem createFromParcel(Parcel source) {

            return new ProgramItem(source);



    }

    @Override
    public ProgramItem[] newArray(int size) {
        return new ProgramItem[size];
    }

}
