package app.drm.license;

import java.io.IOException;

/**
 * A license fetcher exposes a [fetch] method which returns a license
 * for the given [challenge] byte array, using the given [token].
 *
 * If an error occurs, a [LicenseException] may be thrown.
 * In all other cases, an ordinary [IOException] can occur.
 */
public interface LicenseFetcher {
   /**
    * Returns license bytes for the challenge. LicenseException carries a parsed error entry; other
    * failures are IOException.
    */
   byte[] fetch(byte[] challenge, Token token, String contentLocator) throws LicenseException, IOException;
}
