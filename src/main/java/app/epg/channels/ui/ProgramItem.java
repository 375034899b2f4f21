/*
 * Grid cell model for one scheduled program. EventData supplies start, end, title and summary;
 * this class adds the channel and a recording flag, and toDetails converts the cell into a
 * Listing.
 */
package app.epg.channels.ui;

import android.os.Parcel;
import android.os.Parcelable;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.epg.model.EventStore;
import app.guide.model.Channel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgramItem
        extends EventStore.EventData
        implements Parcelable {

    /**
     * Set by ProgramTimeline.fillItem; it supplies the station name that toDetails uses as the
     * slug.
     */
    public Channel channel;

    /**
     * Nullable: holds the schedule item's replay value exactly as given.
     */
    public Boolean recording;

    static {
        new Companion(null);
    }

    public static final Parcelable.Creator<ProgramItem> CREATOR = new ProgramItemCreator();



    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final Boolean getRecording() {
        return this.recording;
    }

    public final void setRecording(Boolean recording) {
        this.recording = recording;
    }

    public final long getStartTime() {
        return this.start;
    }

    public final long getEndTime() {
        return this.end;
    }

    /**
     * The title holds the schedule item's global URI, which is the listing id.
     */
    public final String getListingId() {
        return this.title;
    }

    /**
     * Both the uid and the VodItem title come from title, the VodItem carries the summary, and the
     * recording flag is passed on unchanged, null included.
     */
    public final Listing toDetails() {
        String uid = this.title;
        Long st = this.start;
        Long et = this.end;

        Channel channel = this.channel;
        String slug;
        // With no channel, or a channel with no first station name, the slug is an empty string
        // rather than null.
        if (channel == null || (slug = channel.getFirstStationName()) == null) {
            slug = "";
        }

        VodItem vodItem = new VodItem(null, null, null, null, null, null, null, null, null, null, null, this.summary,
                null, this.title, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null);
        return new Listing(uid, null, null, st, et, null, null, null, slug, this.recording, vodItem, null, null, null,
                null, null, 63718, null);
    }

    public ProgramItem() {
    }

    /**
     * Only the base class reads the parcel, so channel and recording are not restored and stay
     * null.
     */
    public ProgramItem(Parcel src) {
        super(src);

    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
