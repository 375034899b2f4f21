package app.qr;

import android.graphics.Bitmap;

import app.qr.codec.BitMatrix;
import app.qr.codec.QrEncoder;
import app.qr.codec.WriterException;

import org.jetbrains.annotations.NotNull;

public final class QrBitmapEncoder {
  // Fills in the defaults for the arguments whose bits are set in the mask
  public static Bitmap encode$default(QrBitmapEncoder encoder, String qr, int x, int y, Bitmap.Config config, QualityLevel quality, ColorConfiguration color, int border, int maskInt, Object marker) throws WriterException {
    // Bit 8 selects RGB_565, bit 16 selects MEDIUM, bit 32 selects the default colors, and bit 64
    // sets border 0. qr, x and y always pass through.
    return encoder.encode(qr, x, y, (maskInt & 8) != 0 ? Bitmap.Config.RGB_565 : config, (maskInt & 16) != 0 ? QualityLevel.MEDIUM : quality, (maskInt & 32) != 0 ? ColorConfiguration.companion.getDefault() : color, (maskInt & 64) != 0 ? 0 : border);
  }

  /**
   * Encode a qr code given a string
   *
   * @param qr     The string to encode
   * @param width  Width of the produced QR bitmap
   * @param height Height of the produced QR bitmap
   * @return A {@link Bitmap} with a QR code inside
   */
  @NotNull
  public final Bitmap encode(@NotNull String qr,
                             int width,
                             int height,
                             @NotNull Bitmap.Config config,
                             @NotNull QualityLevel quality,
                             @NotNull ColorConfiguration color,
                             int border) throws WriterException {
    // Throws IllegalArgumentException for empty text or a negative size before any bitmap is
    // allocated.
    BitMatrix qrCode = new QrEncoder()
          .encode(qr, width, height, quality.getErrorCorrection(), border);

    Bitmap bmp = Bitmap.createBitmap(width, height, config);

    for (int x = 0, w = qrCode.getWidth(); x < w; x++) {
      for (int y = 0, h = qrCode.getHeight(); y < h; y++) {
        // Every pixel is written. Set modules get bitColor, and everything else, including
        // padding, gets backgroundColor.
        bmp.setPixel(x, y, qrCode.get(x, y) ? color.getBitColor() : color.getBackgroundColor());
      }
    }
    return bmp;
  }
}
