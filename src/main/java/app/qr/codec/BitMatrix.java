package app.qr.codec;

/**
 * A two-dimensional grid of bits, x to the right and y down; ZXing's BitMatrix holds them.
 */
public final class BitMatrix {
  public final com.google.zxing.common.BitMatrix bits;

  public BitMatrix(int width, int height) {
    this.bits = new com.google.zxing.common.BitMatrix(width, height);
  }

  public final int getWidth() {
    return this.bits.getWidth();
  }

  public final int getHeight() {
    return this.bits.getHeight();
  }

  public final boolean get(int x, int y) {
    return this.bits.get(x, y);
  }

  /**
   * Sets every bit of the width by height rectangle whose top left corner is (left, top).
   */
  public final void setRegion(int left, int top, int width, int height) {
    this.bits.setRegion(left, top, width, height);
  }
}
