/*
 * Parcelable record of one catalog entry. It holds string fields such as id, titles, descriptions,
 * medium, rating, parent and root ids and VOD types, plus lists of categories, cast, directors and
 * images. Each field is set once in the constructor and may be null. writeToParcel and the Parcel
 * constructor must keep the same field order, and CatalogItemCreator depends on that order when
 * Android rebuilds an item. CatalogItemJsonAdapter builds items from JSON, and the Companion maps
 * an age-rating string to a drawable resource id.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import app.base2.Drawables;
import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class CatalogItem implements Parcelable {

    public final StringList cast;
    public final ParcelableList<CategorySummary> categories;
    public final String description;
    public final StringList directors;
    public final String id;
    public final ParcelableList<Image> images;
    public final String longDescription;
    public final String medium;
    public final String parentId;
    public final String parentalRating;
    public final String rootId;
    public final String secondaryTitle;
    public final String title;
    public final String vodSubType;
    public final String vodType;
    /**
     * Shared holder for getAgeRatingIcon, built through the marker constructor.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * Android finds this static CREATOR field by name when it reads a CatalogItem back from a
     * Parcel.
     */
    public static final Parcelable.Creator<CatalogItem> CREATOR = new CatalogItemCreator();

    /**
     * Stores each argument as given, with no null checks. The parameter order is the order used by
     * both writeToParcel and the Parcel constructor.
     */
    public CatalogItem(String id2, String title2, String secondaryTitle2, String description2, String longDescription2, String medium2, ParcelableList<CategorySummary> categories2, String parentalRating2, StringList cast2, StringList directors2, ParcelableList<Image> images2, String parentId2, String rootId2, String vodType2, String vodSubType2) {
        this.id = id2;
        this.title = title2;
        this.secondaryTitle = secondaryTitle2;
        this.description = description2;
        this.longDescription = longDescription2;
        this.medium = medium2;
        this.categories = categories2;
        this.parentalRating = parentalRating2;
        this.cast = cast2;
        this.directors = directors2;
        this.images = images2;
        this.parentId = parentId2;
        this.rootId = rootId2;
        this.vodType = vodType2;
        this.vodSubType = vodSubType2;
    }

    public final StringList getCast() {
        return this.cast;
    }

    public final ParcelableList<CategorySummary> getCategories() {
        return this.categories;
    }

    public final String getDescription() {
        return this.description;
    }

    public final StringList getDirectors() {
        return this.directors;
    }

    public final String getId() {
        return this.id;
    }

    public final ParcelableList<Image> getImages() {
        return this.images;
    }

    public final String getLongDescription() {
        return this.longDescription;
    }

    public final String getMedium() {
        return this.medium;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getParentalRating() {
        return this.parentalRating;
    }

    public final String getRootId() {
        return this.rootId;
    }

    public final String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVodSubType() {
        return this.vodSubType;
    }

    public final String getVodType() {
        return this.vodType;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one. Any
     * field added, removed or moved here must be changed there in the same way, or later values
     * land in the wrong fields. The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.description);
        dest.writeString(this.longDescription);
        dest.writeString(this.medium);
        // writeParcelable records the list's class name so readParcelable can rebuild the right
        // type, and a null list is written as a null marker.
        dest.writeParcelable(this.categories, 0);
        dest.writeString(this.parentalRating);
        dest.writeParcelable(this.cast, 0);
        dest.writeParcelable(this.directors, 0);
        dest.writeParcelable(this.images, 0);
        dest.writeString(this.parentId);
        dest.writeString(this.rootId);
        dest.writeString(this.vodType);
        dest.writeString(this.vodSubType);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the static helper and is reached through COMPANION.
     */
    public static final class Companion {
        public Companion() {
        }

        // Maps an age rating to its icon; null and unknown ratings get ic_age_o_a.
        public final int getAgeRatingIcon(String ageRating) {
            // Checked before lowercasing, which would throw on null.
            if (ageRating == null) {
                return Drawables.ic_age_o_a;
            }
            // Lowercasing lets "PG" and "Pg" match "pg". toLowerCase without a Locale uses the
            // device's default locale.
            String lowerCase = ageRating.toLowerCase();
            // Switches on String.hashCode, and each case confirms with equals. A one-character
            // string hashes to its char code, so "3" is 51 and "g" is 103. A two-character string
            // hashes to 31 * first + second, so "12" is 31*49+50 = 1569, "ag" is 31*97+103 = 3110,
            // and "pg" is 31*112+103 = 3575.
            switch (lowerCase.hashCode()) {
                case 51:
                    if (lowerCase.equals("3")) {
                        return Drawables.ic_age_3;
                    }
                    break;
                case 52:
                    if (lowerCase.equals("4")) {
                        return Drawables.ic_age_4;
                    }
                    break;
                case 53:
                    if (lowerCase.equals("5")) {
                        return Drawables.ic_age_5;
                    }
                    break;
                case 54:
                    if (lowerCase.equals("6")) {
                        return Drawables.ic_age_6;
                    }
                    break;
                case 55:
                    if (lowerCase.equals("7")) {
                        return Drawables.ic_age_7;
                    }
                    break;
                case 56:
                    if (lowerCase.equals("8")) {
                        return Drawables.ic_age_8;
                    }
                    break;
                case 57:
                    if (lowerCase.equals("9")) {
                        return Drawables.ic_age_9;
                    }
                    break;
                case 103:
                    if (lowerCase.equals("g")) {
                        return Drawables.ic_age_g;
                    }
                    break;
                case 3110:
                    if (lowerCase.equals("ag")) {
                        return Drawables.ic_age_ag;
                    }
                    break;
                case 3575:
                    if (lowerCase.equals("pg")) {
                        return Drawables.ic_age_pg;
                    }
                    break;
                case 1567:
                    if (lowerCase.equals("10")) {
                        return Drawables.ic_age_10;
                    }
                    break;
                case 1568:
                    if (lowerCase.equals("11")) {
                        return Drawables.ic_age_11;
                    }
                    break;
                case 1569:
                    if (lowerCase.equals("12")) {
                        return Drawables.ic_age_12;
                    }
                    break;
                case 1570:
                    if (lowerCase.equals("13")) {
                        return Drawables.ic_age_13;
                    }
                    break;
                case 1571:
                    if (lowerCase.equals("14")) {
                        return Drawables.ic_age_14;
                    }
                    break;
                case 1572:
                    if (lowerCase.equals("15")) {
                        return Drawables.ic_age_15;
                    }
                    break;
                case 1573:
                    if (lowerCase.equals("16")) {
                        return Drawables.ic_age_16;
                    }
                    break;
                case 1574:
                    if (lowerCase.equals("17")) {
                        return Drawables.ic_age_17;
                    }
                    break;
                case 1575:
                    if (lowerCase.equals("18")) {
                        return Drawables.ic_age_18;
                    }
                    break;
            }
            // Values with no case, such as "1", "2" or "19", end here.
            return Drawables.ic_age_o_a;
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Java evaluates the arguments left to right, so they are read in the order writeToParcel
     * wrote them. Each readParcelable gets the class loader of the list class, so the stored class
     * name can be resolved.
     */
    public CatalogItem(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                parcel.readString(), (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString());
    }
}
