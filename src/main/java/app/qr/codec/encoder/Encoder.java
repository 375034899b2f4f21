package app.qr.codec.encoder;

import app.qr.codec.ErrorCorrection;
import app.qr.codec.WriterException;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Builds QR codes; ZXing's encoder does the work.
 */
public final class Encoder {
  public static final Encoder INSTANCE = new Encoder();

  private Encoder() {
  }

  /**
   * characterSet, when given, overrides any character set in hints.
   */
  public final QrCode encode(String content, ErrorCorrection ecLevel, Map<EncodeHintType, ?> hints, String characterSet) throws WriterException {
    Map<EncodeHintType, Object> allHints = new EnumMap<>(EncodeHintType.class);
    if (hints != null) {
      allHints.putAll(hints);
    }
    if (characterSet != null) {
      allHints.put(EncodeHintType.CHARACTER_SET, characterSet);
    }
    try {
      // Both sides number the levels by their two format bits.
      return new QrCode(com.google.zxing.qrcode.encoder.Encoder.encode(content, ErrorCorrectionLevel.forBits(ecLevel.getBits()), allHints));
    } catch (com.google.zxing.WriterException e) {
      throw new WriterException(e);
    }
  }

  // Fills in the defaults for the arguments whose bits are set in the mask
  public static QrCode encode(Encoder encoder, String content, ErrorCorrection ecLevel, Map<EncodeHintType, ?> hints, String characterSet, int mask, Object marker) throws WriterException {
    return encoder.encode(content, ecLevel, (mask & 4) != 0 ? null : hints, (mask & 8) != 0 ? null : characterSet);
  }
}
