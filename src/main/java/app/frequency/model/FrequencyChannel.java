package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import app.json2.HtmlText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyChannel extends FrequencyBase implements Parcelable {

    public static final Parcelable.Creator<FrequencyChannel> CREATOR = new FrequencyChannelCreator();

    public final String channelId;

    public final HtmlText title;

    public final HtmlText shortTitle;

    public final HtmlText description;

    public final String imageUrl;

    public final Boolean recommended;

    public final Integer popularity;

    public FrequencyChannel(@Json(name = "channel_id") String str, HtmlText htmlText, @Json(name = "short_title") HtmlText htmlText2, HtmlText htmlText3, @Json(name = "image_url") String str2, Boolean bool, Integer num) {
        // The channel id goes to FrequencyBase as well as to channelId, so both start with the
        // same value.
        super(str);
        this.channelId = str;
        this.title = htmlText;
        this.shortTitle = htmlText2;
        this.description = htmlText3;
        this.imageUrl = str2;
        this.recommended = bool;
        this.popularity = num;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final HtmlText getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getPopularity() {
        return this.popularity;
    }

    public final Boolean getRecommended() {
        return this.recommended;
    }

    public final HtmlText getShortTitle() {
        return this.shortTitle;
    }

    public final HtmlText getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order: id, title, short title,
        // description, image URL, recommended, popularity.
        parcel.writeString(this.channelId);
        // HtmlText is flattened to its text here and rebuilt with new HtmlText on read, so only
        // getText() survives a parcel round trip.
        parcel.writeString(this.title.getText());
        HtmlText htmlText = this.shortTitle;
        String str = null;
        parcel.writeString(htmlText != null ? htmlText.getText() : null);
        HtmlText htmlText2 = this.description;
        if (htmlText2 != null) {
            str = htmlText2.getText();
        }
        parcel.writeString(str);
        parcel.writeString(this.imageUrl);
        // writeValue keeps null for the nullable Boolean and Integer, and readValue restores them
        // as null.
        parcel.writeValue(this.recommended);
        parcel.writeValue(this.popularity);
    }

    /**
     * Shared instance used to pick image size specs.
     */
    public static final ChannelImageUrls imageUrls = new ChannelImageUrls(null);

    public static final class ChannelImageUrls {

        public ChannelImageUrls() {

        }

        public ChannelImageUrls(DefaultConstructorMarker marker) {
            this();
        }

        // Each variant picks the smallest image size spec that covers the requested width.
        public final String darkImageUrl(int i) {
            // Example: 300 yields 480w270h. Zero or negative widths yield the smallest size,
            // 234w132h.
            return i <= 234 ? "channel_image=234w132h,dark_transparent,rectangle" : i <= 256 ? "channel_image=256w144h,dark_transparent,rectangle" : i <= 480 ? "channel_image=480w270h,dark_transparent,rectangle" : i <= 640 ? "channel_image=640w360h,dark_transparent,rectangle" : i <= 960 ? "channel_image=960w540h,dark_transparent,rectangle" : i <= 1280 ? "channel_image=1280w720h,dark_transparent,rectangle" : "channel_image=1920w1080h,dark_transparent,rectangle";
        }

        /**
         * Defaults to the solid variant.
         */
        public final String getChannelImageUrl(int i) {
            return solidImageUrl(i);
        }

        /**
         * Square sizes. For example, 200 yields 270w270h, and anything above 600 yields 720w720h.
         */
        public final String lightSquareImageUrl(int i) {
            return i <= 110 ? "channel_image=110w110h,light_transparent,square" : i <= 270 ? "channel_image=270w270h,light_transparent,square" : i <= 360 ? "channel_image=360w360h,light_transparent,square" : i <= 540 ? "channel_image=540w540h,light_transparent,square" : i <= 600 ? "channel_image=600w600h,light_transparent,square" : "channel_image=720w720h,light_transparent,square";
        }

        /**
         * Solid stops at 1280w720h, unlike the dark variant's 1920w1080h. For example, 1000 yields
         * 1280w720h.
         */
        public final String solidImageUrl(int i) {
            return i <= 234 ? "channel_image=234w132h,solid,rectangle" : i <= 256 ? "channel_image=256w144h,solid,rectangle" : i <= 480 ? "channel_image=480w270h,solid,rectangle" : i <= 640 ? "channel_image=640w360h,solid,rectangle" : i <= 960 ? "channel_image=960w540h,solid,rectangle" : "channel_image=1280w720h,solid,rectangle";
        }

    }

    public FrequencyChannel(Parcel parcel) {
        // channelId is read first, in its own call, so the base constructor receives it before the
        // remaining fields are read.
        this(readRequiredString(parcel), parcel);
    }

    private FrequencyChannel(String channelId, Parcel parcel) {
        super(channelId);
        this.channelId = channelId;
        // Title and image URL are required. A null in either parcel slot goes to Intrinsics.throwNpe() and the
        // throw, and no channel is built.
        String readString = parcel.readString();
        if (readString != null) {
            this.title = new HtmlText(readString);
            String readString2 = parcel.readString();
            // Short title and description may be null, and a null slot stays null.
            this.shortTitle = readString2 != null ? new HtmlText(readString2) : null;
            String readString3 = parcel.readString();
            this.description = readString3 != null ? new HtmlText(readString3) : null;
            String readString4 = parcel.readString();
            if (readString4 != null) {
                this.imageUrl = readString4;
                this.recommended = (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader());
                this.popularity = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Reads a string from the parcel that must not be null.
    private static String readRequiredString(Parcel parcel) {
        String readString = parcel.readString();
        if (readString == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return readString;
    }
}
