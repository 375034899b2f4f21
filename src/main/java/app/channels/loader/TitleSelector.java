/*
 * A stateless one-argument function that returns a listing's station id. Its shared INSTANCE is
 * the first mapping step when ChannelListTask builds its entries.
 */
package app.channels.loader;

import app.drm.status.Listing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleSelector extends Lambda<String> implements Function1<Listing, String> {
  @Override
  public final String invoke(Listing listing) {
    return (String) listing.getStationId();
  }

  public static final TitleSelector INSTANCE = new TitleSelector();

  public TitleSelector() {
    super(1);
  }
}
