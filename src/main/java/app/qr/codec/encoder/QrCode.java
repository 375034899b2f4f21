package app.qr.codec.encoder;

import com.google.zxing.qrcode.encoder.QRCode;

/**
 * One encoded QR code, as ZXing's encoder built it.
 */
public final class QrCode {
  public final QRCode code;

  public QrCode(QRCode code) {
    this.code = code;
  }

  /**
   * The modules of the code, or null when none have been placed.
   */
  public final ByteMatrix getMatrix() {
    com.google.zxing.qrcode.encoder.ByteMatrix matrix = this.code.getMatrix();
    return matrix != null ? new ByteMatrix(matrix) : null;
  }
}
