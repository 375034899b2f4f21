/*
 * Maps user-facing quality levels to QR error-correction levels, from LOW to MAX, with each
 * constant holding its ErrorCorrection.
 */
package app.qr;

import androidx.annotation.NonNull;

import app.qr.codec.ErrorCorrection;

public enum QualityLevel {
  LOW(ErrorCorrection.L),
  MEDIUM(ErrorCorrection.M),
  HIGH(ErrorCorrection.Q),
  MAX(ErrorCorrection.H);

  public final ErrorCorrection errorCorrection;

  QualityLevel(ErrorCorrection errorCorrection) {
    this.errorCorrection = errorCorrection;
  }

  @NonNull
  public final ErrorCorrection getErrorCorrection() {
    return errorCorrection;
  }
}
