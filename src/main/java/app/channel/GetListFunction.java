/*
 * Maps a video feed to its list of videos, for use as a mapping step. The shared INSTANCE holds no
 * state, so one object serves every caller.
 */
package app.channel;

import app.frequency.model.FrequencyVideo;
import app.frequency.model.FrequencyVideoFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GetListFunction extends Lambda<List<? extends FrequencyVideo>> implements Function1<FrequencyVideoFeed, List<? extends FrequencyVideo>> {
  public static final GetListFunction INSTANCE = new GetListFunction();

  @Override
  public final List<FrequencyVideo> invoke(FrequencyVideoFeed it) {
    return it.getVideos();
  }

  public GetListFunction() {
    super(1);
  }
}
