/*
 * Carries one video's playback data as an immutable value that can be written to and rebuilt from
 * an Android Parcel. writeToParcel flattens the twelve fields in one fixed order, and the Parcel
 * constructor reads them back in exactly that order, so the two must change together. equals and
 * hashCode walk the same twelve fields. CREATOR is the static hook Android looks up to rebuild
 * instances.
 */
package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Video implements Parcelable {

    public final StringList assetTypes;
    public final StringList subtitleLanguages;
    public final ParcelableList<AudioTrack> audioTracks;
    public final String streamingUrl;
    /**
     * Boxed, so an absent duration stays null. It survives a parcel round trip because writeValue
     * records a type tag, and null has its own tag.
     */
    public final Float duration;
    public final String protectionKey;
    public final String language;
    public final StringList protectionSchemes;
    public final Long broadcastStartTime;
    public final Long broadcastEndTime;
    public final String listingId;
    public final String contentLocator;

    static {
        new Companion(null);
    }

    /**
     * Android looks this field up by the exact name CREATOR when rebuilding a Video from a Parcel,
     * so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

    /**
     * No argument is checked, so any field may be null. All references are kept as passed.
     */
    public Video(StringList assetTypes, StringList subtitleLanguages, ParcelableList<AudioTrack> audioTracks, String streamingUrl, Float duration, String protectionKey, String language, StringList protectionSchemes, Long broadcastStartTime, Long broadcastEndTime, String listingId, String contentLocator) {
        this.assetTypes = assetTypes;
        this.subtitleLanguages = subtitleLanguages;
        this.audioTracks = audioTracks;
        this.streamingUrl = streamingUrl;
        this.duration = duration;
        this.protectionKey = protectionKey;
        this.language = language;
        this.protectionSchemes = protectionSchemes;
        this.broadcastStartTime = broadcastStartTime;
        this.broadcastEndTime = broadcastEndTime;
        this.listingId = listingId;
        this.contentLocator = contentLocator;
    }

    public final StringList getAssetTypes() {
        return this.assetTypes;
    }

    public final ParcelableList<AudioTrack> getAudioTracks() {
        return this.audioTracks;
    }

    public final Long getBroadcastEndTime() {
        return this.broadcastEndTime;
    }

    public final Long getBroadcastStartTime() {
        return this.broadcastStartTime;
    }

    public final String getContentLocator() {
        return this.contentLocator;
    }

    public final Float getDuration() {
        return this.duration;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getListingId() {
        return this.listingId;
    }

    public final String getProtectionKey() {
        return this.protectionKey;
    }

    public final StringList getProtectionSchemes() {
        return this.protectionSchemes;
    }

    public final String getStreamingUrl() {
        return this.streamingUrl;
    }

    public final StringList getSubtitleLanguages() {
        return this.subtitleLanguages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents. A null list is
        // written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.assetTypes, 0);
        dest.writeParcelable(this.subtitleLanguages, 0);
        dest.writeParcelable(this.audioTracks, 0);
        // The order of writes here is the wire format. Reordering, adding or removing a line
        // without the same change in Video(Parcel) shifts every later read onto the wrong field.
        dest.writeString(this.streamingUrl);
        dest.writeValue(this.duration);
        dest.writeString(this.protectionKey);
        dest.writeString(this.language);
        dest.writeParcelable(this.protectionSchemes, 0);
        dest.writeValue(this.broadcastStartTime);
        dest.writeValue(this.broadcastEndTime);
        dest.writeString(this.listingId);
        dest.writeString(this.contentLocator);
    }

    public Video(Parcel in) {
        // Reads mirror writeToParcel one for one. The class loaders let readParcelable find the
        // StringList and ParcelableList classes. Float.TYPE and Long.TYPE are primitive types
        // whose getClassLoader returns null, and readValue needs no loader to rebuild a boxed
        // Float or Long.
        this((StringList) in.readParcelable(StringList.class.getClassLoader()),
                (StringList) in.readParcelable(StringList.class.getClassLoader()),
                (ParcelableList<AudioTrack>) in.readParcelable(ParcelableList.class.getClassLoader()),
                (String) in.readString(),
                (Float) in.readValue(Float.TYPE.getClassLoader()),
                (String) in.readString(),
                (String) in.readString(),
                (StringList) in.readParcelable(StringList.class.getClassLoader()),
                (Long) in.readValue(Long.TYPE.getClassLoader()),
                (Long) in.readValue(Long.TYPE.getClassLoader()),
                (String) in.readString(),
                (String) in.readString());
    }

    /**
     * Returning 0 declares no file descriptors in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {

        // Checks identity first, then type, then all twelve fields with null-safe equals. duration
        // uses Float.equals, so NaN equals NaN while 0.0f and -0.0f differ.
        if (this != obj) {
            if (obj instanceof Video) {
                Video video = (Video) obj;
                if (Intrinsics.areEqual(this.assetTypes, video.assetTypes) && Intrinsics.areEqual(this.subtitleLanguages, video.subtitleLanguages) && Intrinsics.areEqual(this.audioTracks, video.audioTracks) && Intrinsics.areEqual(this.streamingUrl, video.streamingUrl) && Intrinsics.areEqual(this.duration, video.duration) && Intrinsics.areEqual(this.protectionKey, video.protectionKey) && Intrinsics.areEqual(this.language, video.language) && Intrinsics.areEqual(this.protectionSchemes, video.protectionSchemes) && Intrinsics.areEqual(this.broadcastStartTime, video.broadcastStartTime) && Intrinsics.areEqual(this.broadcastEndTime, video.broadcastEndTime) && Intrinsics.areEqual(this.listingId, video.listingId) && Intrinsics.areEqual(this.contentLocator, video.contentLocator)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The same 31-based fold with seed 0 in declaration order: assetTypes is weighted most, a
        // null field adds 0, and contentLocator is added last without a multiply. A Video with
        // only contentLocator set therefore hashes to contentLocator.hashCode(). Overflow wraps in
        // int arithmetic.
        int hashCode = (subtitleLanguages != null ? subtitleLanguages.hashCode() : 0) + ((assetTypes != null ? assetTypes.hashCode() : 0) * 31);
        int hashCode2 = ((hashCode * 31) + (audioTracks != null ? audioTracks.hashCode() : 0)) * 31;
        int hashCode3 = streamingUrl != null ? streamingUrl.hashCode() : 0;
        int hashCode4 = ((hashCode2 + hashCode3) * 31) + (duration != null ? duration.hashCode() : 0);
        hashCode3 = ((hashCode4 * 31) + (protectionKey != null ? protectionKey.hashCode() : 0)) * 31;
        hashCode2 = language != null ? language.hashCode() : 0;
        hashCode = ((hashCode3 + hashCode2) * 31) + (protectionSchemes != null ? protectionSchemes.hashCode() : 0);
        hashCode3 = broadcastStartTime != null ? broadcastStartTime.hashCode() : 0;
        hashCode = ((hashCode * 31) + hashCode3) * 31;
        hashCode2 = broadcastEndTime != null ? broadcastEndTime.hashCode() : 0;
        hashCode4 = (((hashCode + hashCode2) * 31) + (listingId != null ? listingId.hashCode() : 0)) * 31;
        if (contentLocator != null) {
            i = contentLocator.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        return "Video(assetTypes=" + this.assetTypes + ", subtitleLanguages=" + this.subtitleLanguages
                + ", audioTracks=" + this.audioTracks + ", streamingUrl=" + this.streamingUrl
                + ", duration=" + this.duration
                + ", protectionKey=" + this.protectionKey + ", language=" + this.language + ", protectionSchemes="
                + this.protectionSchemes + ", broadcastStartTime=" + this.broadcastStartTime + ", broadcastEndTime="
                + this.broadcastEndTime + ", listingId=" + this.listingId + ", contentLocator=" + this.contentLocator
                + ")";
    }

    /**
     * Has no members beyond two constructors, and the one taking a DefaultConstructorMarker only
     * delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
