/*
 * Turns a string into a scaled BitMatrix. encode validates the input and asks Encoder for a QrCode
 * at the chosen error-correction level. The one shared MatrixRenderer then scales that code's
 * module matrix to the requested size, keeping at least the margin around it.
 */
package app.qr.codec;

import app.qr.codec.encoder.ByteMatrix;
import app.qr.codec.encoder.Encoder;
import app.qr.codec.encoder.QrCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QrEncoder {
  public static final MatrixRenderer builder = new MatrixRenderer();

  public final BitMatrix encode(String contents, int width, int height, ErrorCorrection ecLevel, int margin) throws WriterException {
    // Zero width or height is accepted, because render enlarges the output to at least the code
    // plus margins.
    if (contents.length() == 0) throw new IllegalArgumentException("Found empty contents");
    if (width < 0 || height < 0) throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);

    QrCode code = Encoder.encode(Encoder.INSTANCE, contents, ecLevel, null, null, 12, null);
    return MatrixRenderer.renderWith(
      builder, code, width, height, margin);
  }

  public static final class MatrixRenderer {
    public MatrixRenderer() {
    }

    public static final BitMatrix renderWith(MatrixRenderer renderer, QrCode code, int width, int height, int margin) {
      return renderer.render(code, width, height, margin);
    }

    public MatrixRenderer(DefaultConstructorMarker marker) {
      this();
    }

    public final BitMatrix render(QrCode code, int width, int height, int margin) {
      ByteMatrix matrix = code.getMatrix();
      // A code with no matrix cannot be drawn, so this fails with IllegalStateException.
      if (matrix == null) throw new IllegalStateException();

      int matrixWidth = matrix.getWidth();
      int matrixHeight = matrix.getHeight();

      int qrWidth = matrixWidth + margin * 2;
      int qrHeight = matrixHeight + margin * 2;

      // The output is never smaller than the unscaled code with its margins.
      int outputWidth = Math.max(width, qrWidth);
      int outputHeight = Math.max(height, qrHeight);

      // mul is the largest whole-module scale that fits both axes, and it is at least 1. Example:
      // a 21-module code with margin 4 requested at 200x100 gives a qr size of 29 and mul = min(6,
      // 3) = 3.
      int mul = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

      // Centres the scaled modules, so the visible margin is whatever space is left over.
      // Continuing the example: left (200-63)/2 = 68, top (100-63)/2 = 18.
      int leftPadding = (outputWidth - matrixWidth * mul) / 2;
      int topPadding = (outputHeight - matrixHeight * mul) / 2;

      BitMatrix result = new BitMatrix(outputWidth, outputHeight);

      for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += mul) {
        for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += mul) {
          // Only bytes equal to 1 become dark; each fills a mul by mul block.
          if (matrix.get(inputX, inputY) == (byte) 1) {
            result.setRegion(outputX, outputY, mul, mul);
          }
        }
      }

      return result;
    }
  }
}
