/*
 * Parcelable creator that rebuilds EPGView.SavedState from a parcel and allocates arrays of it, so
 * the view's saved state can be restored after being parcelled.
 */
package app.epg.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrodor.tvepg.view.EPGView;

public final class EpgSavedStateCreator implements Parcelable.ClassLoaderCreator<EPGView.SavedState> {

    @Override
    public EPGView.SavedState[] newArray(int size) {
        return new EPGView.SavedState[size];
    }

    @Override
    public EPGView.SavedState createFromParcel(Parcel in) {
        return new EPGView.SavedState(in);
    }

    @Override
    public EPGView.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new EPGView.SavedState(source);
    }
}
