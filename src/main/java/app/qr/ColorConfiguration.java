/*
 * Immutable pair of colour ints for the set and unset modules of a QR bitmap. It has value
 * equality over both fields, and a shared default is reachable through companion.getDefault.
 */
package app.qr;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class ColorConfiguration {
  public final int bitColor;
  public final int backgroundColor;

  public ColorConfiguration(int bitColor, int backgroundColor) {
    this.bitColor = bitColor;
    this.backgroundColor = backgroundColor;
  }

  public final int getBitColor() {
    return bitColor;
  }

  public final int getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * The same reference returns true at once; otherwise both colours must match on another
   * ColorConfiguration.
   */
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ColorConfiguration) {
        ColorConfiguration other = (ColorConfiguration) o;
        if (bitColor == other.bitColor) {
          return backgroundColor == other.backgroundColor;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Example: bitColor 1 and backgroundColor 2 give 33. Int overflow wraps, and equal objects
    // still get equal hashes.
    return bitColor * 31 + backgroundColor;
  }

  @NotNull
  @Override
  public String toString() {
    return "ColorConfiguration(" + "bitColor=" + bitColor + ", "
        + "backgroundColor=" + backgroundColor + ")";
  }

  public static final class Companion {
    @NotNull
    public final ColorConfiguration getDefault() {
      return ColorConfiguration.DEFAULT;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Static fields initialise in textual order, so companion exists before DEFAULT. getDefault
   * reads DEFAULT only when called, after class initialisation, so it sees the built value.
   */
  public static final Companion companion = new Companion();

  /**
   * Black modules on a white background, both fully opaque.
   */
  @NotNull
  public static final ColorConfiguration DEFAULT = new ColorConfiguration(0xFF000000, 0xFFFFFFFF);
}
