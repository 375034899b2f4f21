package app.qr.codec.encoder;

/**
 * The modules of a QR code, one byte each: 1 is dark, 0 is light.
 */
public final class ByteMatrix {
  public final com.google.zxing.qrcode.encoder.ByteMatrix matrix;

  public ByteMatrix(com.google.zxing.qrcode.encoder.ByteMatrix matrix) {
    this.matrix = matrix;
  }

  public final int getWidth() {
    return this.matrix.getWidth();
  }

  public final int getHeight() {
    return this.matrix.getHeight();
  }

  public final byte get(int x, int y) {
    return this.matrix.get(x, y);
  }
}
