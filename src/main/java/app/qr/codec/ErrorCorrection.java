/*
 * QR error-correction levels, each carrying its two-bit format-information value. That gives L=1,
 * M=0, Q=3 and H=2, which differs from their declaration order.
 */
package app.qr.codec;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ErrorCorrection {
  L(1),
  M(0),
  Q(3),
  H(2);

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final int formatBits;

  ErrorCorrection(int bits) {
    this.formatBits = bits;
  }

  public final int getBits() {
    return this.formatBits;
  }

  static {
    new Companion();
    // Levels indexed by their format bits
    ErrorCorrection[] forBits = {M, L, H, Q};
  }
}
