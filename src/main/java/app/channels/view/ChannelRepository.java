/*
 * Looks up one channel by id and one program listing by id, each delivered through an
 * ObservableFuture.
 */
package app.channels.view;

import app.drm.status.Listing;
import app.guide.model.Channel;
import app.observable.ObservableFuture;

public interface ChannelRepository {
  public ObservableFuture<Channel> getChannel(String channelId);

  public ObservableFuture<Listing> getProgram(String programId);
}
