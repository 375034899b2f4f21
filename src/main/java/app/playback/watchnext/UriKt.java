/*
 * Both methods return a new Uri, copied through buildUpon with one query parameter appended. The
 * Uri passed in stays unchanged.
 */
package app.playback.watchnext;

import android.net.Uri;

public final class UriKt {
  public static final Uri withQueryParameter(Uri uri, String key, String value) {
    return appendQueryParameter2(uri, key, value);
  }

  public static final Uri appendQueryParameter2(Uri uri, String key, String value) {
    return uri.buildUpon().appendQueryParameter(key, value).build();
  }
}
