/*
 * Describes one channel: its id, HTML-wrapped title, short title and description, an image URL,
 * and optional recommended and popularity values. Instances are built either from JSON through the
 * @Json-named constructor parameters, or from a Parcel via FrequencyChannelCreator. writeToParcel
 * must write fields in exactly the order the Parcel constructor reads them. The id is also handed
 * to FrequencyBase. The nested ChannelImageUrls maps a pixel width to one of a fixed set of image
 * spec strings in three styles.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import app.json2.HtmlText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyChannel extends FrequencyBase implements Parcelable {

    /**
     * Android looks up this static CREATOR field when unparcelling, and it routes to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FrequencyChannel> CREATOR = new FrequencyChannelCreator();

    public final String channelId;

    public final HtmlText title;

    public final HtmlText shortTitle;

    public final HtmlText description;

    public final String imageUrl;

    public final Boolean recommended;

    public final Integer popularity;

    public FrequencyChannel(@Json(name = "channel_id") String channelId, HtmlText title, @Json(name = "short_title") HtmlText shortTitle, HtmlText description, @Json(name = "image_url") String imageUrl, Boolean recommended, Integer popularity) {
        super(channelId);
        this.channelId = channelId;
        this.title = title;
        this.shortTitle = shortTitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.recommended = recommended;
        this.popularity = popularity;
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
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Write order is channelId, title, shortTitle, description, imageUrl, recommended,
        // popularity. The Parcel constructor reads the same sequence, so adding or moving a field
        // means changing both together.
        parcel.writeString(this.channelId);
        parcel.writeString(this.title.getText());
        HtmlText shortTitle = this.shortTitle;
        String descriptionText = null;
        // Optional HtmlText fields are flattened to their text, or to a null string when absent,
        // and the reader turns that null back into a null field.
        parcel.writeString(shortTitle != null ? shortTitle.getText() : null);
        HtmlText description = this.description;
        if (description != null) {
            descriptionText = description.getText();
        }
        parcel.writeString(descriptionText);
        parcel.writeString(this.imageUrl);
        // writeValue tags the value's type, so a null Boolean or Integer comes back as null rather
        // than false or 0.
        parcel.writeValue(this.recommended);
        parcel.writeValue(this.popularity);
    }

    /**
     * Shared helper instance for choosing image spec strings; ChannelImageUrls has no fields.
     */
    public static final ChannelImageUrls imageUrls = new ChannelImageUrls(null);

    public static final class ChannelImageUrls {

        public ChannelImageUrls() {

        }

        /**
         * The marker argument is ignored; this constructor only forwards to the no-argument one.
         */
        public ChannelImageUrls(DefaultConstructorMarker marker) {
            this();
        }

        // Each variant picks the smallest image size spec that covers the requested width.
        public final String darkImageUrl(int width) {
            // Example: width 300 is above 256 and at most 480, so the result is the 480w270h spec.
            // Any width above 1280 gets 1920w1080h, and zero or negative widths get the smallest,
            // 234w132h.
            return width <= 234 ? "channel_image=234w132h,dark_transparent,rectangle" : width <= 256 ? "channel_image=256w144h,dark_transparent,rectangle" : width <= 480 ? "channel_image=480w270h,dark_transparent,rectangle" : width <= 640 ? "channel_image=640w360h,dark_transparent,rectangle" : width <= 960 ? "channel_image=960w540h,dark_transparent,rectangle" : width <= 1280 ? "channel_image=1280w720h,dark_transparent,rectangle" : "channel_image=1920w1080h,dark_transparent,rectangle";
        }

        /**
         * Returns the same string as solidImageUrl for every width.
         */
        public final String getChannelImageUrl(int width) {
            return solidImageUrl(width);
        }

        public final String lightSquareImageUrl(int width) {
            // Square variant with its own steps. For width 200 the first test fails (200 > 110)
            // and the second passes, giving 270w270h. Every width over 600 maps to 720w720h.
            return width <= 110 ? "channel_image=110w110h,light_transparent,square" : width <= 270 ? "channel_image=270w270h,light_transparent,square" : width <= 360 ? "channel_image=360w360h,light_transparent,square" : width <= 540 ? "channel_image=540w540h,light_transparent,square" : width <= 600 ? "channel_image=600w600h,light_transparent,square" : "channel_image=720w720h,light_transparent,square";
        }

        public final String solidImageUrl(int width) {
            // Unlike darkImageUrl, this rectangle ladder stops at 1280w720h, so a width of 1920
            // still returns the 1280 spec.
            return width <= 234 ? "channel_image=234w132h,solid,rectangle" : width <= 256 ? "channel_image=256w144h,solid,rectangle" : width <= 480 ? "channel_image=480w270h,solid,rectangle" : width <= 640 ? "channel_image=640w360h,solid,rectangle" : width <= 960 ? "channel_image=960w540h,solid,rectangle" : "channel_image=1280w720h,solid,rectangle";
        }

    }

    public FrequencyChannel(Parcel parcel) {
        // The id is read in the argument of the delegating call because super(channelId) must be
        // the first statement of the private constructor. Reading it here also keeps the id as the
        // first value taken from the parcel.
        this(readRequiredString(parcel), parcel);
    }

    private FrequencyChannel(String channelId, Parcel parcel) {
        super(channelId);
        this.channelId = channelId;
        // Title and image URL are required. A null in either parcel slot goes to Intrinsics.throwNpe() and the
        // throw, and no channel is built.
        String titleText = parcel.readString();
        if (titleText != null) {
            this.title = new HtmlText(titleText);
            String shortTitleText = parcel.readString();
            this.shortTitle = shortTitleText != null ? new HtmlText(shortTitleText) : null;
            String descriptionText = parcel.readString();
            this.description = descriptionText != null ? new HtmlText(descriptionText) : null;
            String imageUrlText = parcel.readString();
            if (imageUrlText != null) {
                this.imageUrl = imageUrlText;
                // readValue gives back null where writeToParcel stored a null, so these two fields
                // stay optional.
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
        // A null here aborts through throwNpe before any object is built. The local's name
        // reflects that its only caller reads the channel id.
        String channelId = parcel.readString();
        if (channelId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return channelId;
    }
}
