/*
 * Parcelable.Creator for AppSection: each instance is rebuilt by the AppSection constructor that
 * reads a Parcel, and arrays come back empty at the requested size.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSectionCreator implements Parcelable.Creator<AppSection> {
    
    @Override
    public AppSection createFromParcel(Parcel source) {
        return new AppSection(source);
    }
    
    @Override
    public AppSection[] newArray(int size) {
        return new AppSection[size];
    }
}
