/*
 * Fills a program detail's two artwork fields from a channel's first station. The landscape image
 * goes to the programs field and the boxart image to the schedule field.
 */
package app.channels.view;

import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.StationSchedule;
import app.image.ImageUrlsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelSectionUpdater extends Lambda implements Function1 {
  public final void updateSections(Channel channel) {
    List schedules = (List) channel.getStationSchedules();
    // With null or empty schedules both fields keep their old values. A station without images
    // sets both fields to null.
    if (schedules != null && !schedules.isEmpty()) {
      List images = ((StationSchedule) schedules.get(0)).getStation().getImages();
      presenter.getPrograms().set(images != null ? ImageUrlsKt.findImageFromMedia(
        images, Image.getLandscapeKeys()) : null);
      presenter.getSchedule().set(images != null ? ImageUrlsKt.findImageFromMedia(
        images, Image.getBoxartKeys()) : null);
    }
  }

  @Override
  public Object invoke(Object obj) {
    updateSections((Channel) obj);
    return Unit.INSTANCE;
  }

  public final ProgramDetailViewModel presenter;

  public ChannelSectionUpdater(ProgramDetailViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
