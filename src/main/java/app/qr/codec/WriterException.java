/*
 * Checked exception for QR encoding failures, built from a message, a cause or nothing.
 */
package app.qr.codec;

public final class WriterException extends Exception {
  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }
}
