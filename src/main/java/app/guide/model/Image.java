/*
 * Holds one image entry (an asset type, a StringList of asset types, a URL, an image string and a
 * type) and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order, and ImageCreator, exposed as CREATOR, calls that
 * constructor. The class also publishes fixed arrays of asset key strings, reachable both as
 * statics and through the Companion object, which only forwards to them. url, image and type can
 * change after construction and still take part in equals and hashCode.
 */
package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.StringList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Image
    implements Parcelable {

  /**
   * Companion instance built with a null marker; each of its getters returns the same static array
   * that Image's own getter returns.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Each key array is a public, mutable static, and the getters hand out the array itself, so
   * writing into an element changes it for every caller.
   */
  public static final String[] backgroundKeys = new String[]{
      "backgroundHD",
      "background"};

  public static final String[] logoKeys = new String[]{
      "station-logo-large",
      "station-logo-medium",
      "station-logo-small"};

  public static final String[] imageStreamKeys = new String[]{
      "imageStream",
      "imageStream-small"};

  public static final String[] stillKeys = new String[]{
      "HighResLandscapeProductionStill",
      "ScreenGrab1",
      "ScreenGrab2",
      "ScreenGrab3",
      "still-large",
      "still-medium",
      "still-small"};

  public static final String[] landscapeKeys = new String[]{
      "HighResLandscape",
      "HighResPortrait",
      "episodePoster"};

  public static final String[] productionStillKeys
      = new String[]{
      "HighResLandscapeProductionStill", "HighResLandscape"};

  /**
   * A key may occur more than once in these arrays; episodePoster appears twice here.
   */
  public static final String[] boxartKeys
      = new String[]{
      "HighResPortrait",
      "episodePoster",
      "boxart-xlarge",
      "boxart-large",
      "boxart-medium",
      "boxart-small",
      "episodePoster"};

  /**
   * The same array object as boxartKeys, not a copy, so both getters return one instance.
   */
  public static final String[] fallbackBoxartKeys = boxartKeys;
  public static final String[] posterKeys = new String[]{
      "HighResLandscape",
      "still-large-candidate",
      "still-large",
      "still-medium",
      "still-small",
      "boxart-xlarge",
      "boxart-large",
      "adi-box-cover",
      "tva-boxcover",
      "boxart-medium",
      "adi-poster",
      "tva-poster",
      "boxart-small"};

  /**
   * The still keys come first, followed by the two imageStreamKeys entries in the same order.
   */
  public static final String[] stillOrStreamKeys
      = new String[]{
      "HighResLandscapeProductionStill",
      "still-large-candidate",
      "still-large",
      "still-medium",
      "still-small",
      "imageStream",
      "imageStream-small"};

  public static final String[] screenGrabKeys
      = new String[]{
      "ScreenGrab1",
      "ScreenGrab2",
      "ScreenGrab3",
      "HighResLandscape",
      "HighResLandscapeProductionStill",
      "still-large-candidate",
      "still-large",
      "boxart-xlarge"};

  public static final String[] allStillKeys
      = new String[]{
      "HighResLandscapeProductionStill",
      "ScreenGrab1",
      "ScreenGrab2",
      "ScreenGrab3",
      "still-large",
      "still-large-candidate",
      "still-medium",
      "still-small",
      "imageStream",
      "imageStream-small",
      "HighResLandscape",
      "still-large-candidate",
      "boxart-xlarge",
      "boxart-large",
      "adi-box-cover",
      "tva-boxcover",
      "boxart-medium",
      "adi-poster",
      "tva-poster",
      "boxart-small",
      "HighResPortrait",
      "episodePoster",
      "episodePoster"};

  /**
   * Starts with the seven boxartKeys entries in their order, then runs through the still, stream,
   * landscape and boxart keys in roughly the sequence of allStillKeys.
   */
  public static final String[] allKeys
      = new String[]{
      "HighResPortrait",
      "episodePoster",
      "boxart-xlarge",
      "boxart-large",
      "boxart-medium",
      "boxart-small",
      "episodePoster",
      "HighResLandscapeProductionStill",
      "ScreenGrab1",
      "ScreenGrab2",
      "ScreenGrab3",
      "still-large",
      "still-large-candidate",
      "still-medium",
      "still-small",
      "imageStream",
      "imageStream-small",
      "HighResLandscape",
      "still-large-candidate",
      "boxart-xlarge",
      "boxart-large",
      "adi-box-cover",
      "tva-boxcover",
      "boxart-medium",
      "adi-poster",
      "tva-poster",
      "boxart-small",
      "episodePoster"};

  /**
   * Stores all five values as given; any of them may be null, and assetTypes is kept by reference.
   */
  public Image(
      String assetType,
      StringList assetTypes,
      String url,
      String image,
      String type) {

    this.assetType = assetType;
    this.assetTypes = assetTypes;
    this.url = url;
    this.image = image;
    this.type = type;
  }
  public static final String[] getBackgroundKeys() {
    return backgroundKeys;
  }

  public static final String[] getLogoKeys() {
    return logoKeys;
  }

  public static final String[] getScreenGrabKeys() {
    return screenGrabKeys;
  }

  public static final String[] getPosterKeys() {
    return posterKeys;
  }

  public static final String[] getImageStreamKeys() {
    return imageStreamKeys;
  }

  public static final String[] getProductionStillKeys() {
    return productionStillKeys;
  }

  public static final String[] getFallbackBoxartKeys() {
    return fallbackBoxartKeys;
  }

  public static final String[] getStillKeys() {
    return stillKeys;
  }

  public static final String[] getLandscapeKeys() {
    return landscapeKeys;
  }

  public static final String[] getBoxartKeys() {
    return boxartKeys;
  }

  public static final String[] getAllKeys() {
    return allKeys;
  }

  public static final String[] getStillOrStreamKeys() {
    return stillOrStreamKeys;
  }

  public static final String[] getAllStillKeys() {
    return allStillKeys;
  }

  public final String getAssetType() {
    return this.assetType;
  }

  public final StringList getAssetTypes() {
    return this.assetTypes;
  }

  public final String getImage() {
    return this.image;
  }

  public final String getType() {
    return this.type;
  }

  public final String getUrl() {
    return this.url;
  }

  /**
   * Writes the fields in the fixed order assetType, assetTypes, url, image, type, and
   * Image(Parcel) reads them back in exactly this order, so adding or reordering a field means
   * changing both. flags is not consulted, and assetTypes is written with flags 0.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.assetType);
    parcel.writeParcelable(this.assetTypes, 0);
    parcel.writeString(this.url);
    parcel.writeString(this.image);
    parcel.writeString(this.type);
  }

  @Override
  public int describeContents() {
    return 0;
  }
  /**
   * Each getter forwards to the static getter of the same name on Image.
   */
  public static final class Companion {
    public Companion() {
    }

    public final String[] getBackgroundKeys() {
      return Image.getBackgroundKeys();
    }

    public final String[] getLogoKeys() {
      return Image.getLogoKeys();
    }

    public final String[] getScreenGrabKeys() {
      return Image.getScreenGrabKeys();
    }

    public final String[] getPosterKeys() {
      return Image.getPosterKeys();
    }

    public final String[] getImageStreamKeys() {
      return Image.getImageStreamKeys();
    }

    public final String[] getProductionStillKeys() {
      return Image.getProductionStillKeys();
    }

    public final String[] getFallbackBoxartKeys() {
      return Image.getFallbackBoxartKeys();
    }

    public final String[] getStillKeys() {
      return Image.getStillKeys();
    }

    public final String[] getLandscapeKeys() {
      return Image.getLandscapeKeys();
    }

    public final String[] getBoxartKeys() {
      return Image.getBoxartKeys();
    }

    public final String[] getAllKeys() {
      return Image.getAllKeys();
    }

    public final String[] getStillOrStreamKeys() {
      return Image.getStillOrStreamKeys();
    }

    public final String[] getAllStillKeys() {
      return Image.getAllStillKeys();
    }

    /**
     * Accepts and ignores the marker, which lets the static Companion field be built with a null
     * argument.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Android looks up this static field to recreate an Image from a parcel; the creator delegates
   * to Image(Parcel).
   */
  public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();

  public final String assetType;

  public final StringList assetTypes;
  /**
   * Public and settable through setUrl. Because equals and hashCode read it, changing url on an
   * Image already stored in a hash set or used as a map key changes its hash.
   */
  public String url;

  // Default-arguments constructor: bit 8 drops image, bit 16 drops type.
  public Image(String assetType, StringList assetTypes, String url, String image, String type, int mask, DefaultConstructorMarker marker) {
    // Example: mask 24 (8 plus 16) gives a null image and a null type, while mask 8 keeps type;
    // other bits and the marker are ignored.
    this(assetType, assetTypes, url, (mask & 8) != 0 ? null : image, (mask & 16) != 0 ? null : type);
  }

  public final void setUrl(String url) {
    this.url = url;
  }
  /**
   * Public and non-final like type, and compared in equals like every other field.
   */
  public String image;

  public Image(Parcel parcel) {
    // Reads the values in the order writeToParcel wrote them, passing StringList's class loader so
    // the parcel can instantiate that class.
    this(parcel.readString(), (StringList)parcel.readParcelable(StringList.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
  }

  public String type;
  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once and a non-Image returns false. Otherwise all five
    // fields must match, and Intrinsics.areEqual treats two nulls as equal.
    if (this != other) {
      if (other instanceof Image) {
        Image image = (Image)other;
        if (!Intrinsics.areEqual(this.assetType, image.assetType) || !Intrinsics.areEqual(this.assetTypes, image.assetTypes) || !Intrinsics.areEqual(this.url, image.url) || !Intrinsics.areEqual(this.image, image.image) || !Intrinsics.areEqual(this.type, image.type)) {
          return false;
        }
      } else {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields as ((((a*31+b)*31+c)*31+d)*31+e) with null counting as 0, in int arithmetic
    // that wraps on overflow. For example, all nulls give 0, and only type set to "x" gives
    // "x".hashCode(), which is 120.
    String text = this.assetType;
    int assetTypeHash;
    if (text != null) {
      assetTypeHash = text.hashCode();
    } else {
      assetTypeHash = 0;
    }

    int result = assetTypeHash * 31;
    StringList assetTypes = this.assetTypes;
    int assetTypesHash;
    if (assetTypes != null) {
      assetTypesHash = assetTypes.hashCode();
    } else {
      assetTypesHash = 0;
    }

    result = (result + assetTypesHash) * 31;
    text = this.url;
    int urlHash;
    if (text != null) {
      urlHash = text.hashCode();
    } else {
      urlHash = 0;
    }

    result = (result + urlHash) * 31;
    text = this.image;
    int imageHash;
    if (text != null) {
      imageHash = text.hashCode();
    } else {
      imageHash = 0;
    }

    result = (result + imageHash) * 31;
    text = this.type;
    int typeHash;
    if (text != null) {
      typeHash = text.hashCode();
    } else {
      typeHash = 0;
    }

    return result + typeHash;
  }

  @Override
  public String toString() {
    // Lists every field in declaration order; null fields print as null.
    return "Image(assetType=" + this.assetType + ", assetTypes=" + this.assetTypes + ", url=" + this.url + ", image=" + this.image + ", type=" + this.type + ")";
  }
}
